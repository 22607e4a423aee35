package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (an ad service is not rebuilt here): nothing is
 * loaded, so isLoaded is always false and show does nothing.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id, which the real class keeps for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
