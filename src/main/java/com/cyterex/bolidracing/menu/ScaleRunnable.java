package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cyterex.bolidracing.hud.BoostButton;
import com.cyterex.bolidracing.hud.BoostOnSwap;
import com.cyterex.bolidracing.resources.SoundEffect;

/**
 * Boost handler: plays the boost sound, speeds the road up to twice the base speed, marks the bolid
 * flashing and starts the boost.
 */
final class ScaleRunnable implements Runnable{
	final RaceScreen screen;

	ScaleRunnable(final RaceScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.sounds.playSound(SoundEffect.BOOST_ON);
		screen.road.accelerateTo(2 * screen.baseSpeed, 120);
		final BoostButton button = screen.boostButton;
		// The boosted flag lets the shrink, swap and grow animation run once per button; later
		// boosts skip it.
		if (!button.boosted) {
			// Scale changes by -1 then +1, half a second each, so the button ends at its starting
			// scale and the swap happens at the smallest point.
			button.addAction(Actions.sequence(Actions.scaleBy(-1, -1, .5f, Interpolation.swingIn),
					Actions.run(new BoostOnSwap(button)),
					Actions.scaleBy(1, 1, .5f, Interpolation.swingOut)));
			button.boosted = true;
		}
		screen.bolid.active = true;
		RaceScreen.startBoost(screen);
	}
}
