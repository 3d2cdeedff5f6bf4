/*
 * Loads the cold start interstitial and shows it at most once per process. initStartCP stores the
 * loaded ad in a static field, and the first call to showCPIfNecessary either shows it, if it is
 * loaded by then, or gives up for good.
 */
package com.dorvivia.developer.free.music.online.advertisement;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.obdatra.app.lib.ads.AdAdmobBuilder;
import com.obdatra.app.lib.ads.OnInterstitialAdCallBack;

public class EnterAd {
    public static InterstitialAd sStartCP;

    public static void initStartCP(Context context) {
        AdAdmobBuilder.createInterstitialAd(context, AdConfig.MUSIC_INTERSTITIAL_COLD_START, false, new OnInterstitialAdCallBack() {
            @Override
            public void createNewInterstitialAd(InterstitialAd interstitialAd) {
                sStartCP = interstitialAd;
            }
        });
    }

    public static boolean sHasTriedToShow = false;

    public static void showCPIfNecessary() {
        if (!sHasTriedToShow && sStartCP != null && sStartCP.isLoaded()) {
            sStartCP.show();
        }
        // This is set even when nothing was shown, so an ad that finishes loading later stays
        // unshown.
        sHasTriedToShow = true;
    }
}
