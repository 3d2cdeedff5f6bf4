/*
 * Loads AdMob interstitial, rewarded, banner and native ads from an AdIds that holds up to three
 * ad unit IDs, tried in high, middle, low order. Each overload that takes an AdIds picks the first
 * non-empty ID with getFirstNoNoneAdID and passes it to the matching full method. That method's
 * failure callback asks getNextAdID for the following ID and calls itself again with a fresh ad
 * object, until no ID is left. Only the interstitial path writes the AdIds load status. Banner
 * helpers turn a requested width into density-independent pixels for adaptive sizes, and md5
 * hashes a string to hex.
 */
package com.obdatra.app.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdAdmobBuilder {
    public static final String TAG = "AdAdmobBuilder";
    public static final boolean DEBUG = false;
    public static boolean sForFamilyMixAudiences = false;
    /**
     * Sentinel for customAdSizePx: when it is passed, getAdSize uses the full display width
     * instead of a pixel value.
     */
    public static final int ADAPTIVE_BANNER_FULL_WIDTH = -1;

    /**
     * 按high、middle、low的顺序加载，失败时换下一个id重试
     */
    public static void createInterstitialAd(final Context context,
                                            final AdIds adsId,
                                            final String adUnitId,
                                            final String highAdsId,
                                            final String middleAdsId,
                                            final String lowAdsId,
                                            final boolean isReload,
                                            final OnInterstitialAdCallBack listener) {
        //更新状态为loading
        adsId.updateStatus(AdIds.LOADING);
        // Every call builds a new InterstitialAd, including retries and reloads, and the listener
        // is handed each one before it starts loading.
        final InterstitialAd mInterstitial = new InterstitialAd(context);
        if(listener != null)listener.createNewInterstitialAd(mInterstitial);
        mInterstitial.setAdUnitId(adUnitId);
        // Most callbacks forward to the listener only when it is non-null; the retry and reload
        // logic runs either way.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (isReload) { //是否直接重新装入 为true：会自动 reload
                    // A reload starts again from the first non-empty ID, not from the one that
                    // last succeeded, and it is started before listener.onAdClosed runs.
                    String id = getFirstNoNoneAdID(highAdsId, middleAdsId, lowAdsId);
                    // Every reload and retry uses the application context rather than the context
                    // the caller passed.
                    createInterstitialAd(context.getApplicationContext(),
                            adsId,
                            id,
                            highAdsId,
                            middleAdsId,
                            lowAdsId,
                            isReload,
                            listener);
                }
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // With high "A", middle "" and low "C", a failure on "A" retries "C". A later
                // failure on "C" yields "", so the else branch records LOADED_FAIL and reports the
                // failure once.
                String id = getNextAdID(adUnitId, highAdsId, middleAdsId, lowAdsId);

                if (!id.isEmpty()) {
                    createInterstitialAd(context.getApplicationContext(),
                            adsId,
                            id,
                            highAdsId,
                            middleAdsId,
                            lowAdsId,
                            isReload,
                            listener);
                } else {
                    //出错后的处理  加载失败了
                    adsId.updateStatus(AdIds.LOADED_FAIL);
                    if (listener != null) listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                //主要用这个作成功的回调
                //更新状态为loaded
                adsId.updateStatus(AdIds.LOADED);
                // The status is set to LOADED before the listener is told, so a status check
                // inside onAdLoaded already sees LOADED.
                super.onAdLoaded();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (listener != null) {
                    // onAdOpened is reported to the listener as onAdImpression.
                    listener.onAdImpression();
                }
            }
        });

        // Create ad request.
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public static void createInterstitialAd(final Context context,
                                            final AdIds adsId,
                                            final boolean isReload,
                                            final OnInterstitialAdCallBack listener) {
        // If all three IDs are empty, the load starts with an empty ad unit ID. Its failure then
        // ends the chain at once, because getNextAdID returns empty for an empty ID.
        final String highAdsId = adsId.getHighAdID();
        final String middleAdsId = adsId.getMiddleAdID();
        final String lowAdsId = adsId.getLowAdID();
        String adUnitId = getFirstNoNoneAdID(highAdsId, middleAdsId, lowAdsId);
        createInterstitialAd(context.getApplicationContext(),
                adsId,
                adUnitId,
                highAdsId,
                middleAdsId,
                lowAdsId,
                isReload,
                listener);
    }

    /**
     * 按high、middle、low的顺序加载，失败时换下一个id重试
     */
    public static void createRewardedAd(final Context context,
                                        final String adUnitId,
                                        final String highAdsId,
                                        final String middleAdsId,
                                        final String lowAdsId,
                                        final OnRewardedAdCallBack listener) {
        // Unlike the interstitial path, this leaves the AdIds status untouched. Each retry creates
        // a new RewardedAd and hands it to the listener.
        final RewardedAd mRewardedAd = new RewardedAd(context, adUnitId);
        if(listener != null)listener.createNewRewardedAd(mRewardedAd);
        final RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (listener != null) {
                    listener.onRewardedAdLoaded();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // The errorCode of an intermediate failure is dropped; only the last ID's code
                // reaches the listener.
                String id = getNextAdID(adUnitId, highAdsId, middleAdsId, lowAdsId);
                if (!id.isEmpty()) {
                    createRewardedAd(context.getApplicationContext(),
                            id,
                            highAdsId,
                            middleAdsId,
                            lowAdsId,
                            listener);
                    // Returning here keeps the failure callback from firing while a retry is still
                    // pending.
                    return;
                }
                if (listener != null) {
                    listener.onRewardedAdFailedToLoad(errorCode);
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        mRewardedAd.loadAd(request,adLoadCallback);
    }

    /**
     * The rewarded entry point has no reload option; a rewarded ad is loaded once per call.
     */
    public static void createRewardedAd(final Context context,
                                        final AdIds adsId,
                                        final OnRewardedAdCallBack listener) {
        final String highAdsId = adsId.getHighAdID();
        final String middleAdsId = adsId.getMiddleAdID();
        final String lowAdsId = adsId.getLowAdID();
        String adUnitId = getFirstNoNoneAdID(highAdsId, middleAdsId, lowAdsId);
        createRewardedAd(context.getApplicationContext(),
                adUnitId,
                highAdsId,
                middleAdsId,
                lowAdsId,
                listener);
    }

    /**
     * Converts a width in pixels to dp for adaptive banner sizing. For example, full width 1080 px
     * at density 2.75 gives 392, and a custom 600 px at density 2.0 gives 300, because the float
     * result is truncated.
     */
    public static int getAdSize(Activity activity, int customAdSizePx) {
        //自适应宽度计算.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // A customAdSizePx equal to ADAPTIVE_BANNER_FULL_WIDTH selects the display width; any
        // other value is taken as pixels.
        float widthPixels = ADAPTIVE_BANNER_FULL_WIDTH == customAdSizePx ? outMetrics.widthPixels : customAdSizePx;
        float density = outMetrics.density;
        return (int) (widthPixels / density);
    }

    /**
     * Returns high if it is non-empty, else middle, else low, else the empty string. Every
     * argument it inspects must be non-null, since isEmpty is called on it.
     */
    public static String getFirstNoNoneAdID(String highAdsId, String middleAdsId, String lowAdsId) {
        String id = highAdsId;
        if (id.isEmpty()) {
            if (!middleAdsId.isEmpty()) {
                id = middleAdsId;
            } else if (!lowAdsId.isEmpty()) {
                id = lowAdsId;
            } else {
                id = "";
            }
        }
        return id;
    }

    /**
     * Returns the next non-empty ID after adID in high, middle, low order. It returns empty when
     * adID is empty, is the last one or matches none. With IDs ("A","B",""), adID "A" gives "B"
     * and adID "B" gives "". Matching uses equals and checks high first.
     */
    public static String getNextAdID(String adID, String highAdsId, String middleAdsId, String lowAdsId) {
        String id = "";
        if (adID.isEmpty()) {
            // 结果未被使用，空id时不再重试
            getFirstNoNoneAdID(highAdsId, middleAdsId, lowAdsId);
        } else if (!highAdsId.isEmpty() && adID.equals(highAdsId)) {
            // Blanking high reuses getFirstNoNoneAdID to pick middle, or low if middle is empty.
            id = getFirstNoNoneAdID("", middleAdsId, lowAdsId);
        } else if (!middleAdsId.isEmpty() && adID.equals(middleAdsId)) {
            id = getFirstNoNoneAdID("", "", lowAdsId);
        }else if (!lowAdsId.isEmpty() && adID.equals(lowAdsId)) {
            // Low is the last tier, so this always yields the empty string.
            id = getFirstNoNoneAdID("", "", "");
        }
        return id;
    }

    /**
     * The adaptive banner overloads differ only in how the container is found (a view ID through
     * findViewById, or a ViewGroup), in the width source and in whether there is a callback. All
     * of them end in the full initBannerAd.
     */
    public static void initAdaptiveBanner(Activity activity, int containerViewId, AdIds adsId, int customAdSizePx) {
        // The adaptive size needs the width in dp, which getAdSize provides for the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, customAdSizePx));
        initBannerAd(activity, containerViewId, adsId, adSize);
    }

    public static void initAdaptiveBanner(Activity activity, int containerViewId, AdIds adsId, int customAdSizePx, OnBannerAdsCallBack callback) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, customAdSizePx));
        initBannerAd(activity, activity.findViewById(containerViewId), adsId, adSize, callback);
    }

    public static void initAdaptiveBanner(Activity activity, ViewGroup parentView, AdIds adsId, int customAdSizePx) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, customAdSizePx));
        initBannerAd(activity, parentView, adsId, adSize);
    }

    public static void initAdaptiveBanner(Activity activity, ViewGroup parentView, AdIds adsId, int customAdSizePx, OnBannerAdsCallBack callback) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, customAdSizePx));
        initBannerAd(activity, parentView, adsId, adSize, callback);
    }

    /**
     * FW variants pass ADAPTIVE_BANNER_FULL_WIDTH, so the banner width follows the display width.
     */
    public static void initAdaptiveBannerFW(Activity activity, int containerViewId, AdIds adsId) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, ADAPTIVE_BANNER_FULL_WIDTH));
        initBannerAd(activity, containerViewId, adsId, adSize);
    }

    public static void initAdaptiveBannerFW(Activity activity, int containerViewId, AdIds adsId, OnBannerAdsCallBack callback) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, ADAPTIVE_BANNER_FULL_WIDTH));
        initBannerAd(activity, activity.findViewById(containerViewId), adsId, adSize, callback);
    }

    public static void initAdaptiveBannerFW(Activity activity, ViewGroup parentView, AdIds adsId) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, ADAPTIVE_BANNER_FULL_WIDTH));
        initBannerAd(activity, parentView, adsId, adSize, null);
    }

    public static void initAdaptiveBannerFW(Activity activity, ViewGroup parentView, AdIds adsId, OnBannerAdsCallBack callback) {
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                activity, getAdSize(activity, ADAPTIVE_BANNER_FULL_WIDTH));
        initBannerAd(activity, parentView, adsId, adSize, callback);
    }

    public static void initBannerAd(Activity activity, int containerViewId, AdIds adsId, AdSize adSize) {
        // findViewById returns null for an ID not in the layout, and the full initBannerAd then
        // throws NullPointerException.
        initBannerAd(activity, activity.findViewById(containerViewId), adsId, adSize, null);
    }

    public static void initBannerAd(Activity activity, int containerViewId, AdIds adsId, AdSize adSize, OnBannerAdsCallBack callback) {
        initBannerAd(activity, activity.findViewById(containerViewId), adsId, adSize, callback);
    }

    public static void initBannerAd(Activity activity, ViewGroup parentView, AdIds adsId, AdSize adSize) {
        initBannerAd(activity, parentView, adsId, adSize, null);
    }

    /**
     * Picks the starting ID from adsId; banners do not change the AdIds status.
     */
    public static void initBannerAd(Context context, final ViewGroup parentView, AdIds adsId, AdSize adSize, OnBannerAdsCallBack callback) {
        String highAdsID = adsId.getHighAdID();
        String midAdsID = adsId.getMiddleAdID();
        String lowAdsID = adsId.getLowAdID();
        String id = getFirstNoNoneAdID(highAdsID, midAdsID, lowAdsID);
        initBannerAd(context, parentView, id, highAdsID, midAdsID, lowAdsID, adSize, callback);
    }

    /**
     * 按high、middle、low的顺序加载，失败时换下一个id重试
     */
    public static void initBannerAd(final Context context,
                             final ViewGroup parentView,
                             final String adUnitId,
                             final String highAdsId,
                             final String middleAdsId,
                             final String lowAdsId,
                             final AdSize adSize,
                             final OnBannerAdsCallBack listener) {
        // The check is made up front, so a missing container fails at the call rather than later
        // inside onAdLoaded.
        if (parentView == null) {
            throw new NullPointerException();
        }

        // Each attempt builds its own AdView, and a failed one is never attached to parentView.
        final AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                String id = getNextAdID(adUnitId, highAdsId, middleAdsId, lowAdsId);
                if (!id.isEmpty()) {
                    // The retry reuses the original context, whereas the interstitial and rewarded
                    // retries switch to the application context.
                    initBannerAd(context, parentView, id, highAdsId, middleAdsId, lowAdsId, adSize, listener);
                    // Returning keeps onAdFailedToLoad from reaching the listener while
                    // lower-priority IDs remain.
                    return;
                }

                //出错后的处理
                if (listener != null) listener.onAdFailedToLoad();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The listener is notified before the view is attached.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (parentView != null) {
                    // The container is cleared first so this AdView is its only child, and then it
                    // is set VISIBLE.
                    parentView.removeAllViews();
                    parentView.addView(adView);
                    parentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        });

        //Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Requests numAds native ads per load, and each delivered ad goes to onUnifiedNativeAdLoaded.
     */
    public static void initNativeAd(Context context, AdIds adsId, NativeAdOptions options, int numAds, final OnNativeAdCallBack listener) {
        final String highAdsId = adsId.getHighAdID();
        final String middleAdsId = adsId.getMiddleAdID();
        final String lowAdsId = adsId.getLowAdID();
        String id = getFirstNoNoneAdID(highAdsId, middleAdsId, lowAdsId);
        initNativeAd(context, id, highAdsId, middleAdsId, lowAdsId, options, numAds, listener);
    }

    public static void initNativeAd(final Context context,
                                    final String adUnitId,
                                    final String highAdsId,
                                    final String middleAdsId,
                                    final String lowAdsId,
                                    final NativeAdOptions options,
                                    final int numAds,
                                    final OnNativeAdCallBack listener) {
        // The AdLoader is rebuilt for each ID, because the Builder fixes the ad unit ID.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (listener != null) {
                    listener.onUnifiedNativeAdLoaded(unifiedNativeAd);
                }
            }
        });
        builder.withNativeAdOptions(options);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                String id = getNextAdID(adUnitId, highAdsId, middleAdsId, lowAdsId);
                if (!id.isEmpty()) {
                    // A retry keeps the same options and ad count; only the ad unit ID changes.
                    initNativeAd(context, id, highAdsId, middleAdsId, lowAdsId, options, numAds, listener);
                    return;
                }
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        }).build();
        // A failure moves the whole request to the next ID; the shown code does not re-request ads
        // from the same ID.
        adLoader.loadAds(new AdRequest.Builder().build(), numAds);
    }

    /**
     * Returns the hex MD5 of originalKey's bytes in the platform default charset. The 16 digest
     * bytes give a 32-character lowercase string, and the empty string is returned if MD5 is
     * unavailable.
     */
    public static String md5(String originalKey){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(originalKey.getBytes());
            byte[] array = messageDigest.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending, so each byte prints
                // as exactly two hex digits.
                sb.append(String.format("%02x", array[i] & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
