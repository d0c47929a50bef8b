/*
 * StorageAdapter.share builds this and runs it on the UI thread. It sends the subject and text as
 * plain text through the system chooser, titled with title and started from the owner's launcher
 * activity.
 */
package com.cyterex.bolidracing.services;

import android.content.Intent;

final class ShareRunnable implements Runnable {

	final StorageAdapter owner;
	final String title, subject, text;

	ShareRunnable(StorageAdapter owner, String title, String subject, String text) {
		this.owner = owner;
		this.title = title;
		this.subject = subject;
		this.text = text;
	}

	@Override
	public final void run() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, text);
		owner.launcher.startActivity(Intent.createChooser(send, title));
	}
}
