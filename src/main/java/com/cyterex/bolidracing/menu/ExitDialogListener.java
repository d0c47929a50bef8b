/*
 * Answers the exit dialog on the main menu: after the click sound, YES quits the application and
 * NO asks the screen to hide the dialog.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.cyterex.bolidracing.dialog.ExitChoice;
import com.cyterex.bolidracing.dialog.ExitDialog;
import com.cyterex.bolidracing.resources.SoundEffect;

final class ExitDialogListener extends ExitDialog {

  final MainMenuScreen screen;

  ExitDialogListener(final MainMenuScreen screen, I18NBundle sysBundle, Skin skin) {
    super(sysBundle, skin);

    this.screen = screen;
  }

  @Override protected final void result(Object object){
    screen.sounds.playSound(SoundEffect.CLICK);

    // Choices are matched with equals; any other result leaves the dialog as it is.
    if (object.equals(ExitChoice.YES)) {
      Gdx.app.exit();
    } else if (object.equals(ExitChoice.NO)) {
      MainMenuScreen.hideExitDialog(screen);
    }
  }
}
