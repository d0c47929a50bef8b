/*
 * Answers the sign-in dialog on the main menu after the click sound. SIGN_IN starts sign-in
 * through the game services and then hides the prompt, HOME only hides it, and any other result
 * leaves it open.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.cyterex.bolidracing.dialog.SignInChoice;
import com.cyterex.bolidracing.dialog.SignInDialog;
import com.cyterex.bolidracing.resources.SoundEffect;

final class SignInResultListener extends SignInDialog {

  final MainMenuScreen screen;

  SignInResultListener(final MainMenuScreen screen, I18NBundle sysBundle, Skin skin) {
    super(sysBundle, skin);

    this.screen = screen;
  }

  @Override protected final void result(Object object){
    screen.sounds.playSound(SoundEffect.CLICK);

    if (object.equals(SignInChoice.SIGN_IN)) {
      screen.game.services.signIn();
      MainMenuScreen.hideSignInPrompt(screen);
    } else if (object.equals(SignInChoice.HOME)) {
      MainMenuScreen.hideSignInPrompt(screen);
    }
  }
}
