// Stand-in for the AdMob ad service (not rebuilt): every rewarded load fails with no fill.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Always no fill, unlike AdMob.
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
