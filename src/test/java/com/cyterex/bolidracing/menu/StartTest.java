/*
 * Starts the game under Robolectric and checks what launch gives: the LoadingScreen first, then
 * the main menu once the assets are loaded, and the menu's layout in the 960x540 world at two
 * window shapes.
 */
package com.cyterex.bolidracing.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.DeviceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchLoadsTheAssetsAndShowsTheMainMenu() {
		DeviceHost.launch(1920, 1080);
		assertTrue(Gdx.app.getApplicationListener() instanceof BolidGame);
		// Right after launch the loading screen is current; DeviceHost.screen then waits for the
		// main menu.
		assertTrue(DeviceHost.game().getScreen() instanceof LoadingScreen);

		MainMenuScreen menu = DeviceHost.screen(MainMenuScreen.class);
		assertNotNull(DeviceHost.game().assets.resources);
		int images = 0, buttons = 0;
		for (Actor actor : menu.stage.getActors()) {
			if (actor instanceof ImageButton) buttons++;
			else if (actor instanceof Image) images++;
		}
		// background, speedometer face and pointer, logo; play, leaderboards, achievements, sound
		assertEquals(4, images);
		assertEquals(4, buttons);
	}

	@Test
	public void menuLaysOutInTheVisiblePartOfTheWorld() {
		DeviceHost.launch(1920, 1080);
		MainMenuScreen menu = DeviceHost.screen(MainMenuScreen.class);
		Actor leaderboards = DeviceHost.withListener(menu.stage.getRoot(), AccountClickListener.class);
		assertEquals(0, menu.soundButton.getX(), 0.01f);
		// At 16:9 the whole world shows, so the sound button sits at the left edge 0 and the
		// leaderboards button ends at the right edge 960.
		assertEquals(960, leaderboards.getX() + leaderboards.getWidth(), 0.01f);

		// A 4:3 window crops 120 world units from each side of the 960x540 world.
		DeviceHost.resize(1440, 1080);
		// The world scales by 1080 / 540 = 2, so 1440 pixels show 720 units and (960 − 720) / 2 =
		// 120 is cut from each side: 0 + 120 and 960 − 120.
		assertEquals(120, menu.soundButton.getX(), 0.01f);
		assertEquals(840, leaderboards.getX() + leaderboards.getWidth(), 0.01f);
	}
}
