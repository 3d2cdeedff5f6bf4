// Stand-in for the AdMob ad service (not rebuilt): there is nothing to start, it answers every load with no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
