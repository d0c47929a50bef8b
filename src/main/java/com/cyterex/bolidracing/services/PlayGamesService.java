/*
 * Implements the game's Session calls on top of helper and registers itself as the helper's
 * listener. The constructor runs the helper's one-time setup inline: it rejects a second setup,
 * builds the API client from the bits in helper.l, and stores the client in helper.k. Achievements
 * and scores are sent only while isSignedIn() holds. The prompt and auto sign-in flags are
 * booleans in GAMEHELPER_SHARED_PREFS, the same preferences file where BeginSignInRunnable writes
 * its cancellation count.
 */
package com.cyterex.bolidracing.services;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.api.o;
import com.cyterex.bolidracing.AndroidLauncher;
import com.cyterex.bolidracing.callbacks.Session;

public class PlayGamesService implements com.google.b.a.a.c, Session {
	
	public static final String TAG = PlayGamesService.class.getName();
	
    /**
     * Preference file and keys for the two flags; readers default to false when a key was never
     * written.
     */
    private final String prefsName;
    private final String signInPromptKey;
    private final String autoSignInKey;
    
    private final AndroidLauncher activity;
    public final com.google.b.a.a.a helper;
    
    public PlayGamesService(AndroidLauncher activity) {
    	prefsName = "GAMEHELPER_SHARED_PREFS";
    	signInPromptKey = "SIGN_IN_PROMPT";
    	autoSignInKey = "AUTO_SIGN_IN";
    	
    	this.activity = activity;
    	helper = new com.google.b.a.a.a(activity);
    	helper.f();
    	
    	// one-time setup: register this listener and build the API client for the requested clients
    	if (helper.a) {
    		com.google.b.a.a.a.d("GameHelper: you cannot call GameHelper.setup() more than once!");
    		// Fails fast instead of building a second client on the same helper.
    		throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
    	}
    	// The listener is registered before the client is built.
    	helper.w = this;
    	helper.b("Setup: requested clients: " + helper.l);
    	// A builder is created only if none is already stored in helper.g_2.
    	if (helper.g_2 == null) {
    		if (helper.a) {
    			com.google.b.a.a.a.d("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
    			throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
    		}
    		o builder = new o(helper.e_3, helper, helper);
    		// Each set bit adds one pair of entries; for example, helper.l = 3 adds the games and
    		// plus pairs and skips the two higher bits.
    		if ((helper.l & 1) != 0) {
    			builder.a(com.google.android.gms.games.c.c, helper.h);
    			builder.a(com.google.android.gms.games.c.b);
    		}
    		if ((helper.l & 2) != 0) {
    			builder.a(com.google.android.gms.plus.d.c);
    			builder.a(com.google.android.gms.plus.d.d);
    		}
    		if ((helper.l & 4) != 0) {
    			builder.a(com.google.android.gms.a.a.c);
    			builder.a(com.google.android.gms.a.a.b);
    		}
    		if ((helper.l & 8) != 0) {
    			builder.a(com.google.android.gms.drive.a.c);
    			builder.a(com.google.android.gms.drive.a.f);
    		}
    		helper.g_2 = builder;
    	}
    	// The client is built and the builder dropped, and helper.a is marked last, so a later
    	// setup attempt hits the check above.
    	helper.k = helper.g_2.a();
    	helper.g_2 = null;
    	helper.a = true;
    }
    
	@Override
	public final void unlockAchievement(String achievementId) {
		if (isSignedIn()) {
			Gdx.app.log(TAG, "Unlock achievement id [" + achievementId + "]");
			// When not signed in, the unlock is dropped without an error.
			com.google.android.gms.games.c.g.a(helper.a(), achievementId);
		}
	}

	@Override
	public final void submitScore(String leaderboardId, long score) {
		if (isSignedIn()) {
			Gdx.app.log(TAG, "Submit score [" + score + "] to leaderboard id [" + leaderboardId + "]");
			// When not signed in, the score is dropped without an error.
			com.google.android.gms.games.c.j.a(helper.a(), leaderboardId, score);
		}
	}

	@Override
	public final void setSignInPromptShown(boolean shown) {
		final SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, 0)
				.edit();
        editor.putBoolean(signInPromptKey, shown);
        // apply writes in the background, unlike the commit in BeginSignInRunnable.
        editor.apply();
	}

	@Override
	public final boolean isSignedIn() { return helper.k != null && helper.k.d(); }

	@Override
	public final void signIn() { 
		// The sign-in steps run on the activity's UI thread.
		activity.runOnUiThread(new BeginSignInRunnable(this)); 
	}
	
    public final void setAutoSignIn(boolean isAutoSignIn) {
    	final SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, 0)
				.edit();
        editor.putBoolean(autoSignInKey, isAutoSignIn);
        editor.apply();
    }

	@Override
	public final void showLeaderboards() {
		// The result comes back to the activity's onActivityResult with request code 100;
		// achievements use 101.
		activity.startActivityForResult(com.google.android.gms.games.c.j.a(helper.a()), 100);
	}

	@Override
	public final void showAchievements() {
		activity.startActivityForResult(com.google.android.gms.games.c.g.a(helper.a()), 101);
	}
	
	@Override
	public final boolean isSignInPromptShown() {
		final SharedPreferences prefs = activity.getSharedPreferences(prefsName, 0);
		// Returns false until setSignInPromptShown has stored a value.
		return prefs.getBoolean(signInPromptKey, false);
	}
	
	@Override
	public final boolean isAutoSignIn() {
		final SharedPreferences prefs = activity.getSharedPreferences(prefsName, 0);
		// Returns false until setAutoSignIn has stored a value.
		return prefs.getBoolean(autoSignInKey, false);
	}

}
