package com.cyterex.bolidracing.services;

import com.cyterex.bolidracing.AndroidLauncher;
import com.cyterex.bolidracing.callbacks.Store;

/**
 * Shares a text through Android's share chooser.
 */
public class StorageAdapter implements Store {

	final AndroidLauncher launcher;

	public StorageAdapter(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void share(String title, String subject, String text) {
		// The chooser is an activity, so it starts on the UI thread.
		launcher.runOnUiThread(new ShareRunnable(this, title, subject, text));
	}
}
