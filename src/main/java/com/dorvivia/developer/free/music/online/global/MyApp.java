package com.dorvivia.developer.free.music.online.global;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.dorvivia.developer.free.music.online.advertisement.AdConfig;
import com.dorvivia.developer.free.music.online.advertisement.EnterAd;
import com.dorvivia.developer.free.music.online.http.OkHttp;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.ui.PromoteSdk;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

import promote.core.ConfigApplication;

/**
 * Application start: configures the promote SDK, preferences and HTTP settings, and records the
 * device region.
 */
public class MyApp extends ConfigApplication {
    /** Upper-case country code of the device, the key of the regional asset entries. */
    public static String sRegionCode;
    /**
     * True only when the region code is "CN"; set in onCreate.
     */
    public static boolean sIsCN;
    /** True until the splash screen has run once in this process. */
    public static boolean sColdStart = true;

    public static void test(String msg) {
        Log.d("MyApp", msg);
    }

    @Override
    public void onCreate() {
        // The promote config name must be set before ConfigApplication loads the config.
        PromoteSdk.initAd(this, AdConfig.MUSIC_INTERSTITIAL_ENTER);
        super.onCreate();
        SPHelper.init(this);
        OkHttp.sHttpCacheFile = new File(getCacheDir(), "http");
        OkHttp.sPkgName = getPackageName();
        OkHttp.sSHA1 = signingCertSha1();
        // Upper-casing with Locale.US keeps the result the same under languages such as Turkish.
        // An empty country gives "" and sIsCN false.
        sRegionCode = Locale.getDefault().getCountry().toUpperCase(Locale.US);
        sIsCN = "CN".equals(sRegionCode);
        EnterAd.initStartCP(this);
    }

    /**
     * Upper-case hex SHA-1 of the app's signing certificate, the value Android-restricted API keys
     * check; "" when the app has none.
     */
    @SuppressWarnings("deprecation")
    private String signingCertSha1() {
        StringBuilder hex = new StringBuilder();
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed.
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                    // Two hex digits per byte: 40 characters for SHA-1's 20 bytes.
                    hex.append(String.format("%02X", b));
                }
            }
        } catch (Exception e) {
            // Failures come before any append, so they return "" and startup continues.
            e.printStackTrace();
        }
        return hex.toString();
    }
}
