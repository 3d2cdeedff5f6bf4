// Stand-in for the AdMob ad service (not rebuilt): the native ad type; the service answers with no ad, so none exists.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract NativeAd.Image getIcon();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
