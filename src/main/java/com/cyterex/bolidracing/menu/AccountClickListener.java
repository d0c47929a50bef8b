/*
 * Handles a click on the main menu's account button: after the click sound it opens the game
 * services' leaderboards, or shows the screen's sign-in prompt when no player is signed in.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cyterex.bolidracing.resources.SoundEffect;

final class AccountClickListener extends ClickListener {

  final MainMenuScreen screen;

  AccountClickListener(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override public final void clicked(InputEvent event, float x, float y) {
    screen.sounds.playSound(SoundEffect.CLICK);

    // When not signed in, the sign-in prompt is shown instead of the leaderboards.
    if (screen.game.services.isSignedIn()) {
      screen.game.services.showLeaderboards();
    } else {
      MainMenuScreen.showSignInPrompt(screen);
    }
  }
}
