/*
 * A Runnable that BoostButton.reset runs mid-animation to replace the button's on image with its
 * off image.
 */
package com.cyterex.bolidracing.hud;

final class BoostOffSwap implements Runnable {

	final BoostButton boost;
	
	BoostOffSwap(BoostButton boost) {
		this.boost = boost;
	}
	
	@Override
	public final void run() {
		boost.removeActor(boost.boostOnImage);
		boost.addActor(boost.boostOffImage);
	}
}
