/*
 * Robolectric tests of the main menu, run through DeviceHost. They cover the sound button and its
 * stored setting across a relaunch, the exit dialog opened by Back or Escape, and the game
 * services' sign-in flow. menu() relaunches the activity and waits for MainMenuScreen, so each
 * call gives a new game that reads the settings already stored. Most tests call promptShown()
 * first so the sign-in prompt stays away; signInPromptOpensOnceAndSignInConnects leaves that out
 * so the prompt opens by itself.
 */
package com.cyterex.bolidracing.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.cyterex.bolidracing.AndroidLauncher;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.DeviceHost;
import com.cyterex.bolidracing.dialog.ExitDialog;
import com.cyterex.bolidracing.resources.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * In these dialogs, index 0 is the accepting button (Yes, sign in) and index 1 the declining
	 * one.
	 */
	static Actor button(Dialog dialog, int index) {
		return dialog.getButtonTable().getChildren().get(index);
	}

	/**
	 * Runs until the dialog has faded out and left the stage.
	 */
	static void closed(Dialog dialog) {
		DeviceHost.until(() -> dialog.getStage() == null, 2);
	}

	static MainMenuScreen menu() {
		DeviceHost.launch(1920, 1080);
		return DeviceHost.screen(MainMenuScreen.class);
	}

	@Test
	public void soundButtonSwitchesSoundAndTheSettingSurvivesARestart() {
		DeviceHost.promptShown();
		MainMenuScreen menu = menu();
		Resources resources = menu.game.assets.resources;
		assertTrue(resources.menuMusic.isPlaying());
		// A fresh launch plays menu music at full volume.
		assertEquals(1, resources.menuMusic.getVolume(), 0);

		DeviceHost.tap(menu.soundButton);
		// The button's style can change a frame or more after the tap, so the test waits up to 2
		// s.
		DeviceHost.until(() -> menu.soundButton.getStyle().up == menu.skin.getDrawable("sound_off_button_up"), 2);
		assertFalse(menu.game.settings.isSoundEnabled());
		assertEquals(0, resources.menuMusic.getVolume(), 0);

		// A relaunch must read the sound setting back from storage.
		MainMenuScreen restarted = menu();
		assertFalse(restarted.game.settings.isSoundEnabled());
		assertSame(restarted.skin.getDrawable("sound_off_button_up"), restarted.soundButton.getStyle().up);
		assertEquals(0, restarted.game.assets.resources.menuMusic.getVolume(), 0);
	}

	@Test
	public void backOpensTheExitDialogOnceNoClosesItYesEndsTheActivity() {
		DeviceHost.promptShown();
		MainMenuScreen menu = menu();
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		ExitDialog first = menu.exitDialog;
		assertSame(menu.stage, first.getStage());
		// A second Back while the dialog is open keeps the same dialog and opens no new one.
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		assertSame(first, menu.exitDialog);

		DeviceHost.tap(button(first, 1));
		// No clears the field at once while the dialog still fades out, so closed() waits for it
		// to leave the stage.
		assertNull(menu.exitDialog);
		closed(first);

		// Escape opens the dialog the same way Back does.
		DeviceHost.key(KeyEvent.KEYCODE_ESCAPE);
		assertNotSame(first, menu.exitDialog);
		DeviceHost.tap(button(menu.exitDialog, 0));
		// One more frame runs before the activity is checked for finishing.
		DeviceHost.frame();
		assertTrue(DeviceHost.controller().get().isFinishing());
	}

	@Test
	public void signInPromptOpensOnceAndSignInConnects() {
		MainMenuScreen menu = menu();
		BolidGame game = menu.game;
		// Without promptShown(), the prompt opens by itself within 3 s and records that it was
		// shown.
		DeviceHost.until(() -> menu.signInPrompt != null, 3);
		assertTrue(game.services.isSignInPromptShown());
		DeviceHost.run(1);

		DeviceHost.tap(button(menu.signInPrompt, 0));
		assertNull(menu.signInPrompt);
		DeviceHost.until(() -> game.services.isSignedIn(), 2);

		// On the next launch the stored flag keeps the prompt from opening again.
		MainMenuScreen next = menu();
		DeviceHost.run(2);
		assertNull(next.signInPrompt);
	}

	@Test
	public void leaderboardsAndAchievementsAskForSignInThenOpenTheirLists() {
		DeviceHost.promptShown();
		MainMenuScreen menu = menu();
		Actor leaderboards = DeviceHost.withListener(menu.stage.getRoot(), AccountClickListener.class);
		Actor achievements = DeviceHost.withListener(menu.stage.getRoot(), RankClickListener.class);

		DeviceHost.tap(achievements);
		Dialog prompt = menu.signInPrompt;
		assertNotNull(prompt);
		// Declining closes the prompt and leaves the player signed out; accepting on the second
		// tap signs in.
		DeviceHost.tap(button(prompt, 1));
		closed(prompt);
		DeviceHost.tap(leaderboards);
		prompt = menu.signInPrompt;
		DeviceHost.tap(button(prompt, 0));
		closed(prompt);
		assertTrue(menu.game.services.isSignedIn());

		AndroidLauncher activity = DeviceHost.controller().get();
		DeviceHost.tap(leaderboards);
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		// Leaderboards start with request code 100 and achievements with 101.
		assertEquals(100, shown.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shown.intent.getAction());
		DeviceHost.tap(achievements);
		shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, shown.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shown.intent.getAction());
	}

	@Test
	public void resolvedSignInMakesTheNextLaunchSignInAndReconnectRequiredSignsOut() {
		DeviceHost.promptShown();
		MainMenuScreen menu = menu();
		// Request code 9001 carries the sign-in result in these tests; RESULT_OK turns on auto
		// sign-in for later launches.
		DeviceHost.controller().get().onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(menu.game.services.isAutoSignIn());

		MainMenuScreen next = menu();
		// The next launch starts signed out, then connects by itself within 3 s.
		assertFalse(next.game.services.isSignedIn());
		DeviceHost.until(() -> next.game.services.isSignedIn(), 3);

		// Result 10001 on request 100 signs out and turns auto sign-in off.
		DeviceHost.controller().get().onActivityResult(100, 10001, null);
		assertFalse(next.game.services.isSignedIn());
		assertFalse(next.game.services.isAutoSignIn());
	}

	@Test
	public void cancelledSignInIsCountedAndLeavesTheClientDisconnected() {
		DeviceHost.promptShown();
		MainMenuScreen menu = menu();
		DeviceHost.tap(DeviceHost.withListener(menu.stage.getRoot(), AccountClickListener.class));
		DeviceHost.tap(button(menu.signInPrompt, 0));
		AndroidLauncher activity = DeviceHost.controller().get();
		// A cancelled sign-in is counted under KEY_SIGN_IN_CANCELLATIONS in the
		// GAMEHELPER_SHARED_PREFS preferences, and the client stays disconnected.
		activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		DeviceHost.run(0.5f);
		assertFalse(menu.game.services.isSignedIn());
		assertEquals(1, activity.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0));
	}

	@Test
	public void stopDisconnectsAndStartConnectsAgainAfterASignIn() {
		DeviceHost.promptShown();
		MainMenuScreen menu = menu();
		menu.game.services.signIn();
		DeviceHost.until(() -> menu.game.services.isSignedIn(), 2);

		// Pausing and stopping the activity disconnects at once; restarting and resuming it
		// connects again within 2 s.
		DeviceHost.controller().pause().stop();
		assertFalse(menu.game.services.isSignedIn());
		DeviceHost.controller().restart().resume();
		DeviceHost.until(() -> menu.game.services.isSignedIn(), 2);
	}
}
