/*
 * Gives every menu screen a camera, a 960 by 540 world viewport that fills the window, and cached
 * viewport metrics. Each lifecycle call is logged and hide also disposes, so subclasses call the
 * super methods first and let the base clear, resize and tear down.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.timing.ViewportCrop;

public abstract class BaseScreen implements Screen {

  // ---------------------------------------------------------------------------
  // | Instance Constants                                                      |
  // ---------------------------------------------------------------------------

  public final BolidGame game;
  
  protected final ViewportCrop viewportMetrics;
  public final ScalingViewport viewport;
  protected final OrthographicCamera camera;
  
  
  // ---------------------------------------------------------------------------
  // | Interface Screen                                                        |
  // ---------------------------------------------------------------------------
  
  public BaseScreen(BolidGame game) {
    this.game = game;
    this.camera = new OrthographicCamera();
    // Scaling.fill keeps the 960 by 540 world and scales it to cover the whole window, so on a
    // window of another aspect ratio part of the world falls outside the visible area.
    this.viewport = new ScalingViewport(Scaling.fill, 960, 540, camera);
    // Built after the viewport because it wraps it; resize refreshes its fields after every
    // viewport update.
    this.viewportMetrics = new ViewportCrop(viewport);
  }

  // -----------------------------------

  @Override public void dispose(){
    Gdx.app.log(BolidGame.logTag, "Disposing screen: " + this.getClass().getSimpleName());
  }

  @Override public void hide(){
    Gdx.app.log(BolidGame.logTag, "Hiding screen: " + this.getClass().getSimpleName());
    // Hiding also disposes, so a subclass's dispose override runs whenever its screen is hidden.
    dispose();
  }

  @Override public void pause () {
    Gdx.app.log(BolidGame.logTag, "Pausing screen: " + this.getClass().getSimpleName());
  }

  @Override public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    camera.update();
  }

  @Override public void resize (int width, int height) {
    Gdx.app.log(BolidGame.logTag, "Resizing screen " + this.getClass().getSimpleName() + ": " + width + "x" + height);
    // The true argument recentres the camera on the world; the metrics below read from the
    // viewport, so they are only correct after this update.
    viewport.update(width, height, true);

    // Refresh the cached viewport metrics
    viewportMetrics.leftOffset = viewport.getLeftGutterWidth();
    viewportMetrics.rightOffset = viewport.getRightGutterWidth();
    viewportMetrics.bottomOffset = viewport.getBottomGutterHeight();
    viewportMetrics.topOffset = viewport.getTopGutterHeight();
    viewportMetrics.worldWidth = (int) viewport.getWorldWidth();
    viewportMetrics.worldHeight = (int) viewport.getWorldHeight();
    // Window pixels per world unit, rounded: a 1920 pixel wide screen area over the 960 unit world
    // gives 2.
    viewportMetrics.visibleWidth = Math.round((float) viewport.getScreenWidth() / viewportMetrics.worldWidth);
    viewportMetrics.visibleHeight = Math.round((float) viewport.getScreenHeight() / viewportMetrics.worldHeight);
  }

  @Override public void resume () {
    Gdx.app.log(BolidGame.logTag, "Resuming screen: " + this.getClass().getSimpleName());
  }

  @Override public void show(){
    Gdx.app.log(BolidGame.logTag, "Showing screen: " + this.getClass().getSimpleName());
  }
}
