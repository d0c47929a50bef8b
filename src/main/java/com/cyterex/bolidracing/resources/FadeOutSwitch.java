/*
 * The last step of the fade-out transition, which switches the game from ScreensManager to the
 * stored next screen.
 */
package com.cyterex.bolidracing.resources;

final class FadeOutSwitch implements Runnable {
	
	final ScreensManager manager;

	FadeOutSwitch(ScreensManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		manager.game.setScreen(manager.nextScreen);
	}
}
