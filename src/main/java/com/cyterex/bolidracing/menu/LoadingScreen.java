/*
 * Shows a splash and then a logo while the game's assets load, then fades into the main menu. show
 * fades the splash in over one second and hands off to LoadAssetsRunnable; render advances the
 * stage and moves on only when the asset manager reports done and DelayRunnable has set
 * delayPassed.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.resources.ScreenManager;

public final class LoadingScreen extends BaseScreen {

  // ---------------------------------------------------------------------------
  // | Constants                                                               |
  // ---------------------------------------------------------------------------

  static final float SPLASH_DELAY = 1.5f;

  
  // ---------------------------------------------------------------------------
  // | Instance Variables                                                      |
  // ---------------------------------------------------------------------------

  Stage stage;

  Image splash;
  Image logo;
  Label loadingLabel;

  /**
   * Set by LoadAssetsRunnable and cleared once the transition is queued, so the main menu
   * transition is prepared only once.
   */
  boolean loadStarted;
  /**
   * Set by DelayRunnable when the logo sequence ends, so the logo stays up even if the assets
   * finish quickly.
   */
  boolean delayPassed;

  
  // ---------------------------------------------------------------------------
  // | Constructor                                                             |
  // ---------------------------------------------------------------------------

  public LoadingScreen(BolidGame game) {
    super(game);
  }

  
  // ---------------------------------------------------------------------------
  // | Interface Screen                                                        |
  // ---------------------------------------------------------------------------

  @Override public final void dispose() {
    super.dispose();
    // Releases the stage built in show; since the base hide calls dispose, this happens when the
    // screen is hidden.
    stage.dispose();
  }

  @Override public final void hide() {
    super.hide();
  }

  @Override public final void pause() {
    super.pause();
  }

  @Override public final void render(float delta) {
    // The base clears the frame first. Below, act clamps delta to one thirtieth of a second: after
    // a 0.5 second stall the actions advance only about 0.033 seconds, so the splash timings
    // stretch rather than skip.
    super.render(delta);

    // Render the stage first
    stage.act(Math.min(delta, 1f / 30f));
    stage.draw();

    // Check for loading state
    if (loadStarted) {
      // update() sits left of && so it runs every frame and loading progresses while the delay is
      // still running; with the operands swapped, loading would not advance until delayPassed.
      if (game.assets.update() && delayPassed) {
        // Cleared at once so later frames do not queue another transition while the fade runs.
        loadStarted = false;

        // The prompt shows once: after it has been shown, the main menu gets false.
        if (game.services.isSignInPromptShown()) {
          game.screens.prepareTransition(ScreenManager.FADE_IN, new MainMenuScreen(game, false, game.services.isAutoSignIn()));
        } else {
          game.screens.prepareTransition(ScreenManager.FADE_IN, new MainMenuScreen(game, true, game.services.isAutoSignIn()));
        }
      }
    }
  }

  @Override public final void resize(int width, int height) {
    super.resize(width, height);
  }

  @Override public final void resume() {
    super.resume();
  }

  @Override public final void show() {
    super.show();

    // Create stage
    stage = new Stage(viewport);

    // Retrieve assets
    I18NBundle sysBundle = game.assets.bundle;
    BitmapFont plainFont = game.assets.font;
    Texture splashTexture = game.assets.splashTexture;
    Texture logoTexture = game.assets.logoTexture;

    // Set linear interpolation
    splashTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

    // Build images
    splash = new Image(splashTexture);
    logo = new Image(logoTexture);

    // Set actors position
    splash.setPosition(480f, 270f, Align.center);
    // Both images are centred at (480, 270), the middle of the 960 by 540 world, so the logo takes
    // the splash's place.
    logo.setPosition(480f, 270f, Align.center);

    // Set initial logo alpha
    logo.setColor(1, 1, 1, 0);

    // Build splash sequence
    splash.addAction(
      Actions.sequence(
          Actions.alpha(0f),
          Actions.fadeIn(1f),
          Actions.run( new LoadAssetsRunnable(this))));

    // Build loading label
    loadingLabel = new Label(
            sysBundle.get("loading"),
            new LabelStyle(
                    plainFont,
                    new Color(0.98f, 0.745f, 0.118f, 1f)));

    // Set label position
    loadingLabel.setPosition(480f, 135f, Align.center);

    // Add actors to stage
    stage.addActor(splash);
    // The logo is added after the splash so it draws on top; it stays invisible until its alpha is
    // set to 1.
    stage.addActor(logo);
  }
}
