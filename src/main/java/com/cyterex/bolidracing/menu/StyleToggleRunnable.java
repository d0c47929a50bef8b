package com.cyterex.bolidracing.menu;

final class StyleToggleRunnable implements Runnable {

  final StyleToggleListener listener;

  StyleToggleRunnable(StyleToggleListener listener) {
    this.listener = listener;
  }

  /**
   * Flips the stored audio setting and switches music and sounds with it. activeStyle is set when
   * audio goes off, inactiveStyle when it goes back on.
   */
  @Override public final void run() {
    if (listener.screen.soundSettings.isAudioOn()) {
      listener.screen.soundSettings.setAudioOn(false);
      listener.screen.tracker.enableMusic(false);
      listener.screen.tracker.enableSounds(false);

      listener.screen.soundButton.setStyle(listener.activeStyle);
    } else {
      listener.screen.soundSettings.setAudioOn(true);
      listener.screen.tracker.enableMusic(true);
      listener.screen.tracker.enableSounds(true);

      listener.screen.soundButton.setStyle(listener.inactiveStyle);
    }
  }
}
