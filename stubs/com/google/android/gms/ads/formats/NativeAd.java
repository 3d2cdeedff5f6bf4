// Stand-in for the AdMob ad service (not rebuilt): holds the native ad image type; the service serves no ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
