/*
 * Robolectric tests of the bolid select screen. Each test launches the app through DeviceHost, may
 * store settings first, taps Play on the main menu and waits for BolidSelectScreen. They check the
 * locked and open bar images and the speed and time text. They check that a locked bar's hint
 * turns input off until it goes. They check the upgrade lines an open bolid shows before its race
 * opens, and that a round trip between menu and list leaves the count of managed shader programs
 * unchanged.
 */
package com.cyterex.bolidracing.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.cyterex.bolidracing.DeviceHost;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.resources.ScreensManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BolidSelectTest {

	/**
	 * Plays from the main menu, with the given settings stored first.
	 */
	static BolidSelectScreen list(String... keysAndValues) {
		// Stores the prompt as shown, so the sign-in prompt does not open by itself over the menu.
		DeviceHost.promptShown();
		MainMenuScreen menu = MainMenuTest.menu();
		GamePrefs settings = menu.game.settings;
		// Arguments come in key, value pairs; an odd count throws on the missing value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			settings.setValue(keysAndValues[i], keysAndValues[i + 1]);
		}
		DeviceHost.tap(DeviceHost.withListener(menu.stage.getRoot(), PlayClickListener.class));
		// Right after the tap the game shows the transition screen, not yet the list.
		assertTrue(menu.game.getScreen() instanceof ScreensManager);
		return DeviceHost.screen(BolidSelectScreen.class);
	}

	static String text(Table cell) {
		// Child 1 of a speed or time cell is its text label.
		return ((Label) cell.getChildren().get(1)).getText().toString();
	}

	@Test
	public void freshListHasBolidOneOpenAndTheOthersLocked() {
		BolidSelectScreen list = list();
		Drawable lock = list.skin.getDrawable("bolid_lock");
		assertNotSame(lock, list.bolidImage1.getDrawable());
		for (Image locked : new Image[] {list.bolidImage2, list.bolidImage3, list.bolidImage4, list.bolidImage5}) {
			assertSame(lock, locked.getDrawable());
		}
		assertEquals("200 km/h", text(list.speedTable1));
		assertEquals("300 km/h", text(list.speedTable5));
		// A bolid with no stored best shows this placeholder.
		assertEquals("-:--,--", text(list.timeTable1));
	}

	@Test
	public void lockedBarShowsItsHintThenGivesTapsBack() {
		BolidSelectScreen list = list();
		DeviceHost.tap(list.barImage3);
		// Input stays off while the hint shows; the 235 in its text is UNLOCK_LEVEL[3].
		assertNull(Gdx.input.getInputProcessor());
		Label first = DeviceHost.label(list.stage, "Bolid 3 is locked");
		assertNotNull(DeviceHost.label(list.stage, "Reach 235 km/h with bolid 2"));
		// Input comes back to the list's stage once the hint is gone, and by then the first label
		// has left the stage.
		DeviceHost.until(() -> Gdx.input.getInputProcessor() == list.stage, 5);
		assertNull(first.getStage());
	}

	@Test
	public void openBarShowsTheUpgradeAndOpensTheRaceWithThatBolid() {
		BolidSelectScreen list = list();
		DeviceHost.tap(list.barImage1);
		// Menu music stops as soon as a bolid is picked.
		assertFalse(list.game.assets.resources.menuMusic.isPlaying());
		assertNotNull(DeviceHost.label(list.stage, "Finish 5 more races to upgrade"));
		// A fresh bolid 1 at 200 would reach 205 with its next upgrade.
		assertNotNull(DeviceHost.label(list.stage, "Next speed: 205 km/h"));
		assertEquals(1, DeviceHost.screen(RaceScreen.class).level);
	}

	@Test
	public void upgradeLinesCountTheFinishesLeftAndStopAtTwentyFive() {
		// With 12 finishes, 3 are left to the next multiple of 5 (15). Speed 1.05 reads 210, and
		// one upgrade of 0.025 makes 215. Bolid 2 at 25 finishes is past its last upgrade.
		BolidSelectScreen list = list("bolid.b1.finish", "12", "bolid.b1.speed", "1.05",
				"bolid.b2.locked", "false", "bolid.b2.finish", "25");
		DeviceHost.tap(list.barImage1);
		assertNotNull(DeviceHost.label(list.stage, "Finish 3 more races to upgrade"));
		assertNotNull(DeviceHost.label(list.stage, "Next speed: 215 km/h"));

		// Taps are off once a bolid is chosen, so the second bar gets its touch straight.
		Vector2 bar = DeviceHost.onScreen(list.barImage2);
		list.stage.touchUp((int) bar.x, (int) bar.y, 0, 0);
		assertNotNull(DeviceHost.label(list.stage, "Fully upgraded"));
		assertNotNull(DeviceHost.label(list.stage, "Top speed reached"));
	}

	@Test
	public void backReturnsToTheMainMenu() {
		list();
		// Each stage a transition makes is freed by the next one, so a round trip leaves no
		// more batches and their shaders than it found.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		MainMenuScreen menu = DeviceHost.screen(MainMenuScreen.class);
		DeviceHost.tap(DeviceHost.withListener(menu.stage.getRoot(), PlayClickListener.class));
		DeviceHost.screen(BolidSelectScreen.class);
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
	}
}
