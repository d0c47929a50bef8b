/*
 * Background task for AdLoadRunnable. doInBackground creates the owner's interstitial and returns
 * adRequest; onPostExecute, which AsyncTask runs on the main thread, passes that request and then
 * the manager's adListener to the interstitial.
 */
package com.cyterex.bolidracing.services;

import android.os.AsyncTask;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;

final class AdLoader extends AsyncTask<Void, Void, b_2> {

		final InterstitialAdManager owner;
		
		AdLoader(InterstitialAdManager owner) {
			this.owner = owner;
		}
		
		@Override
        protected final b_2 doInBackground(Void... params) {
        	owner.interstitial = new com.google.android.gms.ads.f(owner.launcher);
            owner.interstitial.a("ca-app-pub-0000000000000000/0000000000");
            return new c_2().a();
        }
        
        @Override
        protected final void onPostExecute(b_2 adRequest) {
            // A null adRequest leaves the interstitial without a request or a listener.
            if (adRequest != null) {
                owner.interstitial.a(adRequest);
                owner.interstitial.a(owner.adListener);
            }
        }

}
