/*
 * A process-wide registry and preloader for interstitial ads, keyed by activity class. Callers
 * register each activity's ad ids and the activities that may follow it, then ask to load every ad
 * or only those for the current and next screens. Loading runs as chains that each take the first
 * entry still marked for init, load it, and move on when it loads or fails. Loaded ads live in
 * sAdMap. showInterAd stores the caller's callback in sOnCPCallBack so that later click,
 * impression and close events reach it.
 */
package com.obdatra.app.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.google.android.gms.ads.InterstitialAd;
import com.obdatra.app.lib.listener.OnCPCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AdsPreLoader {
    public static final boolean DEBUG = false;
    public static final String TAG = AdsPreLoader.class.getSimpleName();
    public static AdsPreLoader instance;
    public OnCPCallBack sOnCPCallBack;
    /**
     * Activity class to its interstitial ad ids; insertion order is kept, so getAllIntersAds lists
     * ads in registration order.
     */
    public LinkedHashMap<Class, List<AdIds>> sAtyMapAdIdsList = new LinkedHashMap<>();
    /**
     * Activity class to the activity classes that may follow it, so their ads can be loaded ahead
     * of time.
     */
    public LinkedHashMap<Class, List<Class>> sAtyMapNextAtyList = new LinkedHashMap<>();
    /**
     * How many load chains loadUnInitAds starts per call.
     */
    public int sTaskNumToLoadAd = 3;
    /**
     * Ad id to its current ad object; a null value means a load is pending or no ad exists.
     */
    public ArrayMap<AdIds, InterstitialAd> sAdMap = new ArrayMap<>();

    private void forceToLoadAd(final Context context,
                               final AdIds adIds,
                               final OnInterstitialAdCallBack onInterstitialAdCallBack) {
        // Clears the old ad first, so isLoaded reports false while the reload is in flight.
        setAdIds(adIds, null);
        AdAdmobBuilder.createInterstitialAd(context.getApplicationContext(), adIds, true, new OnInterstitialAdCallBack() {
            @Override
            public void createNewInterstitialAd(InterstitialAd ad) {
                // The new ad is stored as soon as it is created, before it has finished loading.
                setAdIds(adIds, ad);
                if (onInterstitialAdCallBack != null)
                    onInterstitialAdCallBack.createNewInterstitialAd(ad);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Click, impression, leave and close events go to whichever callback the last
                // showInterAd stored, not to the loader's own callback.
                if (sOnCPCallBack != null) sOnCPCallBack.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing a shown ad is the signal for the caller's flow to move on.
                if (sOnCPCallBack != null) sOnCPCallBack.toNextAction();
            }

            @Override
            public void onAdFailedToLoad() {
                super.onAdFailedToLoad();
                if (onInterstitialAdCallBack != null)
                    onInterstitialAdCallBack.onAdFailedToLoad();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (sOnCPCallBack != null) sOnCPCallBack.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (sOnCPCallBack != null) sOnCPCallBack.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (onInterstitialAdCallBack != null)
                    onInterstitialAdCallBack.onAdLoaded();
            }
        });
    }

    private ArrayList<AdIds> getAllIntersAds() {
        final ArrayList<AdIds> adIdsList = new ArrayList<>();
        for (Class aClass : sAtyMapAdIdsList.keySet()) {
            adIdsList.addAll(sAtyMapAdIdsList.get(aClass));
        }
        return adIdsList;
    }

    /**
     * Matches on the exact runtime class, so a subclass of a registered activity yields an empty
     * list. Example: Main registered with next [Detail] and ads [a1], Detail registered with ads
     * [a2]: a Main instance gives [a1, a2].
     */
    private ArrayList<AdIds> getCurAndNextAtyAdIdsList(Activity curAcy) {
        final Class<? extends Activity> curAcyClass = curAcy.getClass();
        final ArrayList<AdIds> adIdsList = new ArrayList<>();
        if (sAtyMapAdIdsList.containsKey(curAcyClass)) {
            adIdsList.addAll(sAtyMapAdIdsList.get(curAcyClass));

            final List<Class> nextAcyList = sAtyMapNextAtyList.get(curAcyClass);
            // Next classes that were never registered are skipped.
            for (Class nextCls : nextAcyList) {
                if (sAtyMapAdIdsList.containsKey(nextCls)) {
                    adIdsList.addAll(sAtyMapAdIdsList.get(nextCls));
                }
            }

        }
        return adIdsList;
    }

    /**
     * Lazily creates the shared loader under a class lock, checking twice so that concurrent first
     * calls create only one.
     */
    public static AdsPreLoader getInstance() {
        if (instance == null) {
            synchronized (AdsPreLoader.class) {
                if (instance == null) {
                    instance = new AdsPreLoader();

                }
            }
        }
        return instance;
    }

    // Loads the first ad that still needs init; when it finishes, moves on to the next one.
    private void loadNextAd(Context c, ArrayList<AdIds> adIdsList) {
        // Loads at most one ad per call; the load and fail callbacks call back in with the same
        // list, so a chain ends once no entry reports needInit.
        for (final AdIds _adIds : adIdsList) {
            if (!_adIds.needInit()) {
                continue;
            }

            forceToLoadAd(c, _adIds, new OnInterstitialAdCallBack() {
                @Override
                public void createNewInterstitialAd(InterstitialAd ad) {
                }

                @Override
                public void onAdFailedToLoad() {
                    loadNextAd(c, adIdsList);
                }

                @Override
                public void onAdLoaded() {
                    loadNextAd(c, adIdsList);
                }
            });
            break;
        }
    }

    /**
     * Uses the application context so the load chains do not hold the activity.
     */
    private void loadUnInitAds(final Context c, final ArrayList<AdIds> adIdsList) {
        for (int i = 0; i < sTaskNumToLoadAd; i++) {
            loadNextAd(c.getApplicationContext(), adIdsList);
        }
    }

    private void printAdStatus(ArrayList<AdIds> adIdsList) {
        int needLoadSize = 0;
        for (AdIds _adIds : adIdsList) {
            if (_adIds.needToLoadAd()) needLoadSize++;
        }
    }

    /**
     * A class may be registered again only with the same list objects; the check compares
     * references, not contents. Any other list throws IllegalArgumentException with the class's
     * simple name. Returns this so calls can be chained.
     */
    public AdsPreLoader addPreLoadInterAd(Class atyClass,
                                          List<Class> nextAtyList,
                                          List<AdIds> adIds) {
        if (sAtyMapNextAtyList.containsKey(atyClass)) {
            if (sAtyMapNextAtyList.get(atyClass) != nextAtyList
                    || sAtyMapAdIdsList.get(atyClass) != adIds) {
                throw new IllegalArgumentException(atyClass.getSimpleName());
            }
        } else {
            sAtyMapNextAtyList.put(atyClass, nextAtyList);
            sAtyMapAdIdsList.put(atyClass, adIds);
        }
        return this;
    }

    /**
     * False when the activity has no registered ads; otherwise true only if every ad for it and
     * for its next screens is loaded.
     */
    public boolean isCurAndNextInterAdLoaded(Activity curAcy) {
        final ArrayList<AdIds> adIdsList = getCurAndNextAtyAdIdsList(curAcy);
        if (adIdsList.size() == 0) {
            return false;
        }
        for (AdIds adIds : adIdsList) {
            if (!isLoaded(adIds))
                return false;
        }
        return true;
    }

    public boolean isLoaded(AdIds adIds) {
        return sAdMap.get(adIds) != null && sAdMap.get(adIds).isLoaded();
    }

    /**
     * A null id is ignored, and the load is started with no load callback.
     */
    public void loadAdIfNotLoaded(Context context, AdIds adIds) {
        if (adIds != null) {
            if (adIds.needToLoadAd()) {
                forceToLoadAd(context, adIds, null);
            }
        }
    }

    public void loadAllInters(Context c) {
        //step 1 - 获取所有广告id
        final ArrayList<AdIds> adIdsList = getAllIntersAds();
        // Calling this before any addPreLoadInterAd throws IllegalStateException.
        if (adIdsList.size() == 0)
            throw new IllegalStateException();

        //step 2 - 该加载的广告置为待加载状态
        for (AdIds adIds : adIdsList) {
            // Only entries marked NEED_INIT are picked up by loadNextAd, so this step decides what
            // gets loaded.
            if (adIds.needToLoadAd())
                adIds.updateStatus(AdIds.NEED_INIT);
        }

        //step 3 - 加载广告
        loadUnInitAds(c, adIdsList);
    }

    /**
     * Same as loadAllInters but limited to one screen and its next screens; an empty list does
     * nothing and does not throw.
     */
    public void loadCurNextInterAd(Activity curActy) {
        final ArrayList<AdIds> adIdsList = getCurAndNextAtyAdIdsList(curActy);
        for (AdIds adIds : adIdsList) {
            if (adIds.needToLoadAd())
                adIds.updateStatus(AdIds.NEED_INIT);
        }
        loadUnInitAds(curActy, adIdsList);
    }

    /**
     * Also takes null, which marks the ad as not ready.
     */
    public synchronized void setAdIds(AdIds adId, InterstitialAd interstitialAd) {
        if (sAdMap != null)
            sAdMap.put(adId, interstitialAd);
    }

    public void showInterAd(Context context,final AdIds adIds, final OnCPCallBack onCPCallBack) {
        InterstitialAd interstitialAd = sAdMap.get(adIds);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Stored only when an ad is actually shown, so later close and click events reach this
            // caller.
            sOnCPCallBack = onCPCallBack;
            interstitialAd.show();
        } else {
            // When no ad is ready, a load is started for next time, and the caller is told at once
            // to move on rather than wait.
            loadAdIfNotLoaded(context.getApplicationContext(),adIds);
            if (onCPCallBack != null) {
                onCPCallBack.failToShowCP();
                onCPCallBack.toNextAction();
            }
        }
    }


}
