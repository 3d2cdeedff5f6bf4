/*
 * Listener for interstitial ad events; only createNewInterstitialAd is required, and AdsPreLoader
 * uses it to store each new ad.
 */
package com.obdatra.app.lib.ads;

import com.google.android.gms.ads.InterstitialAd;

public abstract class OnInterstitialAdCallBack {

    public abstract void createNewInterstitialAd(InterstitialAd ad);


    public void onAdClicked() {
    }

    public void onAdClosed() {
    }


    public void onAdFailedToLoad() {
    }


    public void onAdImpression() {
    }


    public void onAdLeftApplication() {
    }


    public void onAdLoaded() {
    }

}
