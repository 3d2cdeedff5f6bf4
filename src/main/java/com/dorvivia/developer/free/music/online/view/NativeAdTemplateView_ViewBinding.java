/*
 * Fills NativeAdTemplateView's fields with child views looked up by ID under a source view, and
 * clears them again in unbind. Every lookup except the media view is required, and it fails when
 * the view is missing or has another type. The media view is optional and may end up null. An
 * instance binds once in its constructor, and unbind may run only once after that.
 */
package com.dorvivia.developer.free.music.online.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdTemplateView_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public NativeAdTemplateView target;

  @UiThread
  public NativeAdTemplateView_ViewBinding(NativeAdTemplateView target) {
    // The target view is also the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public NativeAdTemplateView_ViewBinding(NativeAdTemplateView target, View source) {
    this.target = target;

    // The quoted field name is used in the failure message when the lookup fails.
    target.mNativeAdView = Utils
        .findRequiredViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'",
            UnifiedNativeAdView.class);
    target.mTvPrimary = Utils
        .findRequiredViewAsType(source, R.id.tv_primary, "field 'mTvPrimary'",
            TextView.class);
    target.mTvSecondary = Utils
        .findRequiredViewAsType(source, R.id.tv_secondary, "field 'mTvSecondary'",
            TextView.class);
    target.mLayoutRating = Utils
        .findRequiredViewAsType(source, R.id.layout_rating, "field 'mLayoutRating'",
            ViewGroup.class);
    target.mRatingBar = Utils
        .findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mTvRating = Utils
        .findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    target.mBtnCallToAction = Utils
        .findRequiredViewAsType(source, R.id.btn_cta, "field 'mBtnCallToAction'", Button.class);
    target.mIvIcon = Utils
        .findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // Optional lookup: yields null when the layout has no media view.
    target.mMediaView = Utils.findOptionalViewAsType(source, R.id.media_view, "field 'mMediaView'",
        MediaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are released, so a second unbind finds null and throws
    // instead of clearing again.
    NativeAdTemplateView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNativeAdView = null;
    target.mTvPrimary = null;
    target.mTvSecondary = null;
    target.mLayoutRating = null;
    target.mRatingBar = null;
    target.mTvRating = null;
    target.mBtnCallToAction = null;
    target.mIvIcon = null;
    target.mMediaView = null;
  }
}
