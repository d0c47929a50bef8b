/*
 * Starts asset loading once the loading screen's splash has faded in. It raises loadStarted,
 * queues the textures, atlases, music and sounds on the shared asset manager, and schedules the
 * splash-to-logo hand-off, whose last step runs a DelayRunnable that sets delayPassed, the second
 * condition the screen's render waits on.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cyterex.bolidracing.resources.Assets;

final class LoadAssetsRunnable implements Runnable {

  final LoadingScreen screen;

  LoadAssetsRunnable(LoadingScreen screen) {
    this.screen = screen;
  }

  /**
   * Runs as the splash's last action inside stage.act, so the same render call sees loadStarted
   * right afterwards and starts polling the asset manager. From here the splash is removed and the
   * logo appears at 1.5 seconds, and delayPassed is set at 3 seconds.
   */
  @Override public final void run() {
    // Set loading flag
    screen.loadStarted = true;

    // Queue assets
    Assets assets = screen.game.assets;
    // Registered before queuing so load failures are reported to the Assets object.
    assets.assetManager.setErrorListener(assets);
    // These calls only queue; the files are read as the loading screen's render keeps calling the
    // assets update.
    assets.assetManager.load("images/menu_bg.jpg", Texture.class);
    assets.assetManager.load("skins/mainMenuSkin.pack", TextureAtlas.class);
    assets.assetManager.load("skins/levelMenuSkin.pack", TextureAtlas.class);
    assets.assetManager.load("images/b1_game_bg.jpg", Texture.class);
    assets.assetManager.load("images/b2_game_bg.jpg", Texture.class);
    assets.assetManager.load("images/b3_game_bg.jpg", Texture.class);
    assets.assetManager.load("images/b4_game_bg.jpg", Texture.class);
    assets.assetManager.load("images/b5_game_bg.jpg", Texture.class);
    assets.assetManager.load("skins/gameSkin.pack", TextureAtlas.class);
    assets.assetManager.load("musics/menu.mp3", Music.class);
    assets.assetManager.load("musics/game.mp3", Music.class);
    assets.assetManager.load("sounds/click.mp3", Sound.class);
    assets.assetManager.load("sounds/bolid_start.mp3", Sound.class);
    assets.assetManager.load("sounds/bolid_lock.mp3", Sound.class);
    assets.assetManager.load("sounds/collision.mp3", Sound.class);
    assets.assetManager.load("sounds/boost_on.mp3", Sound.class);
    assets.assetManager.load("sounds/boost_off.mp3", Sound.class);
    assets.assetManager.load("sounds/win.mp3", Sound.class);
    assets.assetManager.load("sounds/lose.mp3", Sound.class);
    assets.assetManager.load("sounds/rate.mp3", Sound.class);

    // Add loading text
    screen.stage.addActor(screen.loadingLabel);

    // Create splash fading completion sequence
    screen.splash.addAction(
        Actions.sequence(
            Actions.delay(LoadingScreen.SPLASH_DELAY),
            Actions.removeActor()));

    // Create logo fading completion sequence
    screen.logo.addAction(
        Actions.sequence(
            Actions.delay(LoadingScreen.SPLASH_DELAY),
            Actions.alpha(1.0f),
            Actions.delay(LoadingScreen.SPLASH_DELAY),
            Actions.run( new DelayRunnable(this))));
  }
}
