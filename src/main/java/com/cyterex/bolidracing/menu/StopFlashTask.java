/*
 * Timer task that undoes the boost handler's flag: it plays the boost-off sound, sets the bolid
 * inactive, then hands off to RaceScreen.afterFlash.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.utils.Timer.Task;
import com.cyterex.bolidracing.resources.SoundEffect;

final class StopFlashTask extends Task{
	final RaceScreen screen;

	StopFlashTask(final RaceScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.sounds.playSound(SoundEffect.BOOST_OFF);
		screen.bolid.active = false;
		RaceScreen.afterFlash(screen);
	}
}
