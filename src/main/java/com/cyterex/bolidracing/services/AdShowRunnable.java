package com.cyterex.bolidracing.services;

import com.badlogic.gdx.Gdx;

final class AdShowRunnable implements Runnable {
	
	final InterstitialAdManager owner;

	AdShowRunnable(InterstitialAdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        // interstitial stays null until the first AdLoader has run its background step.
        if (owner.interstitial == null) { return; }
        if (owner.interstitial.a()) {
			Gdx.app.log(InterstitialAdManager.TAG, "InterstitialAd is showing...");
	        owner.interstitial.b();
	        // After showing, the flags reset so the next loadInterstitial() loads a fresh ad. If the ad is
	        // not ready, the flags stay as they are.
	        owner.loading = false;
	        owner.readyToLoad = true;
        } else {
            Gdx.app.log(InterstitialAdManager.TAG, "InterstitialAd not loaded yet, showing canceled");
        }
	}

}
