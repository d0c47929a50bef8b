/*
 * Main menu screen. show() builds a fresh stage holding the background, an animated speedometer,
 * the logo and four buttons, starts the menu music, and may schedule the sign-in prompt and an
 * automatic sign-in. resize() places those actors on a 960 by 540 layout inside the viewport
 * insets, and render() steps and draws the stage. The signInPrompt and exitDialog fields are null
 * while closed, and the static helpers open or clear them so that each is open at most once at a
 * time.
 */
package com.cyterex.bolidracing.menu;

import static com.badlogic.gdx.math.Interpolation.pow2;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Timer;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.dialog.ExitDialog;
import com.cyterex.bolidracing.dialog.SignInDialog;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.SoundPlayer;

public final class MainMenuScreen extends BaseScreen {
	
	/**
	 * Created again on every show(), and shared with BackKeyStage2 and the dialogs, which are
	 * shown on it.
	 */
	Stage stage;
	I18NBundle bundle;
	Skin skin;
	GamePrefs soundSettings;
	SoundPlayer sounds;
	
	private Image speedFace;
	private Image speedPointer;
	private Image gameLogo;
	private ImageButton playButton;
	private ImageButton leaderboardsButton;
	private ImageButton achievementsButton;
	ImageButton soundButton;
	
	/**
	 * Null means the prompt is closed; showSignInPrompt and hideSignInPrompt keep it that way.
	 */
	SignInDialog signInPrompt;
	/**
	 * Null means no exit dialog is open; set by BackKeyStage2 and cleared by hideExitDialog.
	 */
	ExitDialog exitDialog;
	
	/**
	 * Both flags are set only by the three-argument constructor; the one-argument one leaves them
	 * false, so show() schedules no timed tasks.
	 */
	boolean signInPromptEnabled;
	private boolean autoSignInEnabled;
	
	protected MainMenuScreen(BolidGame game) {
		super(game);
	}

	protected MainMenuScreen(BolidGame game, boolean signInPromptEnabled, boolean autoSignInEnabled) {
		this(game);
		this.signInPromptEnabled = signInPromptEnabled;
		this.autoSignInEnabled = autoSignInEnabled;
	}

	@Override
	public final void dispose() {
		super.dispose();
		stage.dispose();
	}

	@Override
	public final void hide() {
		super.hide();
		// Detaching the stage stops it from handling input after the screen is hidden.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void render(float deltaTime) {
		super.render(deltaTime);
		// Clamping the step to 1/30 s keeps long frames from jumping animations; a 0.5 s frame
		// advances actions by only about 0.033 s.
		stage.act(Math.min(deltaTime, 1 / 30f));
		stage.draw();
	}

	/**
	 * Relies on show() having created the actors; sizes are in the 960 by 540 layout units.
	 */
	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
		// Face and pointer share one point, 30 units left of and below the inset corner, so the
		// pointer sits over the face.
		speedFace.setPosition(viewportMetrics.getLeftInset() - 30, viewportMetrics.getBottomInset() - 30);
		speedPointer.setPosition(viewportMetrics.getLeftInset() - 30, viewportMetrics.getBottomInset() - 30);

		// The width becomes the content width and the height keeps the aspect ratio; a 400 by 100
		// logo with content width 800 becomes 800 by 200.
		gameLogo.setSize(viewportMetrics.getContentWidth(), viewportMetrics.getContentWidth() * (gameLogo.getHeight() / gameLogo.getWidth()));
		// Subtracting the height from 540 puts the logo's top edge at the top of the layout.
		gameLogo.setPosition(viewportMetrics.getLeftInset(), 540f - gameLogo.getHeight());

		// x starts 55% across the content area, y is 1.4 times the button's own height; with
		// content width 800 and left inset 80 that gives x = 520.
		playButton.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.55f, playButton.getHeight() * 1.4f);
		// Right-aligned against the right inset, raised by 0.7 of its height.
		leaderboardsButton.setPosition(960f - viewportMetrics.getRightInset() - leaderboardsButton.getWidth(), leaderboardsButton.getHeight() * 0.7f);
		// With a right inset of 0 and width 100, x = 960 - 165 = 795, so it sits left of the
		// leaderboards button and on the bottom edge.
		achievementsButton.setPosition(960f - viewportMetrics.getRightInset() - achievementsButton.getWidth() * 1.65f, 0);
		soundButton.setPosition(viewportMetrics.getLeftInset(), 0);
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void show() {
		super.show();
		// A new stage on every show() also brings the back and escape handling from BackKeyStage2.
		stage = new BackKeyStage2(this, viewport);

		bundle = game.assets.bundle;
		skin = game.assets.resources.menuSkin;
		soundSettings = game.settings;
		sounds = game.sounds;

		Texture background = game.assets.resources.menuBackground;
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image backgroundImage = new Image(background);
		// Stretched to the whole 960 by 540 layout and added first, so it is drawn behind every
		// other actor.
		backgroundImage.setSize(960f, 540f);
		stage.addActor(backgroundImage);

		speedFace = new Image(skin.getDrawable("speed_face"));

		speedPointer = new Image(skin.getDrawable("speed_pointer"));
		// A centred origin makes the rotations below turn the pointer about its middle.
		speedPointer.setOrigin(speedPointer.getWidth() / 2f, speedPointer.getHeight() / 2f);
		// A 5 s swing to -279 degrees, then an endless cycle of 1 s wait, 2.5 s to -174.375, 1 s
		// wait and 2.5 s back, 7 s per cycle.
		speedPointer.addAction(sequence(rotateTo(-279f, 5f, pow2), forever(sequence(delay(1f), rotateTo(-174.375f, 2.5f, pow2), 
				delay(1f), rotateTo(-279f, 2.5f, pow2)))));
		
		stage.addActor(speedFace);
		// Added after the face, so the pointer is drawn on top of it.
		stage.addActor(speedPointer);
		
		gameLogo = new Image(skin.getDrawable("game_logo"));
		stage.addActor(gameLogo);

		ImageButtonStyle playButtonStyle = new ImageButtonStyle();
		playButtonStyle.up = skin.getDrawable("play_button_up");
		playButtonStyle.down = skin.getDrawable("play_button_down");
		playButton = new ImageButton(playButtonStyle);
		
		stage.addActor(playButton);
		playButton.addListener(new PlayClickListener(this));
		
		ImageButtonStyle leaderboardsButtonStyle = new ImageButtonStyle();
		leaderboardsButtonStyle.up = skin.getDrawable("leaderboards_button_up");
		leaderboardsButtonStyle.down = skin.getDrawable("leaderboards_button_down");
		leaderboardsButton = new ImageButton(leaderboardsButtonStyle);
		
		stage.addActor(leaderboardsButton);
		leaderboardsButton.addListener(new AccountClickListener(this));
		
		ImageButtonStyle achievementsButtonStyle = new ImageButtonStyle();
		achievementsButtonStyle.up = skin.getDrawable("achievements_button_up");
		achievementsButtonStyle.down = skin.getDrawable("achievements_button_down");
		achievementsButton = new ImageButton(achievementsButtonStyle);
		
		stage.addActor(achievementsButton);
		achievementsButton.addListener(new RankClickListener(this));
		
		ImageButtonStyle soundOnButtonStyle = new ImageButtonStyle();
		soundOnButtonStyle.up = skin.getDrawable("sound_on_button_up");
		soundOnButtonStyle.down = skin.getDrawable("sound_on_off_button_down");
		
		ImageButtonStyle soundOffButtonStyle = new ImageButtonStyle();
		soundOffButtonStyle.up = skin.getDrawable("sound_off_button_up");
		soundOffButtonStyle.down = skin.getDrawable("sound_on_off_button_down");
		
		// The starting image follows the saved sound setting; the listener below receives both
		// styles.
		ImageButtonStyle soundButtonStyle = soundSettings.isSoundEnabled() ? soundOnButtonStyle : soundOffButtonStyle;
		soundButton = new ImageButton(soundButtonStyle);
		
		stage.addActor(soundButton);
		soundButton.addListener(new StyleToggleListener(this, soundOffButtonStyle, soundOnButtonStyle));
		
		// Input is attached only after every actor and listener exists.
		Gdx.input.setInputProcessor(stage);
		
		sounds.playMusic(MusicTrack.MENU);
		
		// Both tasks fire one second after show(); when both flags are set, both run.
		if (signInPromptEnabled) Timer.schedule(new SignInPromptTask(this), 1);
		if (autoSignInEnabled) Timer.schedule(new SignInTask(this), 1);
	}

	/**
	 * Opens the sign-in prompt unless it is already open.
	 */
	static void showSignInPrompt(MainMenuScreen screen) {
		if (screen.signInPrompt == null) {
			screen.signInPrompt = new SignInResultListener(screen, screen.bundle, screen.skin);
			screen.signInPrompt.show(screen.stage);
		}
	}

	/**
	 * Closes the prompt and clears its field, so that it can open again.
	 */
	static void hideSignInPrompt(MainMenuScreen screen) {
		screen.signInPrompt.hide();
		screen.signInPrompt = null;
	}

	/**
	 * Expects an open exit dialog; clearing the field lets BackKeyStage2 open a fresh one on the
	 * next key press.
	 */
	static void hideExitDialog(MainMenuScreen screen) {
		screen.exitDialog.hide();
		screen.exitDialog = null;
	}

}
