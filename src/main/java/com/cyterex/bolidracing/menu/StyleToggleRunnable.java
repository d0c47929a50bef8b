package com.cyterex.bolidracing.menu;

final class StyleToggleRunnable implements Runnable {

  final StyleToggleListener listener;

  StyleToggleRunnable(StyleToggleListener listener) {
    this.listener = listener;
  }

  /**
   * Flips the stored audio setting, switches music and sounds with it and shows the matching
   * button style.
   */
  @Override public final void run() {
    if (listener.screen.soundSettings.isSoundEnabled()) {
      listener.screen.soundSettings.setSoundEnabled(false);
      listener.screen.sounds.setMusicEnabled(false);
      listener.screen.sounds.setSoundEnabled(false);

      listener.screen.soundButton.setStyle(listener.soundOffStyle);
    } else {
      listener.screen.soundSettings.setSoundEnabled(true);
      listener.screen.sounds.setMusicEnabled(true);
      listener.screen.sounds.setSoundEnabled(true);

      listener.screen.soundButton.setStyle(listener.soundOnStyle);
    }
  }
}
