package com.cyterex.bolidracing.services;

import com.badlogic.gdx.Gdx;

final class AdLoadRunnable implements Runnable {
	
	final InterstitialAdManager owner;
	
	AdLoadRunnable(InterstitialAdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// While a load is pending this does nothing, so repeated loadInterstitial() calls request at most one
		// ad.
		if (owner.loading || !owner.readyToLoad) { return; }
        Gdx.app.log(InterstitialAdManager.TAG, "InterstitialAd is loading...");
		
		new AdLoader(owner).execute();
        
        owner.loading = true;
        owner.readyToLoad = false;
	}

}
