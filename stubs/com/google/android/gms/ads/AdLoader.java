// Stand-in for the AdMob ad service (not rebuilt): native ad loads all fail with no fill, no ad is delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final AdListener mAdListener;

    private AdLoader(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * The request and maxNumberOfAds are ignored; the real loader requests up to that many ads.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public static final class Builder {
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdListener);
        }
    }
}
