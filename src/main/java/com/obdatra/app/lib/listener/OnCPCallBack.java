/*
 * Callback for showing an interstitial; AdsPreLoader calls toNextAction when the ad closes or
 * cannot be shown.
 */
package com.obdatra.app.lib.listener;

public abstract class OnCPCallBack {
    public void onAdClicked() {
    }


    public void onAdImpression() {

    }


    public void onAdLeftApplication() {
    }

    public abstract void toNextAction();

    /**
     * Called just before toNextAction when no loaded ad was available.
     */
    public void failToShowCP() {

    }
}
