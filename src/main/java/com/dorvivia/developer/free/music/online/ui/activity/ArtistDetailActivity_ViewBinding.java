/*
 * Connects ArtistDetailActivity's @BindView fields to views found by id under a root view, and
 * routes clicks on the subscribe icon to toggleSubscribe. The constructor must run after the
 * layout is in place, since each lookup fails if its id is missing or the view is of another type.
 * unbind reverses this: it nulls every field, removes the click listener and then lets the base
 * class clear its own bindings. Calling it twice throws.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ArtistDetailActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public ArtistDetailActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  public View ivSubscribeView;

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistDetailActivity_ViewBinding(final ArtistDetailActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Looked up untyped first because the same view serves both the field, cast below, and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'mIvSubscribe' and method 'toggleSubscribe'");
    target.mIvSubscribe = Utils.castView(view, R.id.iv_subscribe, "field 'mIvSubscribe'", ToggleImageView.class);
    ivSubscribeView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap does not toggle the
    // subscription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSubscribe();
      }
    });
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    target.mLayoutArtist = Utils.findRequiredViewAsType(source, R.id.layout_artist, "field 'mLayoutArtist'", ViewGroup.class);
    target.mIvArtist = Utils.findRequiredViewAsType(source, R.id.iv_artist, "field 'mIvArtist'", ImageView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", ViewGroup.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

target.mCollapsingLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mIvSubscribe = null;
    target.mIvBlur = null;
    target.mLayoutArtist = null;
    target.mIvArtist = null;
    target.mSwipeRefresh = null;
    target.mLayoutHeader = null;
    target.mRvPlaylist = null;
    target.mRvVideo = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls into
    // a released target.
    ivSubscribeView.setOnClickListener(null);
    ivSubscribeView = null;

    super.unbind();
  }
}
