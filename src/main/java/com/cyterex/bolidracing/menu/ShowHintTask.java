/*
 * Timer task that, when it fires, calls RaceScreen.showHint for the screen it was built with.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.utils.Timer.Task;

final class ShowHintTask extends Task{
	final RaceScreen screen;

	ShowHintTask(final RaceScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		RaceScreen.showHint(screen);
	}
}
