/*
 * The last step of the slide-from-top transition, which switches the game to the next screen.
 */
package com.cyterex.bolidracing.resources;

final class SlideFromTopSwitch implements Runnable {

	final ScreensManager manager;
	
	SlideFromTopSwitch(ScreensManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		manager.game.setScreen(manager.nextScreen);
	}
}
