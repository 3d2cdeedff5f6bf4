/*
 * Sets and clears LoadingLayout's mIvLoading. The constructor finds iv_loading in the source view
 * and throws if it is missing or of the wrong type; unbind() nulls the field and its target, and a
 * second call throws IllegalStateException.
 */
package com.dorvivia.developer.free.music.online.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class LoadingLayout_ViewBinding implements Unbinder {
  public LoadingLayout target;

  @UiThread
  public LoadingLayout_ViewBinding(LoadingLayout target) {
    this(target, target);
  }

  @UiThread
  public LoadingLayout_ViewBinding(LoadingLayout target, View source) {
    this.target = target;

    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
  }
}
