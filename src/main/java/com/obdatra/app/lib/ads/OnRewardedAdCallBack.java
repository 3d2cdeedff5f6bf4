/*
 * Listener for rewarded ad loading; implementers must accept each newly created rewarded ad.
 */
package com.obdatra.app.lib.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class OnRewardedAdCallBack {

    public void onRewardedAdFailedToLoad(int errorCode) {
    }

    public void onRewardedAdLoaded() {
    }

    /**
     * Receives the ad object as soon as it is created.
     */
    public abstract void createNewRewardedAd(RewardedAd rewardedAd);
}
