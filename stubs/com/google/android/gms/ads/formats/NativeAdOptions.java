// Stand-in for the AdMob ad service (not rebuilt): options for native ad loads, which all answer with no ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
