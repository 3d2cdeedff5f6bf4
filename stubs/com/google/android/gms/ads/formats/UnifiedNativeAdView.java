// Stand-in for the AdMob ad service (not rebuilt): a plain FrameLayout for XML; with no ad there is nothing to track.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
