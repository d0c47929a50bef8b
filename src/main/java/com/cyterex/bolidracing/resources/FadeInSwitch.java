/*
 * The last step of the fade-in transition, which switches the game from ScreensManager to the
 * stored next screen.
 */
package com.cyterex.bolidracing.resources;

final class FadeInSwitch implements Runnable {

	final ScreensManager manager;
	
	FadeInSwitch(ScreensManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {		
		manager.game.setScreen(manager.nextScreen);
	}
}
