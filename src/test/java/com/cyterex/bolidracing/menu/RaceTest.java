/*
 * Drives the race screen end to end under Robolectric, through the shared DeviceHost that launches
 * the game at 1920x1080, taps, sends keys and advances frames. The helper race writes the given
 * settings once the assets are loaded and only then builds the RaceScreen; finish forces the road
 * to its end and waits for the finish state; started drains the activities started so far; rateDue
 * chains race and finish. The tests cover what a finish writes to GamePrefs, the lane controls,
 * hits and nitro, the HUD, the pause and back flow, sharing and the rating prompt.
 */
package com.cyterex.bolidracing.menu;

import static com.cyterex.bolidracing.menu.MainMenuTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.DeviceHost;
import com.cyterex.bolidracing.actors.TrafficCar;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.timing.ScreenId;
import com.cyterex.bolidracing.timing.TimeFormatter;
import com.google.android.gms.games.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {

	/**
	 * A race of the given bolid, opened as soon as the assets are loaded, with the given settings
	 * stored first.
	 */
	static RaceScreen race(int bolid, String... keysAndValues) {
		DeviceHost.promptShown();
		DeviceHost.launch(1920, 1080);
		BolidGame game = DeviceHost.game();
		// Waits at most 10 seconds for the assets to load, before anything is stored or built.
		DeviceHost.until(() -> game.assets.resources != null, 10);
		// Arguments come as key, value pairs written in order, so a later pair for the same key
		// wins; an odd count throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			game.settings.setValue(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The screen is built after the writes, so the race sees them.
		RaceScreen race = new RaceScreen(game, bolid);
		game.setScreen(race);
		return race;
	}

	/**
	 * The road runs its length at once; the finish line comes in and the bolid crosses it.
	 */
	static void finish(RaceScreen race) {
		// Jumping the loop count to RACE_LOOPS puts the road at its end, so the finish line
		// appears without driving the whole race.
		race.road.loops = RaceScreen.RACE_LOOPS;
		// The bolid then has up to 5 seconds to cross it and reach GAME_END.
		DeviceHost.until(() -> race.state == ScreenId.GAME_END, 5);
	}

	/**
	 * The last activity started with the given action, or null.
	 */
	static Intent started(String action) {
		Intent found = null;
		// Each call empties the queue of started activities and keeps the last match, so a later
		// call only sees activities started after this one.
		for (Intent intent; (intent = shadowOf(DeviceHost.controller().get()).getNextStartedActivity()) != null; ) {
			if (action.equals(intent.getAction())) {
				found = intent;
			}
		}
		return found;
	}

	@Test
	public void raceFromTheListStoresItsResultAndTheListShowsIt() {
		// Bolid 1 has 4 finishes stored, so this race is its fifth.
		BolidSelectScreen list = BolidSelectTest.list("bolid.b1.finish", "4");
		BolidGame game = list.game;
		game.services.signIn();
		// The first bar of the list starts a race of bolid 1.
		DeviceHost.tap(list.barImage1);
		RaceScreen race = DeviceHost.screen(RaceScreen.class);
		assertTrue(game.assets.resources.gameMusic.isPlaying());
		assertTrue(game.services.isSignedIn());

		finish(race);
		GamePrefs settings = game.settings;
		assertTrue(race.elapsedTime > 0);
		assertEquals(race.elapsedTime, settings.getB1Best());
		// Fifth finish: the count goes from 4 to 5, the speed factor becomes 1.025 and bolid 2 is
		// unlocked.
		assertEquals(5, settings.getB1Finish());
		assertEquals(1.025f, settings.getB1Speed(), 1e-6f);
		assertFalse(settings.isB2Locked());
		assertSame(race.stage, race.finishDialog.getStage());
		assertEquals(Long.valueOf(race.elapsedTime), c.j.scores.get("leaderboard.bolid.b1.best"));
		assertTrue(c.g.unlocked.contains("achievement.bolid.b2.unlocked"));
		// The finish also shows an interstitial ad, which appears as an activity started with this
		// action.
		assertNotNull(started("com.google.android.gms.ads.SHOW_INTERSTITIAL"));

		// Button 0 of the finish dialog leads home to the main menu.
		DeviceHost.tap(button(race.finishDialog, 0));
		MainMenuScreen menu = DeviceHost.screen(MainMenuScreen.class);
		DeviceHost.tap(DeviceHost.withListener(menu.stage.getRoot(), PlayClickListener.class));
		BolidSelectScreen after = DeviceHost.screen(BolidSelectScreen.class);
		// Back in the list, bolid 1's row shows the new best time and its speed as 1.025 × 200 =
		// 205 km/h.
		assertEquals(TimeFormatter.format(race.elapsedTime), BolidSelectTest.text(after.timeTable1));
		assertEquals("205 km/h", BolidSelectTest.text(after.speedTable1));
		// Bolid 2's picture is no longer the lock, as this finish unlocked it.
		assertNotSame(after.skin.getDrawable("bolid_lock"), after.bolidImage2.getDrawable());
	}

	@Test
	public void slowerRunKeepsTheBestAndOnlyEveryFifthFinishUpgrades() {
		// A best of 1 ms cannot be beaten, and 23 finishes make this the 24th, not a fifth: best,
		// speed and bolid 3's lock all stay.
		RaceScreen race = race(2, "bolid.b2.best", "1", "bolid.b2.finish", "23", "bolid.b2.speed", "1.15");
		finish(race);
		GamePrefs settings = race.settings;
		assertEquals(1, settings.getB2Best());
		assertEquals(24, settings.getB2Finish());
		assertEquals(1.15f, settings.getB2Speed(), 1e-6f);
		assertTrue(settings.isB3Locked());
	}

	@Test
	public void fasterRunIsTheNewBestAndTheTwentyFifthFinishUpgradesAndUnlocks() {
		// Any run beats a best of 999999 ms, and this is the 25th finish: the speed goes from 1.3
		// to 1.325 and bolid 4 unlocks.
		RaceScreen race = race(3, "bolid.b3.best", "999999", "bolid.b3.finish", "24", "bolid.b3.speed", "1.3");
		finish(race);
		GamePrefs settings = race.settings;
		assertEquals(race.elapsedTime, settings.getB3Best());
		assertEquals(25, settings.getB3Finish());
		assertEquals(1.325f, settings.getB3Speed(), 1e-6f);
		assertFalse(settings.isB4Locked());
	}

	@Test
	public void finishesStopCountingAtTwentyFive() {
		// With the count already at 25 this finish is not counted, and bolid 5 stays locked.
		RaceScreen race = race(4, "bolid.b4.finish", "25");
		finish(race);
		assertEquals(25, race.settings.getB4Finish());
		assertEquals(1.375f, race.settings.getB4Speed(), 1e-6f);
		assertTrue(race.settings.isB5Locked());
	}

	@Test
	public void lanesChangeWithTouchesAboveOrBelowTheBolidAndWithUpAndDown() {
		RaceScreen race = race(1);
		DeviceHost.key(KeyEvent.KEYCODE_DPAD_UP);
		// One up moves the bolid to lane 4.
		assertEquals(4, race.bolid.lane);
		DeviceHost.key(KeyEvent.KEYCODE_DPAD_UP);
		DeviceHost.key(KeyEvent.KEYCODE_DPAD_UP);
		// Lane 5 is the limit: the two further ups leave it there.
		assertEquals(5, race.bolid.lane);
		DeviceHost.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(4, race.bolid.lane);
		DeviceHost.run(0.3f);
		// A tap at y 40, on one side of the bolid, moves it down a lane; the tap at y 420, on the
		// other side, moves it back up.
		DeviceHost.tap(race.stage, 700, 40);
		assertEquals(3, race.bolid.lane);
		DeviceHost.run(0.3f);
		DeviceHost.tap(race.stage, 700, 420);
		assertEquals(4, race.bolid.lane);
	}

	@Test
	public void hitsCostSpeedAndANitroCarBoostsUntilTheFlashEnds() {
		RaceScreen race = race(1);
		// No random car or obstacle comes: a random nitro's boost would end in the middle of this one.
		race.trafficDistance = -1000;
		DeviceHost.run(0.5f);
		// A car placed at the bolid's x and vertical centre overlaps it on the very next frame.
		float centre = race.bolid.getY() + race.bolid.getHeight() / 2;
		TrafficCar car = new TrafficCar(race.skin, race.bolid.getX(), centre, false);
		race.traffic.add(car);
		race.track.addActor(car);
		float before = race.road.speed;
		DeviceHost.frame();
		// The hit removes the car from traffic and cuts the road speed by more than 40 percent.
		assertFalse(race.traffic.contains(car, true));
		assertTrue(race.road.speed < before * 0.6f);

		DeviceHost.run(2.5f);
		// The obstacle is moved onto the bolid and shown, so the next frame counts a hit that
		// hides it.
		race.obstacle.setPosition(race.bolid.getX(), race.bolid.getY());
		race.obstacle.visible = true;
		before = race.road.speed;
		DeviceHost.frame();
		assertFalse(race.obstacle.visible);
		assertTrue(race.road.speed < before * 0.6f);

		TrafficCar nitro = new TrafficCar(race.skin, race.bolid.getX(), centre, true);
		race.traffic.add(nitro);
		race.track.addActor(nitro);
		DeviceHost.frame();
		DeviceHost.frame();
		assertTrue(race.bolid.active);
		assertTrue(race.boostButton.boosted);
		DeviceHost.run(2.5f);
		// After 2.5 s of nitro the road runs at more than 1.5 times the base speed.
		assertTrue(race.road.speed > 1.5f * race.baseSpeed);
		// The boost must end within BOOST_SECONDS, and the button then drops its boosted state.
		DeviceHost.until(() -> !race.bolid.active, RaceScreen.BOOST_SECONDS);
		assertFalse(race.boostButton.boosted);
	}

	@Test
	public void hudShowsBannerHintStopwatchSpeedProgressAndSwitchesSound() {
		RaceScreen race = race(1);
		// The Go! banner must appear within 2 s, then the lane hint within 3 s more.
		DeviceHost.until(() -> DeviceHost.label(race.stage, "Go!") != null, 2);
		DeviceHost.until(() -> DeviceHost.label(race.stage, "Tap above or below your bolid to change lanes") != null, 3);
		// The label shows the time of the last frame: a few milliseconds behind.
		String shown = race.stopwatchTimer.timeLabel.getText().toString();
		long now = race.stopwatch.elapsedMillis();
		assertTrue(now > 2000);
		// The times are compared as text, so the check relies on both formatted strings having the
		// same layout.
		assertTrue(shown.compareTo(TimeFormatter.format(now - 100)) >= 0 && shown.compareTo(TimeFormatter.format(now)) <= 0);
		// The speed label shows the road speed times 200, rounded: a speed of 1.025 reads 205
		// km/h.
		assertTrue(race.speedLabel.speedText.textEquals(Math.round(race.road.speed * 200) + " km/h"));

		// The sound area lies over the sound icon, before the pause button.
		DeviceHost.tap(race.soundToggle.getChildren().get(1));
		// The toggle takes effect within 2 s: sound is stored as off and the music is muted.
		DeviceHost.until(() -> !race.settings.isSoundEnabled(), 2);
		assertEquals(0, race.game.assets.resources.gameMusic.getVolume(), 0);

		// Half the loops done puts the car icon halfway along the bar.
		race.road.loops = RaceScreen.RACE_LOOPS / 2;
		DeviceHost.frame();
		float travel = race.progressBar.getWidth() - race.progressBar.carIcon.getWidth();
		// The icon runs from -4 over the bar width less its own; for example a 300-wide bar and a
		// 20-wide icon give travel 280 and x = -4 + 140 = 136.
		assertEquals(-4 + travel / 2, race.progressBar.carIcon.getX(), 1);
	}

	@Test
	public void pauseButtonPausesMusicAndStopwatchAndContinueResumesThem() {
		RaceScreen race = race(1);
		DeviceHost.run(1);
		// The last child of the sound toggle is the pause button.
		DeviceHost.tap(race.soundToggle.getChildren().peek());
		assertEquals(ScreenId.PAUSED, race.state);
		assertFalse(race.game.assets.resources.gameMusic.isPlaying());
		assertSame(race.stage, race.pauseDialog.getStage());
		long paused = race.stopwatch.elapsedMillis();
		// Half a second paused adds nothing to the stopwatch.
		DeviceHost.run(0.5f);
		assertEquals(paused, race.stopwatch.elapsedMillis());

		// Button 2 of the pause dialog continues the race.
		DeviceHost.tap(button(race.pauseDialog, 2));
		assertEquals(ScreenId.RUNNING, race.state);
		assertTrue(race.game.assets.resources.gameMusic.isPlaying());
		long resumed = race.stopwatch.elapsedMillis();
		// Resuming adds less than 200 ms to the time held at the pause.
		assertTrue(resumed >= paused && resumed < paused + 200);
	}

	@Test
	public void backPausesAndResumesRestartRunsTheSameBolidAndHomeLeaves() {
		RaceScreen race = race(2, "bolid.b2.locked", "false");
		// Back toggles pause: the first press pauses, the second resumes and closes the pause
		// dialog.
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		assertEquals(ScreenId.PAUSED, race.state);
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		assertEquals(ScreenId.RUNNING, race.state);
		MainMenuTest.closed(race.pauseDialog);

		// Escape opens the pause dialog as back does; its button 1 restarts with a new screen for
		// the same bolid.
		DeviceHost.key(KeyEvent.KEYCODE_ESCAPE);
		DeviceHost.tap(button(race.pauseDialog, 1));
		RaceScreen again = DeviceHost.screen(RaceScreen.class);
		assertNotSame(race, again);
		assertEquals(2, again.level);

		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		// Button 0 of the pause dialog leads home, and the race music stops.
		DeviceHost.tap(button(again.pauseDialog, 0));
		DeviceHost.screen(MainMenuScreen.class);
		assertFalse(again.game.assets.resources.gameMusic.isPlaying());
	}

	@Test
	public void shareHandsTheTimeToTheShareChooserAndKeepsTheDialog() {
		RaceScreen race = race(3);
		finish(race);
		// Button 1 of the finish dialog shares the result through the system chooser, which wraps
		// an ACTION_SEND intent.
		DeviceHost.tap(button(race.finishDialog, 1));
		Intent chooser = started(Intent.ACTION_CHOOSER);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Bolid Racing", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("bolid 3 in " + TimeFormatter.format(race.elapsedTime)));
		DeviceHost.run(0.5f);
		// Half a second after sharing, the finish dialog is still on the stage.
		assertSame(race.stage, race.finishDialog.getStage());
	}

	/**
	 * A run faster than the stored best, at the fifth finish or later, with no rating yet.
	 */
	static RaceScreen rateDue(String... more) {
		// Any run beats a best of 999999 ms, and 4 stored finishes make this race the fifth.
		String[] settings = {"bolid.b1.best", "999999", "bolid.b1.finish", "4"};
		String[] all = new String[settings.length + more.length];
		System.arraycopy(settings, 0, all, 0, settings.length);
		// The extra pairs go after the defaults, so race writes them later and they win for the
		// same key.
		System.arraycopy(more, 0, all, settings.length, more.length);
		RaceScreen race = race(1, all);
		finish(race);
		return race;
	}

	@Test
	public void homeAfterAFastFifthFinishAsksForARatingAndNeverStoresIt() {
		RaceScreen race = rateDue();
		// Home from the finish dialog opens the rating dialog instead of the menu.
		DeviceHost.tap(button(race.finishDialog, 0));
		assertSame(race.stage, race.rateDialog.getStage());
		// Its button 0 goes to the menu and still marks the rating as done.
		DeviceHost.tap(button(race.rateDialog, 0));
		DeviceHost.screen(MainMenuScreen.class);
		assertEquals("true", race.settings.getValue("game.rating.done"));
	}

	@Test
	public void backOnTheResultAsksForTheRatingAndRateOpensTheStorePage() {
		RaceScreen race = rateDue();
		// Back on the finish dialog closes it and opens the rating dialog.
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		assertSame(race.stage, race.rateDialog.getStage());
		MainMenuTest.closed(race.finishDialog);
		// Button 1 opens the app's store page as an ACTION_VIEW activity and marks the rating as
		// done.
		DeviceHost.tap(button(race.rateDialog, 1));
		DeviceHost.frame();
		Intent store = started(Intent.ACTION_VIEW);
		assertEquals("http://play.google.com/store/apps/details?id=com.cyterex.bolidracing", store.getDataString());
		assertEquals("true", race.settings.getValue("game.rating.done"));
	}

	@Test
	public void laterOnlyReturnsAndBackLeavesWhenTheRatingIsNotDue() {
		RaceScreen race = rateDue();
		DeviceHost.tap(button(race.finishDialog, 0));
		// Button 2 goes to the menu and leaves the rating marked as not done.
		DeviceHost.tap(button(race.rateDialog, 2));
		DeviceHost.screen(MainMenuScreen.class);
		assertEquals("false", race.settings.getValue("game.rating.done"));

		// With the rating already done, back leads straight to the menu and no rating dialog is
		// built.
		RaceScreen done = rateDue("game.rating.done", "true");
		DeviceHost.key(KeyEvent.KEYCODE_BACK);
		assertNull(done.rateDialog);
		DeviceHost.screen(MainMenuScreen.class);

		// With 3 stored finishes this race is only the fourth, so home goes straight to the menu.
		RaceScreen early = race(1, "bolid.b1.best", "999999", "bolid.b1.finish", "3");
		finish(early);
		DeviceHost.tap(button(early.finishDialog, 0));
		assertNull(early.rateDialog);
		DeviceHost.screen(MainMenuScreen.class);
	}
}
