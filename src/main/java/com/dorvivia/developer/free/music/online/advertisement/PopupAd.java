/*
 * Shows a native ad in a dialog at a throttled rate, keeping one preloaded ad in static state
 * shared by all callers. showAdDialogIfNecessary decides when to try, and checkToShowAdDialog
 * either shows the cached ad or starts a load. The dialog's dismiss handler destroys the used ad
 * and preloads the next one, so each ad is displayed once.
 */
package com.dorvivia.developer.free.music.online.advertisement;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.dorvivia.developer.free.music.online.view.NativeAdTemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obdatra.app.lib.ads.OnNativeAdCallBack;

public class PopupAd {

    /**
     * After this many minutes since the last shown dialog, the click count no longer matters.
     */
    public static final int PASS_MINUTE_INTERVAL = 4;
    public static final int CLICK_COUNT_INTERVAL = 4;

    /**
     * Counts calls between dialogs; a value that is a multiple of CLICK_COUNT_INTERVAL means a
     * dialog is due.
     */
    public static int sClickCount = 0;
    /**
     * This starts at 0, so on the first call the elapsed time is the time since boot.
     */
    public static long sLastShowTime;
    public static boolean sIsLoadingAd;
    public static UnifiedNativeAd sNativeAd;

    public static boolean checkToShowAdDialog(Context context) {
        if (sNativeAd != null) {
            showNativeAdDialog(context);
            return true;
        } else {
            loadNewAdIfNecessary();
            return false;
        }
    }

    public synchronized static void loadNewAdIfNecessary() {
        // The flag and the synchronized method stop a second request while one is in flight. Both
        // callbacks clear the flag, so a failed load allows a retry.
        if (sIsLoadingAd) return;
        sIsLoadingAd = true;
        NativeAdSdk.loadNativeAd(AdConfig.MUSIC_NATIVE_POPUP, 1, new OnNativeAdCallBack() {
            @Override
            public void onAdFailedToLoad() {
                super.onAdFailedToLoad();
                sIsLoadingAd = false;
            }

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                super.onUnifiedNativeAdLoaded(nativeAd);
                sIsLoadingAd = false;
                sNativeAd = nativeAd;
            }
        });
    }

    public static void showAdDialogIfNecessary(Context context) {
        long currentTime = SystemClock.elapsedRealtime();
        long pass = currentTime - sLastShowTime;
        // Integer division rounds down, so 239 seconds counts as 3 minutes and does not meet the
        // interval.
        long passMinute = pass / 1000 / 60;
        if (sClickCount % CLICK_COUNT_INTERVAL == 0 || passMinute >= PASS_MINUTE_INTERVAL) {
            if (checkToShowAdDialog(context)) {
                sLastShowTime = SystemClock.elapsedRealtime();
                sClickCount++;
                return;
            }
        }
        // When a dialog was due but no ad was cached, the count stays on its multiple of 4 so the
        // next call tries again. Trace: a dialog shown at 0 moves the count to 1, calls at 1, 2
        // and 3 step it to 4, and a dialog is due again.
        if (sClickCount % CLICK_COUNT_INTERVAL != 0) {
            sClickCount++;
        }
    }

    public static void showNativeAdDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View adLayout = inflater.inflate(R.layout.dialog_native_ad, null);
        NativeAdTemplateView nativeAdTemplateView = adLayout.findViewById(R.id.native_ad_template_view);
        MaterialDialog dialog = new CustomDialog(context)
                .customView(adLayout, false)
                .canceledOnTouchOutside(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        nativeAdTemplateView.destroyNativeAd();
                        if (sNativeAd != null) {
                            sNativeAd.destroy();
                            sNativeAd = null;
                        }
                        loadNewAdIfNecessary();
                    }
                })
                .show();
        nativeAdTemplateView.setNativeAd(sNativeAd);

        adLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

}
