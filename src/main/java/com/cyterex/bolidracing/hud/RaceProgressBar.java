/*
 * Builds a 300 by 30 race progress bar from a thin nine-patch slot and a small car icon picked by
 * car type. The icon is placed at x -4 and is public. This class never moves it after building.
 */
package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.cyterex.bolidracing.timing.BoltType;

public final class RaceProgressBar extends Group {

	public final Image carIcon;
	
	public RaceProgressBar(int type, Skin assets) {
		
		setSize(300, 30);
		
		// The nine-patch keeps a 1-pixel border on each side fixed, so the outline stays crisp
		// when stretched to 300 by 8.
		NinePatch slotOutline = new NinePatch(assets.getRegion("progress_bar"), 
				1, 1, 1, 1);
		Image slot = new Image(slotOutline);
		// An 8-high slot at y 11 sits centered in the 30-high group, since 11 + 8 + 11 = 30.
		slot.setPosition(0, 11);
		slot.setSize(300, 8);
		addActor(slot);
		
		if (type == BoltType.B1) {
			carIcon = new Image(assets.getDrawable("b1_bolid_mini"));
		} else if (type == BoltType.B2) {
			carIcon = new Image(assets.getDrawable("b2_bolid_mini"));
		} else if (type == BoltType.B3) {
			carIcon = new Image(assets.getDrawable("b3_bolid_mini"));
		} else if (type == BoltType.B4) {
			carIcon = new Image(assets.getDrawable("b4_bolid_mini"));
		} else if (type == BoltType.B5) {
			carIcon = new Image(assets.getDrawable("b5_bolid_mini"));
		} else {
			// A type that matches no car gets an empty image, so the bar still builds but draws no
			// icon.
			carIcon = new Image();
		}
		carIcon.setPosition(-4, 0);
		addActor(carIcon);
	}
}
