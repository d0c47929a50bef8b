/*
 * Builds a 225 by 100 HUD group with a sound toggle and a pause button. The sound icon shown at
 * build time follows the saved setting. An invisible image laid over the icon takes the clicks and
 * sends them to SoundToggleListener, while the pause image sends its clicks to PauseClickListener.
 * Both listeners reach into this group's package-private fields for the race, the settings and the
 * player.
 */
package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.cyterex.bolidracing.menu.RaceScreen;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.resources.SoundPlayer;

/**
 * Represents sounds controller and pause button
 */
public final class SoundToggleButton extends Group {
	
	final RaceScreen race;
	final GamePrefs soundSettings;
	final SoundPlayer sounds;
	final Image soundOnImage, soundOffImage, soundArea;
	private final Image pauseButton; 
	
	public SoundToggleButton(RaceScreen race, Skin assets, GamePrefs soundSettings, SoundPlayer sounds) {
		
		this.race = race;
		this.soundSettings = soundSettings;
		this.sounds = sounds;
		setSize(225, 100);

		soundOnImage = new Image(assets.getDrawable("sound_on"));
		soundOffImage = new Image(assets.getDrawable("sound_off"));
		
		// An Image with no drawable draws nothing. Added after the icon, it sits on top and
		// receives the touches over the 100 by 100 area.
		soundArea = new Image();
		soundArea.setSize(100, 100);
		
		if (soundSettings.isSoundEnabled()) {
			addActor(soundOnImage);
		} else {
			addActor(soundOffImage);
		}
		
		addActor(soundArea);
		
		pauseButton = new Image(assets.getDrawable("pause"));
		// The pause button sits at x = 100 * 1.25 = 125, leaving a 25-pixel gap after the sound
		// area.
		pauseButton.setPosition(soundArea.getWidth() * 1.25f, 0);
		addActor(pauseButton);
		
		soundArea.addListener(new SoundToggleListener(this));
		pauseButton.addListener(new PauseClickListener(this));
	}
}
