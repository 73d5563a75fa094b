// Stand-in for the ad service's AdRequest (ad services are not rebuilt here; see README).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** No ad ever fills: the listener that is set by then hears of the failure later, on the main thread. */
    interface Listened {
        AdListener listener();
    }

    static void failLater(final Listened ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.listener() != null) {
                    ad.listener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
