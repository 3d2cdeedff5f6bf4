/*
 * Wires LocalFolderActivity to its layout: each annotated field gets its view from the given root,
 * and the back, shuffle-all and sort views forward debounced clicks to finish, shuffleAll and
 * sort. The clickable views are kept in fields so unbind can detach their listeners. unbind may
 * run only once; it clears the activity's view fields and listeners before the base binding clears
 * its own.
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

public class LocalFolderActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public LocalFolderActivity target;

  public View viewIvBack;

  public View viewTvShuffleAll;

  public View viewIvSort;

  @UiThread
  public LocalFolderActivity_ViewBinding(LocalFolderActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFolderActivity_ViewBinding(final LocalFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    // The back icon is looked up once and serves both as the mIvBack field and as the click source
    // for finish.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'finish'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'mRvSong'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shuffle_all, "method 'shuffleAll'");
    viewTvShuffleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shuffleAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'sort'");
    viewIvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
  }

  @Override
  public void unbind() {
    LocalFolderActivity target = this.target;
    // A second call throws instead of failing silently on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mIvBlur = null;
    target.mIvThumb = null;
    target.mIvBack = null;
    target.mTvCount = null;
    target.mTvTitle = null;
    target.mRvSong = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvShuffleAll.setOnClickListener(null);
    viewTvShuffleAll = null;
    viewIvSort.setOnClickListener(null);
    viewIvSort = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
