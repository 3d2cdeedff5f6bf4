/*
 * Connects the playlist activity's fields to views in its layout and wires the play-all button and
 * back icon to playAll and finish. Each lookup fails at construction if the view is missing or of
 * the wrong type. unbind reverses this, clearing fields and listeners before handing off to the
 * parent binding, and may be called once.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.MyFab;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BaseYoutubePlaylistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    public BaseYoutubePlaylistActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    public View playAllFabView;
    public View ivBackView;

    @UiThread
    public BaseYoutubePlaylistActivity_ViewBinding(BaseYoutubePlaylistActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseYoutubePlaylistActivity_ViewBinding(final BaseYoutubePlaylistActivity target, View source) {
        // The parent binding runs first, so shared views are bound before this class's views.
        super(target, source);

        this.target = target;

        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'"
                , CollapsingToolbarLayout.class);
        View view = Utils.findRequiredView(source, R.id.fab_play_all, "field 'mFabPlayAll' and method 'playAll'");
        target.mFabPlayAll = Utils.castView(view, R.id.fab_play_all, "field 'mFabPlayAll'", MyFab.class);
        playAllFabView = view;
        // The debouncing listener ignores a second tap that lands before the first has been
        // handled, so play-all is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAll();
            }
        });
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'finish'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        target.mIvSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'mIvSubscribe'", ToggleImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_youtube_playlist, "field 'mRvVideo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseYoutubePlaylistActivity target = this.target;
        // A second call throws instead of silently unbinding again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mFabPlayAll = null;
        target.mIvBlur = null;
        target.mIvThumb = null;
        target.mIvBack = null;
        target.mIvSubscribe = null;
        target.mTvTitle = null;
        target.mSwipeRefresh = null;
        target.mRvVideo = null;

        playAllFabView.setOnClickListener(null);
        playAllFabView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Runs after this class clears its own fields, so unbinding goes from child to parent.
        super.unbind();

    }
}
