/*
 * Binds the folder screen's views and clicks on top of the parent binding. Header, title, count
 * and list views are assigned to the activity's fields. The back icon is both a field and a click
 * target for finish, and the shuffle and sort controls call shuffleAll and sort. Each clickable
 * view is kept in a field so unbind can remove its listener, then unbind clears the activity's
 * fields and releases the parent binding.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class YoutubeFolderActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public YoutubeFolderActivity target;

  public View viewBack;
  public View viewShuffleAll;
  public View viewSort;

  @UiThread
  public YoutubeFolderActivity_ViewBinding(YoutubeFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeFolderActivity_ViewBinding(final YoutubeFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    // The back icon is looked up once as a plain view, then cast for the mIvBack field and reused
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'finish'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // Debouncing listeners filter rapid repeated taps; all three click targets follow this
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'mRvVideo'", RecyclerView.class);
    // Shuffle and sort have no fields of their own, only click targets.
    view = Utils.findRequiredView(source, R.id.tv_shuffle_all, "method 'shuffleAll'");
    viewShuffleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shuffleAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'sort'");
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
  }

  @Override
  public void unbind() {
    YoutubeFolderActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mIvBlur = null;
    target.mIvThumb = null;
    target.mIvBack = null;
    target.mTvCount = null;
    target.mTvTitle = null;
    target.mRvVideo = null;

    // Listeners are removed before the views are dropped, so the views no longer reference the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShuffleAll.setOnClickListener(null);
    viewShuffleAll = null;
    viewSort.setOnClickListener(null);
    viewSort = null;

    super.unbind();
  }
}
