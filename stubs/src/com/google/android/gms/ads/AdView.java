// Stand-in for the ad service's banner view (ad services are not rebuilt here; see README): an empty view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements AdRequest.Listened {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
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

    /**
     * The real AdView requires size and unit ID set first; no check here.
     */
    public void loadAd(AdRequest request) {
        AdRequest.failLater(this);
    }
}
