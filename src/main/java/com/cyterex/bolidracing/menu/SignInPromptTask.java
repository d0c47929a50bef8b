/*
 * Timer task that stores the menu's prompt flag with the game services, then opens the sign-in
 * prompt unless it is already open.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.utils.Timer.Task;

final class SignInPromptTask extends Task {
	
	final MainMenuScreen menu;
	
	SignInPromptTask(MainMenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		menu.game.services.setSignInPromptShown(menu.signInPromptEnabled);
		MainMenuScreen.showSignInPrompt(menu);
	}

}
