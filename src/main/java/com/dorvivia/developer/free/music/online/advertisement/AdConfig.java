/*
 * Central table of ad unit identifiers: one app-level init ID and five AdIds groups, each built by
 * chaining setHigAdID, setMidAdID and setLowAdID so that one constant carries three unit IDs for
 * the same placement.
 */
package com.dorvivia.developer.free.music.online.advertisement;

import com.obdatra.app.lib.ads.AdIds;

public class AdConfig {
    public static final String ADMOB_APP_INIT_AD = "YOUR_ADMOB_APP_INIT_ID";
    public static final AdIds MUSIC_INTERSTITIAL_ENTER = new AdIds()
            .setHigAdID("YOUR_INTERSTITIAL_ENTER_HIGH_AD_UNIT_ID")
            .setMidAdID("YOUR_INTERSTITIAL_ENTER_MID_AD_UNIT_ID")
            .setLowAdID("YOUR_INTERSTITIAL_ENTER_LOW_AD_UNIT_ID");
    /**
     * EnterAd.initStartCP loads this group for the one-time cold start interstitial.
     */
    public static final AdIds MUSIC_INTERSTITIAL_COLD_START = new AdIds()
            .setHigAdID("YOUR_INTERSTITIAL_COLD_START_HIGH_AD_UNIT_ID")
            .setMidAdID("YOUR_INTERSTITIAL_COLD_START_MID_AD_UNIT_ID")
            .setLowAdID("YOUR_INTERSTITIAL_COLD_START_LOW_AD_UNIT_ID");
    public static final AdIds MUSIC_NATIVE_MAIN = new AdIds()
            .setHigAdID("YOUR_NATIVE_MAIN_HIGH_AD_UNIT_ID")
            .setMidAdID("YOUR_NATIVE_MAIN_MID_AD_UNIT_ID")
            .setLowAdID("YOUR_NATIVE_MAIN_LOW_AD_UNIT_ID");
    /**
     * PopupAd requests one ad at a time from this group, through NativeAdSdk, for its dialog.
     */
    public static final AdIds MUSIC_NATIVE_POPUP = new AdIds()
            .setHigAdID("YOUR_NATIVE_POPUP_HIGH_AD_UNIT_ID")
            .setMidAdID("YOUR_NATIVE_POPUP_MID_AD_UNIT_ID")
            .setLowAdID("YOUR_NATIVE_POPUP_LOW_AD_UNIT_ID");
    public static final AdIds MUSIC_NATIVE_IN_LIST = new AdIds()
            .setHigAdID("YOUR_NATIVE_IN_LIST_HIGH_AD_UNIT_ID")
            .setMidAdID("YOUR_NATIVE_IN_LIST_MID_AD_UNIT_ID")
            .setLowAdID("YOUR_NATIVE_IN_LIST_LOW_AD_UNIT_ID");
}
