package com.cyterex.bolidracing.callbacks;

/**
 * The interstitial ad: loaded when a race starts, shown when it ends.
 */
public interface Lifecycle {
    void loadInterstitial();

    void showInterstitial();
}
