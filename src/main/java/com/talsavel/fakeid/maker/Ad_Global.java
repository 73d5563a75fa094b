package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Ad_Global {

    public static AdView adView;
    public static InterstitialAd interstitial;
    public static String app_name = "Fake ID Maker";
    public static String give_package = "https://play.google.com/store/apps/details?id=com.talsavel.fakeid.maker";
    public static String file_provider = "com.talsavel.fakeid.maker.fileprovider";

    public static String AD_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static String AD_Full_ID_Test = "ca-app-pub-3940256099942544/1033173712";
    public static String AD_Full = "ca-app-pub-0000000000000000/0000000000";

    public static boolean isTestAppAds = false;
    public static boolean AdStatus = true;
    public static Boolean full_Ad = false;

    // Shows the interstitial as soon as it has loaded
    static class Ad_Listener_Class extends AdListener {
        private final InterstitialAd interstitialAd;

        Ad_Listener_Class(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdLoaded() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
        }

    }

    public static void Get_Full(Context ctx) {
        try {
            if (AdStatus)
            {
                if (isOnline(ctx)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Create an ad.
                    InterstitialAd interstitialAd = new InterstitialAd(ctx);

                    interstitialAd.setAdUnitId(isTestAppAds ? AD_Full_ID_Test : AD_Full);
                    // Start loading the ad in the background.
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new Ad_Listener_Class(interstitialAd));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adds a banner to the screen's adView container, which stays hidden unless an ad loads
    public static void Get_Banner(Activity activity) {
        final RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.adView);
        layout.setVisibility(View.GONE);
        AdView admob_banner_view = new AdView(activity);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER);
        admob_banner_view.setAdUnitId(activity.getString(R.string.ad_banner));
        layout.addView(admob_banner_view);
        admob_banner_view.loadAd(new AdRequest.Builder().build());
        admob_banner_view.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static boolean isOnline(Context ctx) {

        ConnectivityManager cManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        return (cManager.getActiveNetworkInfo() != null && cManager.getActiveNetworkInfo()
                .isConnectedOrConnecting());

    }

}
