package com.cyterex.bolidracing.services;

import com.cyterex.bolidracing.AndroidLauncher;
import com.cyterex.bolidracing.callbacks.Store;

/**
 * Shares a text through Android's share chooser: section is the chooser's title, key the
 * subject and value the text.
 */
public class StorageAdapter implements Store {

	final AndroidLauncher launcher;

	public StorageAdapter(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void store(String section, String key, String value) {
		// The chooser is an activity, so it starts on the UI thread.
		launcher.runOnUiThread(new ShareRunnable(this, section, key, value));
	}
}
