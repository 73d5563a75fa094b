package com.talsavel.fakeid.maker;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Ad_Global {

    public static AdView adView;
    public static InterstitialAd interstitial;
    public static String app_name = "Fake ID Maker";
    public static String give_package = "https://play.google.com/store/apps/details?id=com.talsavel.fakeid.maker";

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

    public static boolean isOnline(Context ctx) {

        ConnectivityManager cManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        return (cManager.getActiveNetworkInfo() != null && cManager.getActiveNetworkInfo()
                .isConnectedOrConnecting());

    }

}
