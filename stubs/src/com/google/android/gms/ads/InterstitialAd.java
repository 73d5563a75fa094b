// Stand-in for the ad service's InterstitialAd (ad services are not rebuilt here; see README): it never loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.Listened {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.failLater(this);
    }

    /**
     * Always false here; the real one is true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
