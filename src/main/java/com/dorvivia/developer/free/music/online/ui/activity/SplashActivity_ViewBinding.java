/*
 * Looks up the splash activity's video view and standby image in the window and assigns them to
 * its fields, then clears those fields on unbind.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.CenterCropVideoView;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mViewVideo = Utils.findRequiredViewAsType(source, R.id.viewVideo, "field 'mViewVideo'", CenterCropVideoView.class);
    target.mIvStandby = Utils.findRequiredViewAsType(source, R.id.ivStandby, "field 'mIvStandby'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewVideo = null;
    target.mIvStandby = null;
  }
}
