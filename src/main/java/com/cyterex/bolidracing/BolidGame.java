/*
 * Sets up the shared game objects and the first screen for the racing game. The three platform
 * services arrive through the constructor and stay final. create() then builds the batch, font,
 * assets, preferences, screen manager and sound player, so those public fields are null until it
 * runs. The first resize installs a LoadingScreen. Every screen switch goes through setScreen,
 * which logs the new screen's class.
 */
package com.cyterex.bolidracing;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyterex.bolidracing.callbacks.Lifecycle;
import com.cyterex.bolidracing.callbacks.Session;
import com.cyterex.bolidracing.callbacks.Store;
import com.cyterex.bolidracing.menu.LoadingScreen;
import com.cyterex.bolidracing.resources.Assets;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.resources.ScreensManager;
import com.cyterex.bolidracing.resources.SoundPlayer;

public class BolidGame extends Game {
	public static final String logTag = BolidGame.class.getName();

	private Batch batch;
	private BitmapFont font;

	/**
	 * Supplied by AndroidLauncher as the play-games service, the interstitial ad manager and the
	 * storage adapter.
	 */
	public final Session services;
	public final Lifecycle ads;
	public final Store sharing;

	public Assets assets;
	public ScreensManager screens;
	public SoundPlayer sounds;
	public GamePrefs settings;

	public BolidGame(Session services, Lifecycle ads, Store sharing) {
		super();
		this.services = services;
		this.ads = ads;
		this.sharing = sharing;
	}

	@Override
	public void create() {
		// LOG_NONE discards Gdx.app.log output, including the launch message on the next line and
		// the other log calls in this class.
		Gdx.app.setLogLevel(Application.LOG_NONE);
		Gdx.app.log(logTag, "Launching game on " + Gdx.app.getType());

		// Back and menu key presses reach the game's input handling instead of going to the
		// system.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		batch = new SpriteBatch();
		font = new BitmapFont();
		assets = new Assets();
		settings = new GamePrefs();
		// ScreensManager and SoundPlayer receive the game itself and are built after assets and
		// settings.
		screens = new ScreensManager(this);
		sounds = new SoundPlayer(this);
	}

	@Override
	public void dispose() {
		// super.dispose() hides the current screen before the batch, font, assets and screens are
		// released.
		super.dispose();
		batch.dispose();
		font.dispose();
		assets.dispose();
		screens.dispose();
		Gdx.app.log(logTag, "Disposing game...");
	}

	@Override
	public void pause() {
		super.pause();
		Gdx.app.log(logTag, "Pausing game...");
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		Gdx.app.log(logTag, "Resizing game: "+width+"x"+height);

		// The first resize finds no screen and installs the LoadingScreen; later resizes are only
		// forwarded by super.resize to the current screen.
		if(getScreen() == null)
			setScreen(new LoadingScreen(this));
	}

	@Override
	public void resume() {
		super.resume();
		Gdx.app.log(logTag, "Resuming game...");
	}

	@Override
	public void setScreen(Screen screen) {
		// screen must be non-null: getClass() on a null argument throws after super.setScreen has
		// already run.
		super.setScreen(screen);
		Gdx.app.log(logTag, "Setting screen: "+screen.getClass().getSimpleName());
	}
}
