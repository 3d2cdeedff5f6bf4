/*
 * Binds GenresDetailActivity's views and click handlers to a view tree through ButterKnife's
 * helpers. The constructor looks up each required view by id and assigns it to the activity's
 * public field. It wraps clicks on four views in debouncing listeners that call shufflePlay,
 * reloadVideoData, moreHotPlaylist and moreHotVideo. Those four views are kept in fields so unbind
 * can detach their listeners. unbind clears the activity's fields, rejects a second call with
 * IllegalStateException and then lets the superclass release its own bindings.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dorvivia.developer.free.music.online.view.MyFloatingButton;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GenresDetailActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * unbind sets this to null, and a null target marks the bindings as already released.
     */
    public GenresDetailActivity target;

    public View btnShuffleView;
    public View viewRefreshView;
    public View tvMorePlaylistView;
    public View tvMoreVideoView;

    @UiThread
    public GenresDetailActivity_ViewBinding(GenresDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenresDetailActivity_ViewBinding(final GenresDetailActivity target, View source) {
        // The superclass binds its own views first, against the same root.
        super(target, source);

        this.target = target;

        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mLayoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'mLayoutImage'", ViewGroup.class);
        target.mIvTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'mIvTheme'", ImageView.class);
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);

        // One lookup serves both the field and the click handler; the description string appears
        // in the exception thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.btn_shuffle, "field 'mBtnShuffle' and method 'shufflePlay'");
        target.mBtnShuffle = Utils.castView(view, R.id.btn_shuffle, "field 'mBtnShuffle'", MyFloatingButton.class);
        btnShuffleView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before calling shufflePlay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shufflePlay();
            }
        });
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", FixedRecyclerView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);

        // mViewRefresh is a plain View, so no cast is needed before assigning it.
        view = Utils.findRequiredView(source, R.id.view_refresh, "field 'mViewRefresh' and method 'reloadVideoData'");
        target.mViewRefresh = view;
        viewRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadVideoData();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_more_playlist, "method 'moreHotPlaylist'");
        tvMorePlaylistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreHotPlaylist();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_more_video, "method 'moreHotVideo'");
        tvMoreVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreHotVideo();
            }
        });
    }

    @Override
    public void unbind() {
        GenresDetailActivity target = this.target;

        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mToolbar = null;
        target.mLayoutImage = null;
        target.mIvTheme = null;
        target.mIvBlur = null;
        target.mBtnShuffle = null;
        target.mRvPlaylist = null;
        target.mRvVideo = null;
        target.mViewRefresh = null;

        // The listener views are detached and dropped so that the anonymous listeners stop
        // referencing the activity.
        btnShuffleView.setOnClickListener(null);
        btnShuffleView = null;
        viewRefreshView.setOnClickListener(null);
        viewRefreshView = null;
        tvMorePlaylistView.setOnClickListener(null);
        tvMorePlaylistView = null;
        tvMoreVideoView.setOnClickListener(null);
        tvMoreVideoView = null;

        // The superclass unbind runs last, after this class has released its own fields.
        super.unbind();
    }
}
