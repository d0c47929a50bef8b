/*
 * Starts a sign-in the user asked for. It writes a zero to KEY_SIGN_IN_CANCELLATIONS in
 * GAMEHELPER_SHARED_PREFS, sets helper.d to false and helper.m to true, and then follows one of
 * three paths depending on the helper's state.
 */
package com.cyterex.bolidracing.services;

import android.content.SharedPreferences;

final class BeginSignInRunnable implements Runnable {

	final PlayGamesService owner;
	
	BeginSignInRunnable(PlayGamesService owner) { this.owner = owner; }
	
	@Override
	public final void run() {
		com.google.b.a.a.a helper = owner.helper;
		helper.b("beginUserInitiatedSignIn: resetting attempt count.");
		SharedPreferences.Editor editor = helper.f_2.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
		editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
		// commit writes at once, before any branch runs.
		editor.commit();
		helper.d = false;
		helper.m = true;
		// This is the same helper.k.d() check that PlayGamesService.isSignedIn uses; when it
		// holds, helper.a(true) is called directly.
		if (helper.k.d()) {
			com.google.b.a.a.a.c("beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
			helper.a(true);
		} else if (helper.b) {
			com.google.b.a.a.a.c("beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
		} else {
			helper.b("Starting USER-INITIATED sign-in flow.");
			helper.n = true;
			// a pending connection result means an earlier sign-in flow can be resumed
			if (helper.o != null) {
				helper.b("beginUserInitiatedSignIn: continuing pending sign-in flow.");
				// helper.b is set before either call, so another run before it clears takes the
				// middle branch.
				helper.b = true;
				helper.d();
			} else {
				helper.b("beginUserInitiatedSignIn: starting new sign-in flow.");
				helper.b = true;
				helper.b();
			}
		}
	}

}
