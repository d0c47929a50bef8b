/*
 * Runs interstitial ads using two flags, loading and readyToLoad, shared with AdLoadRunnable,
 * AdShowRunnable and InterstitialAdListener. A load starts only when the flags are idle, and a
 * shown ad or a failed load sets them back to idle. Both public methods post their work to the
 * launcher's UI thread.
 */
package com.cyterex.bolidracing.services;

import com.google.android.gms.ads.a_2;
import com.cyterex.bolidracing.AndroidLauncher;
import com.cyterex.bolidracing.callbacks.Lifecycle;

public class InterstitialAdManager implements Lifecycle {
	
	public static final String TAG = InterstitialAdManager.class.getName();
	
	final AndroidLauncher launcher;
    com.google.android.gms.ads.f interstitial;
    a_2 adListener;
    boolean loading;
    boolean readyToLoad;
    
    private String adUnitId;
    
    public InterstitialAdManager(AndroidLauncher launcher) {
        this.launcher = launcher;
        this.adUnitId = "";
        // readyToLoad starts true so the first loadInterstitial() call can go ahead.
        readyToLoad = true;
        adListener = new InterstitialAdListener(this);
    }

	@Override
	public final void loadInterstitial() { 
		launcher.runOnUiThread(new AdLoadRunnable(this));
	}

	@Override
	public final void showInterstitial() { 
		// This shows an already loaded ad and never starts a load.
		launcher.runOnUiThread(new AdShowRunnable(this));
	}

}
