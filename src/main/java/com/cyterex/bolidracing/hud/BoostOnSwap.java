/*
 * A Runnable that swaps a BoostButton from its off image to its on image, the reverse of
 * BoostOffSwap.
 */
package com.cyterex.bolidracing.hud;

public final class BoostOnSwap implements Runnable {

	final BoostButton boost;
	
	public BoostOnSwap(BoostButton boost) {
		this.boost = boost;
	}
	
	@Override
	public final void run() {
		boost.removeActor(boost.boostOffImage);
		boost.addActor(boost.boostOnImage);
	}
}
