package com.cyterex.bolidracing.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cyterex.bolidracing.resources.SoundEffect;

final class SoundToggleListener extends ClickListener {
	
	final SoundToggleButton soundToggle;

	SoundToggleListener(SoundToggleButton soundToggle) {
		this.soundToggle = soundToggle;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		
		// Click plays before the toggle, so it is heard even when turning sound off.
		soundToggle.sounds.playSound(SoundEffect.CLICK);
		// The toggle changes the group's children, so it runs on the render thread.
		Gdx.app.postRunnable(new SoundToggleTask(this));
	}
}
