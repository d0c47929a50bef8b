/*
 * Timer task that asks the game services to start sign-in.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.utils.Timer.Task;

final class SignInTask extends Task {
	
	final MainMenuScreen menu;
	
	SignInTask(MainMenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		menu.game.services.signIn();
	}
	
}
