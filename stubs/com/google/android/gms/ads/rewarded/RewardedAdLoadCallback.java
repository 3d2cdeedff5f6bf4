// Stand-in for the AdMob ad service (not rebuilt): rewarded load results; only the failure is ever reported.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
