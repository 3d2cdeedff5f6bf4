/*
 * Base class for banner ad listeners, with empty defaults so a subclass overrides only the events
 * it needs.
 */
package com.obdatra.app.lib.ads;

import com.google.android.gms.ads.AdView;

public abstract class OnBannerAdsCallBack {

    public void onAdClosed() {
    }


    public void onAdFailedToLoad() {
    }

    public void onAdLeftApplication() {
    }


    public void onAdLoaded() {
    }


    public void onAdOpened() {
    }

    /**
     * Passes the loaded banner view itself, alongside the no-argument onAdLoaded.
     */
    public void onAdLoaded(AdView adView) {
    }
}
