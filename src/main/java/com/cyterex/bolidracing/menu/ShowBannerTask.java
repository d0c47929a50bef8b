/*
 * Timer task that, when it fires, calls RaceScreen.showBanner for the screen it was built with.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.utils.Timer.Task;

final class ShowBannerTask extends Task{
	final RaceScreen screen;
	
	ShowBannerTask(final RaceScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		RaceScreen.showBanner(screen);
	}
}
