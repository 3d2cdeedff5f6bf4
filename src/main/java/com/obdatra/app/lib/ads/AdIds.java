/*
 * Holds three ad unit IDs in high, middle, low priority and a load status. AdAdmobBuilder's
 * interstitial path moves the status from NEED_INIT to LOADING and then to LOADED or LOADED_FAIL.
 * IDs default to empty, which the builder skips.
 */
package com.obdatra.app.lib.ads;

/**
 * 广告id的聚合类
 */
public class AdIds {
    public static final int NEED_INIT     = -1;
    public static final int LOADING       = 0;
    public static final int LOADED        = 1;
    public static final int LOADED_FAIL   = 2;

    public int mStatus = NEED_INIT;

    public String lowAdID = "";
    public String highAdID = "";
    public String middleAdID = "";

    /**
     * This is a method, not a constructor, and it returns this instance.
     */
    public AdIds AdIds() {
        return this;
    }

    public String getHighAdID() {
        return highAdID;
    }

    public String getLowAdID() {
        return lowAdID;
    }

    public String getMiddleAdID() {
        return middleAdID;
    }

    /**
     * Returns the low-priority ID.
     */
    public String getName() {
        return lowAdID;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean hasLoadResult() {
        return mStatus == LOADED_FAIL || mStatus == LOADED;
    }

    //未曾初始化
    public boolean needInit() {
        return mStatus == NEED_INIT;
    }

    //需要更新、初始化
    public boolean needToLoadAd() {
        // LOADING and LOADED give false, so a caller that checks this skips a load that is under
        // way or already done.
        return mStatus == NEED_INIT || mStatus == LOADED_FAIL;
    }

    /**
     * The setters return this so that calls can be chained.
     */
    public AdIds setHigAdID(final String highAdID) {
        this.highAdID = highAdID;
        return this;
    }

    public AdIds setLowAdID(final String lowAdID) {
        this.lowAdID = lowAdID;
        return this;
    }

    public AdIds setMidAdID(final String middleAdID) {
        this.middleAdID = middleAdID;
        return this;
    }

    public void updateStatus(int status) {
        mStatus = status;
    }
}
