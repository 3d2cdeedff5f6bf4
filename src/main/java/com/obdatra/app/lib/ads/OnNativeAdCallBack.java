/*
 * Listener for native ad events with empty defaults; onUnifiedNativeAdLoaded hands over the loaded
 * ad for display.
 */
package com.obdatra.app.lib.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class OnNativeAdCallBack {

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


    public void onAdOpened() {
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    }

}
