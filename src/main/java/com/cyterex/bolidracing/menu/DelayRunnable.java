/*
 * Runs when the logo sequence ends and marks the loading screen's minimum display time as passed.
 */
package com.cyterex.bolidracing.menu;

final class DelayRunnable implements Runnable {

  final LoadAssetsRunnable loader;

  DelayRunnable(LoadAssetsRunnable loader) {
    this.loader = loader;
  }

  @Override public final void run() {
    loader.screen.delayPassed = true;
  }
}
