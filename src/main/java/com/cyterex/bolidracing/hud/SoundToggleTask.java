/*
 * Flips sound on or off on the render thread. It updates the saved setting and both music and
 * sound in the player, then swaps the shown icon. soundArea is removed first and added back last,
 * so it stays the topmost child, above whichever icon was just added, and keeps getting the
 * clicks.
 */
package com.cyterex.bolidracing.hud;

final class SoundToggleTask implements Runnable {
	
	final SoundToggleListener listener;

	SoundToggleTask(SoundToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		
		listener.soundToggle.soundArea.remove();
		
		if (listener.soundToggle.soundSettings.isSoundEnabled()) {
			
			listener.soundToggle.soundSettings.setSoundEnabled(false);
			listener.soundToggle.sounds.setMusicEnabled(false);
			listener.soundToggle.sounds.setSoundEnabled(false);
			listener.soundToggle.soundOnImage.remove();
			listener.soundToggle.addActor(listener.soundToggle.soundOffImage);
		
		} else {
			
			listener.soundToggle.soundSettings.setSoundEnabled(true);
			listener.soundToggle.sounds.setMusicEnabled(true);
			listener.soundToggle.sounds.setSoundEnabled(true);
			listener.soundToggle.soundOffImage.remove();
			listener.soundToggle.addActor(listener.soundToggle.soundOnImage);
		}
		
		listener.soundToggle.addActor(listener.soundToggle.soundArea);
	}
}
