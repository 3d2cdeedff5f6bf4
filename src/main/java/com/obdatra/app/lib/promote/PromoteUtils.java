/*
 * Navigation helpers for cross-promotion and ad gating. They open a Facebook page in its app or on
 * the web, launch an installed app or fall back to its store listing, optionally with a campaign
 * referrer. They also poll an ad's loaded state on a Handler until it succeeds or a time limit
 * runs out.
 */
package com.obdatra.app.lib.promote;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.obdatra.app.lib.listener.OnAdLoadedCallback;
import com.obdatra.app.lib.listener.OnCheckedAdLoaded;
import com.obdatra.app.lib.util.AppUtil;

import promote.core.PromoteCoreUtil;

/**
 * 跳转相关
 */
public class PromoteUtils {

    public static void linkToFacebookPage(Context c, String normalLink, String facebookLink) {
        Uri uri = Uri.parse(normalLink);
        try {
            // Throws when the Facebook app is not installed; the catch below then keeps the web
            // link.
            ApplicationInfo applicationInfo = c.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://page/" + facebookLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure to start the view intent is only logged, so the caller never sees an
        // exception.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            c.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a Handler on the calling thread's looper, so it must run on a thread with a Looper. The
     * first check is at 1000 ms, then every 500 ms. With 3000: checks at about 1000, 1500, 2000
     * and 2500 ms find nothing, and the check at about 3000 ms reports the timeout.
     */
    public static void listenAdLoadStatus(final int maxTimesMills, @NonNull final OnAdLoadedCallback callback) {
        final Handler handler = new Handler();
        final long start = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback.isAdLoaded()) {
                    callback.loadAdSuccessInAdvance();
                } else {
                    final long current = System.currentTimeMillis();
                    if (current - start < maxTimesMills) {
                        handler.postDelayed(this, 500);
                        // Returning here keeps next from running until a final result is known.
                        return;
                    }
                    callback.loadAdFailUntilTimeExceed();
                }
                // Reached exactly once, after either success or timeout.
                callback.next();
            }
        }, 1000);
    }

    @Deprecated
    public static void listenAdLoadStatus(final int maxTimesMills, @NonNull final OnCheckedAdLoaded callback) {
        final Handler handler = new Handler();
        final long start = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback.isAdLoaded()) {
                    callback.loadAdSuccessInAdvance();
                } else {
                    final long current = System.currentTimeMillis();
                    if (current - start < maxTimesMills)
                        handler.postDelayed(this, 500);
                    else
                        callback.loadAdFailUntilTimeExceed();
                }
            }
        }, 1000);
    }

    /**
     * True only if the package is installed and its launch intent starts; any exception from
     * startActivity leaves the result false.
     */
    public static boolean openAppIfSuccess(Context c, String packageName) {
        //跳转应用
        boolean launched = false;
        if (AppUtil.isAppInstalled(c, packageName)) {
            final Intent intent = c.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            try {
                c.startActivity(intent);
                launched = true;
            } catch (Exception e) {
            }
        }
        return launched;
    }

    /**
     * Opens the store listing only when the app could not be launched.
     */
    public static void openAppOrGotoStore(Context c, String packageName) {
        if (!openAppIfSuccess(c, packageName)) {
            PromoteCoreUtil.linkToGp(c, packageName);
        }
    }

    public static void openAppOrGotoStoreWithUtmClickTrack(Context c, String packageName, String campaign) {
        if (!openAppIfSuccess(c, packageName)) {
            // The = and & inside the referrer are percent-encoded so it stays one parameter.
            // Example: target "x.y", own package "a.b", campaign "c" gives
            // "x.y&referrer=utm_source%3Da.b%26utm_campaign%3Dc".
            final String gp = packageName + "&referrer=utm_source%3D" + c.getPackageName() + "%26utm_campaign%3D" + campaign;
            PromoteCoreUtil.linkToGp(c, gp);
        }
    }
}
