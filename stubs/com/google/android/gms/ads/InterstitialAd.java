// Stand-in for the AdMob ad service (not rebuilt): every load fails with no fill, never loaded, show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = mAdListener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        // False here even after loadAd, unlike AdMob.
        return false;
    }

    public void show() {
    }
}
