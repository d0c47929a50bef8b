/*
 * Handles clicks on SoundToggleButton's pause image. A click does anything only while the race
 * state is RUNNING. It then plays a click sound, pauses the game music, pauses the race stopwatch
 * and sets the state to PAUSED. Because the state changes, repeated clicks pause only once, and
 * clicks in any other state do nothing.
 */
package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.SoundEffect;
import com.cyterex.bolidracing.timing.ScreenId;

final class PauseClickListener extends ClickListener {
	
	final SoundToggleButton controls;

	PauseClickListener(SoundToggleButton controls) {
		this.controls = controls;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		
		if (controls.race.state == ScreenId.RUNNING) {
			
			controls.sounds.playSound(SoundEffect.CLICK);
			controls.sounds.pauseMusic(MusicTrack.GAME);
			controls.race.stopwatch.pause();
			controls.race.state = ScreenId.PAUSED;
		}
	}
}
