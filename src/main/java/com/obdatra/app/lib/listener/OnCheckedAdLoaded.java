/*
 * Older polling callback with no next step; it goes with the deprecated listenAdLoadStatus
 * overload.
 */
package com.obdatra.app.lib.listener;

@Deprecated
public interface OnCheckedAdLoaded {
    boolean isAdLoaded();

    void loadAdSuccessInAdvance();

    void loadAdFailUntilTimeExceed();
}
