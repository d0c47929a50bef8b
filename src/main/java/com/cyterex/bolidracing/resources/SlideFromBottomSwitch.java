/*
 * The last step of the slide-from-bottom transition, which switches the game to the stored next
 * screen.
 */
package com.cyterex.bolidracing.resources;

final class SlideFromBottomSwitch implements Runnable {

	final ScreensManager manager;
	
	SlideFromBottomSwitch(ScreensManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		manager.game.setScreen(manager.nextScreen);
	}
}
