/*
 * Callback polled by PromoteUtils.listenAdLoadStatus to decide when an ad-gated step may continue.
 */
package com.obdatra.app.lib.listener;

public abstract class OnAdLoadedCallback {
   public abstract boolean isAdLoaded();
   /**
    * Called once after either the success or the timeout hook.
    */
   public abstract void next();
   public void loadAdSuccessInAdvance(){}
   public void loadAdFailUntilTimeExceed(){}
}
