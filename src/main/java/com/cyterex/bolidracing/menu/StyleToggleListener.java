/*
 * Handles clicks on the main menu's sound button: it plays the click sound and posts a
 * StyleToggleRunnable that flips the audio setting and swaps the button between the two styles
 * kept here.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cyterex.bolidracing.resources.SoundEffect;

final class StyleToggleListener extends ClickListener {

  final MainMenuScreen screen;
  final ImageButtonStyle soundOffStyle;
  final ImageButtonStyle soundOnStyle;

  StyleToggleListener(
      MainMenuScreen screen,
      ImageButtonStyle soundOffStyle,
      ImageButtonStyle soundOnStyle ) {

    this.screen = screen;
    this.soundOffStyle = soundOffStyle;
    this.soundOnStyle = soundOnStyle;
  }

  @Override public final void clicked(InputEvent event, float x, float y){
    // The click sound plays here, before the posted toggle changes the audio settings.
    screen.sounds.playSound(SoundEffect.CLICK);
    // The toggle runs on the render thread, one click after another.
    Gdx.app.postRunnable(new StyleToggleRunnable(this));
  }
}
