/*
 * Runs one race from show() to the finish dialog. show() reads the chosen bolid's stored speed,
 * best time and finish count from settings, then builds the track group, the HUD, the stopwatch
 * and two timed texts. Each render() acts the stage and, while state is RUNNING, calls race(),
 * which spawns traffic or the obstacle, resolves hits, updates the HUD and calls finish() once the
 * finish line reaches the bolid. The state field gates each step: PAUSED runs only the pause
 * dialog and stops the shared Timer.instance(), and GAME_END keeps race() from running again. The
 * static helpers take the screen as a parameter, and several of them schedule on, restart or clear
 * that shared Timer.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.actors.Obstacle;
import com.cyterex.bolidracing.actors.PlayerCar;
import com.cyterex.bolidracing.actors.ScrollingBackdrop;
import com.cyterex.bolidracing.actors.ScrollingTexture;
import com.cyterex.bolidracing.actors.TrafficCar;
import com.cyterex.bolidracing.hud.BoostButton;
import com.cyterex.bolidracing.hud.RaceProgressBar;
import com.cyterex.bolidracing.hud.SoundToggleButton;
import com.cyterex.bolidracing.hud.SpeedLabel;
import com.cyterex.bolidracing.hud.StopwatchStartTask;
import com.cyterex.bolidracing.hud.StopwatchTimer;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.Resources;
import com.cyterex.bolidracing.resources.SoundEffect;
import com.cyterex.bolidracing.resources.SoundPlayer;
import com.cyterex.bolidracing.timing.ScreenId;
import com.cyterex.bolidracing.timing.Stopwatch;
import com.cyterex.bolidracing.timing.TimeFormatter;

/**
 * The race of one bolid: the road scrolls at the bolid's stored speed until it has run RACE_LOOPS
 * road lengths, then the finish line comes in and the result is stored when the bolid crosses it.
 */
public final class RaceScreen extends BaseScreen {

	/** Road lengths to the finish line; one length takes a second at speed 1. */
	static final int RACE_LOOPS = 30;
	/** Speed level, stored speed x 200, that unlocks bolid N (index N). */
	static final int[] UNLOCK_LEVEL = {0, 0, 205, 235, 265, 295};
	/** Road distance between two traffic cars, in road lengths. */
	static final float TRAFFIC_GAP = 0.8f;
	/**
	 * Seconds between startBoost and the StopFlashTask it schedules.
	 */
	static final float BOOST_SECONDS = 4f;

	/**
	 * Bolid number, 1 to 5: it picks roads[level - 1], the "b<level>_bolid" drawable and every
	 * settings key this screen reads or writes.
	 */
	final int level;

	Stage stage;
	I18NBundle bundle;
	GamePrefs settings;
	SoundPlayer sounds;
	Skin skin;

	/**
	 * The road and all that drives on it; touches anywhere on it change lanes.
	 */
	Group track;
	ScrollingTexture road;
	/**
	 * Stored speed as read in show(). A hit ramps back to it, or to twice it while the bolid is
	 * active, and finish() upgrades from it.
	 */
	float baseSpeed;
	ScrollingBackdrop finishLine;
	Obstacle obstacle;
	PlayerCar bolid;
	/**
	 * Cars on the road that have not been hit yet; race() drops a car when it passes the left edge
	 * or overlaps the bolid.
	 */
	final Array<TrafficCar> traffic = new Array<TrafficCar>();
	/**
	 * Road lengths scrolled since the last spawn. At speed 1 and 60 frames a second it grows by
	 * 1/60 each frame, so a spawn comes every 48 frames (0.8 s).
	 */
	float trafficDistance;

	SoundToggleButton soundToggle;
	BoostButton boostButton;
	RaceProgressBar progressBar;
	SpeedLabel speedLabel;
	StopwatchTimer stopwatchTimer;

	/**
	 * Read by render() and LaneChangeListener; only RUNNING lets race() run and lets lanes change.
	 */
	public ScreenId state;
	public Stopwatch stopwatch;

	GameEndDialog pauseDialog;
	ShareDialog finishDialog;
	RaceRateDialog rateDialog;

	long elapsedTime;
	/**
	 * Stored best in milliseconds; 0 counts as no best yet, so any finish beats it.
	 */
	long bestTime;
	/**
	 * Finishes stored before this race; finish() stops counting at 25.
	 */
	int finishCount;
	boolean ratingDone;

	public RaceScreen(BolidGame game, int level) {
		super(game);
		this.level = level;
	}

	/**
	 * Name of the stored setting of this bolid, such as "bolid.b2.speed".
	 */
	private String key(int bolid, String name) {
		// The same key also forms the leaderboard and achievement ids in finish().
		return "bolid.b" + bolid + "." + name;
	}

	@Override
	public final void dispose() {
		super.dispose();
		stage.dispose();
	}

	@Override
	public final void hide() {
		super.hide();
		// The shared timer holds only this race's tasks: hint, banner and boost end. A pause may
		// have stopped it, so it is started again for the next screen.
		Timer.instance().clear();
		Timer.instance().start();
		// Drops input so no further touches or keys reach this screen's stage.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		// Frame time is capped at 1/30 s, so a long stall such as 0.5 s advances the race by only
		// 33 ms.
		float step = Math.min(delta, 1 / 30f);

		if (state == ScreenId.PAUSED) {
			// Only the pause dialog moves while paused.
			if (pauseDialog.getStage() == null) {
				// getStage() is null until the dialog is shown, so it is shown only on the first
				// paused frame. Stopping the Timer freezes the banner, hint and boost tasks;
				// resumeRace starts it again.
				Timer.instance().stop();
				pauseDialog.show(stage);
			}
			pauseDialog.act(step);
		} else {
			stage.act(step);
			// At GAME_END the stage still acts, so the finish dialog animates, but race() no
			// longer runs and finish() cannot run twice.
			if (state == ScreenId.RUNNING) {
				race(step);
			}
		}
		stage.draw();
	}

	/**
	 * One step of the running race: traffic, collisions, the HUD and the finish.
	 */
	private void race(float delta) {
		trafficDistance += road.speed * delta;
		// No new traffic spawns once the finish line is coming in.
		if (trafficDistance >= TRAFFIC_GAP && !finishLine.scrolling) {
			trafficDistance = 0;
			// Lane centres sit 80 units apart, from y = 110 for lane 1 to y = 430 for lane 5.
			int lane = MathUtils.random(1, 5);
			// There is only one obstacle, and it is reused. While it is on the road every spawn is
			// a car; otherwise one spawn in five is the obstacle.
			if (!obstacle.moving && MathUtils.randomBoolean(0.2f)) {
				// x = 960 is the right edge of the track, so it enters from the right. Half its
				// height is subtracted to centre it on the lane.
				obstacle.setPosition(960, 30 + 80 * lane - obstacle.getHeight() / 2);
				obstacle.moving = true;
				obstacle.visible = true;
			} else {
				// The last argument is the nitro flag, true for about one car in five; hitting a
				// nitro car posts a ScaleRunnable instead of calling collide().
				TrafficCar car = new TrafficCar(skin, 960, 30 + 80 * lane, MathUtils.randomBoolean(0.2f));
				// Speed is fixed at spawn as four times the road's current speed.
				car.speed = road.speed * 4;
				traffic.add(car);
				// Placed just before the bolid among the group's children, so traffic is drawn
				// under it.
				track.addActorBefore(bolid, car);
			}
		}
		// Once the obstacle is wholly past the left edge, it is parked at x = 960 and is free for
		// the next spawn.
		if (obstacle.getX() < -obstacle.getWidth()) {
			obstacle.moving = false;
			obstacle.setX(960);
		}

		// Going backwards lets removeIndex drop a car without skipping the one after it.
		for (int i = traffic.size - 1; i >= 0; i--) {
			TrafficCar car = traffic.get(i);
			if (car.getX() < -car.getWidth()) {
				traffic.removeIndex(i);
				car.remove();
			} else if (car.bounds.overlaps(bolid.bounds)) {
				// A hit car leaves the list at once, so it is handled only once, but it stays in
				// the group to play its exit.
				traffic.removeIndex(i);
				car.playExit(MathUtils.random(1, 5));
				if (car.nitro) {
					Gdx.app.postRunnable(new ScaleRunnable(this));
				} else {
					collide();
				}
			}
		}
		// Clearing visible makes a single obstacle count as only one hit.
		if (obstacle.visible && obstacle.bounds.overlaps(bolid.bounds)) {
			obstacle.visible = false;
			collide();
		}

		// For example, 15 of 30 loops puts the icon halfway; the value is capped at 1 past 30
		// loops.
		float progress = Math.min(1f, road.loops / (float) RACE_LOOPS);
		progressBar.carIcon.setX(-4 + (progressBar.getWidth() - progressBar.carIcon.getWidth()) * progress);
		// The shown speed is road speed x 200, so 1.025 reads 205.
		speedLabel.speedText.setText(MathUtils.round(road.speed * 200) + " " + bundle.get("speedUnit"));
		if (stopwatchTimer.running) {
			stopwatchTimer.timeLabel.setText(TimeFormatter.format(stopwatch.elapsedMillis()));
		}

		if (road.loops >= RACE_LOOPS && !finishLine.scrolling) {
			finishLine.scrolling = true;
		}
		// The finish comes when the finish line's centre passes the bolid's right edge.
		if (finishLine.scrolling && finishLine.getX() + finishLine.getWidth() / 2 < bolid.getX() + bolid.getWidth()) {
			finish();
		}
	}

	/**
	 * A hit costs half the speed, which then builds up again.
	 */
	private void collide() {
		sounds.playSound(SoundEffect.COLLISION);
		// For example, at 2.0 a hit drops the speed to 1.0, which then ramps back toward the
		// target.
		road.setSpeed(road.speed / 2);
		road.accelerateTo(bolid.active ? 2 * baseSpeed : baseSpeed, 120);
	}

	/**
	 * Stores the result: a new best, one more finish (up to 25), the speed upgrade every 5
	 * finishes and the next bolid's unlock; then shows it.
	 */
	private void finish() {
		finishLine.crossed = true;
		// The stopwatch is stopped before elapsedMillis is read, so that read gives the final race
		// time.
		stopwatch.stopTime = TimeUtils.millis();
		stopwatch.stopped = true;
		elapsedTime = stopwatch.elapsedMillis();
		state = ScreenId.GAME_END;
		sounds.stopMusic(MusicTrack.GAME);

		// bestTime still holds the best from before this race, and that is the value the dialog
		// shows.
		boolean newBest = bestTime == 0 || elapsedTime < bestTime;
		if (newBest) {
			settings.setValue(key(level, "best"), String.valueOf(elapsedTime));
		}
		// The stored speed, as read when the race began.
		float speed = baseSpeed;
		boolean speedUpgraded = false;
		// For example, finishCount 4 stores 5 and upgrades, and 24 stores 25 and upgrades for the
		// last time. At 25 nothing is stored and no upgrade comes.
		if (finishCount < 25) {
			settings.setValue(key(level, "finish"), String.valueOf(finishCount + 1));
			speedUpgraded = (finishCount + 1) % 5 == 0;
		}
		// 0.025 is 5 on the shown scale: 1.0 becomes 1.025, which reads 205.
		float newSpeed = speedUpgraded ? speed + 0.025f : speed;
		if (speedUpgraded) {
			settings.setValue(key(level, "speed"), String.valueOf(newSpeed));
		}
		int unlockedBolid = 0;
		int next = level + 1;
		// Only the next bolid can unlock, only if it is stored as locked, and only once the new
		// level reaches UNLOCK_LEVEL. Bolid 1 at 1.025 gives 205 and opens bolid 2. For level 5
		// the next <= 5 check keeps the array index in range.
		if (next <= 5 && Boolean.parseBoolean(settings.getValue(key(next, "locked")))
				&& MathUtils.round(newSpeed * 200) >= UNLOCK_LEVEL[next]) {
			settings.setValue(key(next, "locked"), "false");
			unlockedBolid = next;
		}

		sounds.playSound(newBest ? SoundEffect.WIN : SoundEffect.LOSE);
		// For example, "leaderboard.bolid.b1.best".
		game.services.submitScore("leaderboard." + key(level, "best"), elapsedTime);
		if (unlockedBolid != 0) {
			game.services.unlockAchievement("achievement." + key(unlockedBolid, "unlocked"));
		}
		game.ads.showInterstitial();

		// The dialog gets the speed from before the upgrade and the best from before this race.
		finishDialog = new ShareDialog(this, bundle, skin, speed, elapsedTime, bestTime, unlockedBolid, speedUpgraded);
		finishDialog.show(stage);
	}

	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
		// The stage is 960 x 540. HUD items keep a 10-unit margin inside the viewport insets, and
		// the progress bar is centred on x = 480.
		float top = 540 - viewportMetrics.getBottomInset();
		float right = 960 - viewportMetrics.getRightInset();
		soundToggle.setPosition(viewportMetrics.getLeftInset() + 10, top - soundToggle.getHeight() - 10);
		boostButton.setPosition(right - boostButton.getWidth() - 10, top - boostButton.getHeight() - 10);
		progressBar.setPosition(480 - progressBar.getWidth() / 2, top - progressBar.getHeight() - 10);
		speedLabel.setPosition(viewportMetrics.getLeftInset() + 10, viewportMetrics.getBottomInset());
		stopwatchTimer.setPosition(right - stopwatchTimer.getWidth() - 10, viewportMetrics.getBottomInset());
	}

	@Override
	public final void show() {
		super.show();
		stage = new BackKeyStage(this, viewport);

		Resources resources = game.assets.resources;
		bundle = game.assets.bundle;
		settings = game.settings;
		sounds = game.sounds;
		skin = resources.gameSkin;

		Texture[] roads = {resources.gameBg1, resources.gameBg2, resources.gameBg3, resources.gameBg4, resources.gameBg5};
		// Each of these settings must hold a parseable value, or its parse call throws and the
		// race never starts.
		baseSpeed = Float.parseFloat(settings.getValue(key(level, "speed")));
		bestTime = Long.parseLong(settings.getValue(key(level, "best")));
		finishCount = Integer.parseInt(settings.getValue(key(level, "finish")));
		ratingDone = Boolean.parseBoolean(settings.getValue("game.rating.done"));

		track = new Group();
		track.setSize(960, 540);
		// The listener sits on the group, and the group gets keyboard focus below, so both road
		// touches and Up/Down keys reach it.
		track.addListener(new LaneChangeListener(this));
		road = new ScrollingTexture(roads[level - 1], baseSpeed);
		finishLine = new ScrollingBackdrop(skin.getDrawable("finish_line"), road);
		obstacle = new Obstacle(skin.getDrawable("obstacle"), road);
		bolid = new PlayerCar(skin.getDrawable("b" + level + "_bolid"));
		// Add order is draw order: road, finish line, obstacle, then the bolid on top.
		track.addActor(road);
		track.addActor(finishLine);
		track.addActor(obstacle);
		track.addActor(bolid);
		stage.addActor(track);

		soundToggle = new SoundToggleButton(this, skin, settings, sounds);
		boostButton = new BoostButton(skin);
		progressBar = new RaceProgressBar(level, skin);
		speedLabel = new SpeedLabel(bundle, skin, MathUtils.round(baseSpeed * 200));
		stopwatchTimer = new StopwatchTimer(skin);
		stage.addActor(soundToggle);
		stage.addActor(boostButton);
		stage.addActor(progressBar);
		stage.addActor(speedLabel);
		stage.addActor(stopwatchTimer);

		pauseDialog = new GameEndDialog(this, bundle, skin);

		stopwatch = new Stopwatch();
		stopwatch.startTime = TimeUtils.millis();
		stopwatch.started = true;
		stopwatchTimer.addAction(Actions.run(new StopwatchStartTask(stopwatchTimer)));
		state = ScreenId.RUNNING;

		// Banner at 0.5 s and hint at 2.5 s; a pause stops the Timer and so delays them.
		Timer.schedule(new ShowBannerTask(this), 0.5f);
		Timer.schedule(new ShowHintTask(this), 2.5f);

		Gdx.input.setInputProcessor(stage);
		stage.setKeyboardFocus(track);
		sounds.playMusic(MusicTrack.GAME);
		game.ads.loadInterstitial();
	}

	/**
	 * Shows a line of text in the middle of the road for two seconds.
	 */
	private static void showText(RaceScreen screen, String text, String style) {
		Label label = new Label(text, screen.skin, style);
		label.setPosition(480, 270, Align.center);
		// Two seconds in all: 0.25 s fade-in, 1.5 s hold, 0.25 s fade-out, then the label removes
		// itself.
		label.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.25f), Actions.delay(1.5f),
				Actions.fadeOut(0.25f), Actions.removeActor()));
		screen.stage.addActor(label);
	}

	static void showBanner(RaceScreen screen) {
		showText(screen, screen.bundle.get("raceBanner"), "red-large-aln");
	}

	static void showHint(RaceScreen screen) {
		showText(screen, screen.bundle.get("raceHint"), "turbo-medium-aln");
	}

	/**
	 * The boost lasts BOOST_SECONDS; StopFlashTask ends it.
	 */
	static void startBoost(RaceScreen screen) {
		Timer.schedule(new StopFlashTask(screen), BOOST_SECONDS);
	}

	static void afterFlash(RaceScreen screen) {
		screen.road.accelerateTo(screen.baseSpeed, 120);
		screen.boostButton.reset();
	}

	static void resumeRace(RaceScreen screen) {
		// Restarts the Timer that render() stopped when the pause began.
		Timer.instance().start();
	}

	/**
	 * Ends the race's music and tasks before the screen is left.
	 */
	static void stopRace(RaceScreen screen) {
		screen.sounds.stopMusic(MusicTrack.GAME);
		Timer.instance().clear();
	}

	static void showRateDialog(RaceScreen screen) {
		// Stopped first, so the race music and timer tasks do not go on under the dialog.
		stopRace(screen);
		screen.rateDialog = new RaceRateDialog(screen, screen.bundle, screen.skin);
		screen.rateDialog.show(screen.stage);
		screen.sounds.playSound(SoundEffect.RATE);
	}
}
