// Stand-in for the AdMob ad service (not rebuilt): a banner size the no-ad AdView accepts and ignores.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
