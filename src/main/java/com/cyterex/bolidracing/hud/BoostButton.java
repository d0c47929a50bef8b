/*
 * Shows a boost indicator as a group that holds one of two images, starting with the off image.
 * reset animates the return to off: it shrinks the group, swaps the images through BoostOffSwap,
 * then grows it back. The boosted flag makes reset act only once per boost.
 */
package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public final class BoostButton extends Group {
	
	Image boostOnImage;
	Image boostOffImage;
	public boolean boosted;
	
	public BoostButton(Skin assets) {
		
		boostOnImage = new Image(assets.getDrawable("boost_on"));
		boostOffImage = new Image(assets.getDrawable("boost_off"));
		setSize(boostOffImage.getWidth(), boostOffImage.getHeight());
		// Scale actions shrink and grow around the button's middle.
		setOrigin(Align.center);
		addActor(boostOffImage);
		
		boosted = false;
	}
	
	public final void reset() {
		
		if (boosted) {
			// From scale 1, scaleBy -1 reaches 0 after 0.5 s, so the image swap happens while the
			// button is invisible, and +1 restores scale 1 by 1.0 s.
			Action boostOn = Actions.sequence(Actions.scaleBy(-1, -1, 0.5f, Interpolation.swingIn),
					Actions.run(new BoostOffSwap(this)),
					Actions.scaleBy(1, 1, 0.5f, Interpolation.swingOut));
			addAction(boostOn);
			
			boosted = false;
		}
	}
}
