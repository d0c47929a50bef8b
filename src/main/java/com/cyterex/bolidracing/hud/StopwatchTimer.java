package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Scaling;

/**
 * Builds a stopwatch display: an icon with a time label beside it that starts at "0:00,00", laid
 * out the same way as SpeedLabel. The public running flag is only stored here, and
 * StopwatchStartTask sets it.
 */
public final class StopwatchTimer extends Group {

	public final Label timeLabel;
	public boolean running;
	
	public StopwatchTimer(Skin assets) {

		Image image = new Image(assets.getDrawable("stopwatch"), Scaling.fit);
			
		addActor(image);
		
		timeLabel = new Label("0:00,00", assets, "red-large-aln");
		timeLabel.setPosition(image.getWidth(), image.getHeight()/2 * 0.75f - 3);
		addActor(timeLabel);
		
		setSize(image.getWidth() + timeLabel.getWidth(), image.getHeight());
	}
}
