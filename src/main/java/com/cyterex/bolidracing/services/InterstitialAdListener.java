package com.cyterex.bolidracing.services;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.a_2;

final class InterstitialAdListener extends a_2 {

	final InterstitialAdManager manager;
		
	InterstitialAdListener(InterstitialAdManager manager) {
		this.manager = manager;
	}
	
    /**
     * Success leaves the flags alone; loading stays true until the ad is shown.
     */
    @Override
    public final void a() { Gdx.app.log(InterstitialAdManager.TAG, "InterstitialAd loaded successfully"); }
    
    /**
     * On failure both flags go back to idle, so the next loadInterstitial() can request a new ad.
     */
    @Override
    public final void a(int errorCode) {
    	Gdx.app.log(InterstitialAdManager.TAG, "InterstitialAd loading failed, ErrorCode [" + errorCode + "]"); 
    	manager.loading = false;
    	manager.readyToLoad = true;
    }
}
