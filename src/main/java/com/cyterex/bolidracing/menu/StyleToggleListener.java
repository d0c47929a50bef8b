package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cyterex.bolidracing.resources.SoundEffect;

final class StyleToggleListener extends ClickListener {

  final MainMenuScreen screen;
  final ImageButtonStyle activeStyle;
  final ImageButtonStyle inactiveStyle;

  StyleToggleListener(
      MainMenuScreen screen,
      ImageButtonStyle activeStyle,
      ImageButtonStyle inactiveStyle ) {

    this.screen = screen;
    this.activeStyle = activeStyle;
    this.inactiveStyle = inactiveStyle;
  }

  /**
   * The click sound plays before the toggle, so it is still heard when audio is being turned off.
   */
  @Override public final void clicked(InputEvent event, float x, float y){
    screen.sounds.playSound(SoundEffect.CLICK);
    // The toggle runs on the render thread, one click after another.
    Gdx.app.postRunnable(new StyleToggleRunnable(this));
  }
}
