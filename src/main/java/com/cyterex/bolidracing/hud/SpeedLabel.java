/*
 * Builds a speed display from an icon and a label that shows the given value followed by the
 * localized "speedUnit" text. The group's size is set once from the icon and the label's width at
 * build time.
 */
package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

public final class SpeedLabel extends Group {

	public final I18NBundle bundle;
	public final Label speedText;
	
	public SpeedLabel(I18NBundle bundle, Skin assets, int speedValue) {
		this.bundle = bundle;
		
		Image speedImage = new Image(assets.getDrawable("speed"));
		addActor(speedImage);
		
		speedText = new Label(speedValue + " " + bundle.get("speedUnit"), assets, "red-large-aln");
		// The label starts at the icon's right edge, with y = h / 2 * 0.75 - 3. For a 40-high icon
		// that is 40 / 2 * 0.75 - 3 = 12.
		speedText.setPosition(speedImage.getWidth(), 
				speedImage.getHeight()/2 * 0.75f - 3);
		addActor(speedText);
		
		setSize(speedImage.getWidth() + speedText.getWidth(), speedImage.getHeight());
	}
}
