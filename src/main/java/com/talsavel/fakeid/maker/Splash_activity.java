/*
 * Shows a full-screen splash, then opens Start_Btn_Activity, either after an interstitial ad has
 * been shown and closed or, when no ad is shown, after a timeout. The Ad_Waiting flag decides
 * which of the competing callbacks and timers may move on.
 */
package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_activity extends Activity {

    TextView version_name;
    Boolean full_Ad = false;
    private InterstitialAd interstitialAd;
    private int TIME_OUT = 3000;
    private Boolean isLoaded = true;
    boolean Ad_Waiting = false;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // Fallback after 15 s for an ad that neither loads nor fails; once the ad has been shown,
        // this timer does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Ad_Waiting) {
                    GoToMainScreen();
                }
            }
        }, 15000);

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(Splash_activity.this);
        interstitialAd.setAdUnitId(Ad_Global.AD_Full);
        interstitialAd.loadAd(adRequest);

        // Showing the ad or leaving the screen clears Ad_Waiting, so pending timers and late loads
        // do nothing afterwards.
        Ad_Waiting = true;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only while still waiting, so a load that arrives after a timer has
                // already moved on is ignored.
                if (interstitialAd.isLoaded()) {
                    if (Ad_Waiting) {
                        Ad_Waiting=false;
                        interstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // After a failed load, waits TIME_OUT (3000 ms) so the splash stays visible before
                // moving on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Waiting) {
                            GoToMainScreen();
                        }
                    }
                }, TIME_OUT);
            }

            @Override
            public void onAdClosed() {
                // Once showing the ad has cleared Ad_Waiting, both timers do nothing, so closing
                // the ad is the only way forward.
                GoToMainScreen();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }


    /**
     * Clears Ad_Waiting first so a pending timer cannot open the main screen a second time, then
     * replaces the splash with that screen.
     */
    private void GoToMainScreen() {
        Ad_Waiting = false;
        Intent mainIntent = new Intent(this, Start_Btn_Activity.class);
        startActivity(mainIntent);
        finish();
    }
}
