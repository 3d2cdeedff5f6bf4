/*
 * Wraps native ad loading with fixed options (video starts muted and the AdChoices placement is
 * set) and the application context from MyApp. Callers pass only the ad IDs, a count forwarded to
 * AdAdmobBuilder.initNativeAd, and a callback.
 */
package com.dorvivia.developer.free.music.online.advertisement;

import com.dorvivia.developer.free.music.online.global.MyApp;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.obdatra.app.lib.ads.AdAdmobBuilder;
import com.obdatra.app.lib.ads.AdIds;
import com.obdatra.app.lib.ads.OnNativeAdCallBack;

public class NativeAdSdk {

    public static void loadNativeAd(AdIds adIds, int numOfAd, OnNativeAdCallBack onNativeAdCallBack) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(1).build();

        AdAdmobBuilder.initNativeAd(MyApp.getContext(), adIds, adOptions, numOfAd, onNativeAdCallBack);
    }
}
