/*
 * Binds the sliding player layout's views to its fields and routes clicks on its buttons to its
 * methods, then undoes this on unbind. The constructor looks up each view by id under a source
 * view. It stores the views the layout keeps as fields and attaches a debounced click listener
 * that calls the matching layout method, and it also holds every clickable view in this binding.
 * unbind() may run once, after the constructor: it clears the layout's fields, removes each
 * listener it attached and drops its own references, so later clicks reach nothing.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.PlayModeImageView;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;

public class SlidingYoutubePlayerLayout_ViewBinding implements Unbinder {
    /**
     * The layout being bound. The constructor sets it and unbind() nulls it, so a null value marks
     * bindings that were already cleared.
     */
    public SlidingYoutubePlayerLayout target;

    /**
     * Each View field below keeps a clickable view so unbind() can clear its listener. This includes
     * buttons such as share or queue that have no field on the target.
     */
    public View smallFavoriteView;

    public View smallPlayView;

    public View linkToYoutubeView;

    public View favoriteView;

    public View playView;

    public View shareView;

    public View optionsView;

    public View collapseView;

    public View smallPlayerView;

    public View saveModeView;

    public View playPreviousView;

    public View smallPlayNextView;

    public View playNextView;

    public View queueView;

    /**
     * Uses the layout itself as the root to search, so every id must be inside its own view tree.
     */
    @UiThread
    public SlidingYoutubePlayerLayout_ViewBinding(SlidingYoutubePlayerLayout target) {
        this(target, target);
    }

    @UiThread
    public SlidingYoutubePlayerLayout_ViewBinding(final SlidingYoutubePlayerLayout target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the found view just long enough to cast it,
        // keep it in a binding field and attach its listener.
        View view;
        target.mIvPlaylistThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb_playlist, "field 'mIvPlaylistThumb'", ImageView.class);
        target.mTvPlaylistTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_playlist, "field 'mTvPlaylistTitle'", TextView.class);
        target.mIvSmallThumb = Utils.findRequiredViewAsType(source, R.id.iv_small_thumb, "field 'mIvSmallThumb'", ImageView.class);
        target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'mTvSmallTitle'", TextView.class);
        target.mTvSmallChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_channel_title, "field 'mTvSmallChannelTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_small_favorite, "field 'mIvSmallFavorite' and method 'toggleFavorite'");
        target.mIvSmallFavorite = Utils.castView(view, R.id.iv_small_favorite, "field 'mIvSmallFavorite'", ToggleImageView.class);
        smallFavoriteView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it after a handled click, so a quick double tap runs toggleFavorite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the same toggleFavorite can serve both
                // this small button and the full-size one bound further down and still tell which
                // was pressed.
                target.toggleFavorite(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_small_play, "field 'mIvSmallPlay' and method 'togglePlay'");
        target.mIvSmallPlay = Utils.castView(view, R.id.iv_small_play, "field 'mIvSmallPlay'", ToggleImageView.class);
        smallPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // togglePlay takes no argument, so the small and full-size play buttons trigger
                // the same action.
                target.togglePlay();
            }
        });
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        // Assigned without a cast, so any view type at this id is accepted for this field.
        view = Utils.findRequiredView(source, R.id.layout_link_to_youtube, "field 'mLayoutLinkToYoutube' and method 'linkToYoutube'");
        target.mLayoutLinkToYoutube = view;
        linkToYoutubeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linkToYoutube();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'mTvChannelTitle'", TextView.class);
        target.mIvPlayMode = Utils.findRequiredViewAsType(source, R.id.iv_play_mode, "field 'mIvPlayMode'", PlayModeImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'toggleFavorite'");
        target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ToggleImageView.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleFavorite(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePlay();
            }
        });
        // From here on the views have no field on the layout; only this binding keeps them, for
        // unbind().
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_options, "method 'showOptions'");
        optionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOptions();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collapse, "method 'collapsePanel'");
        collapseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collapsePanel();
            }
        });
        // Clicks on the small player container itself expand the panel.
        view = Utils.findRequiredView(source, R.id.layout_small_youtube_player, "method 'expandPanel'");
        smallPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandPanel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_mode, "method 'enterSaveMode'");
        saveModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterSaveMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_previous, "method 'playPrevious'");
        playPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPrevious();
            }
        });
        // The small and full-size next buttons both call playNext, each through its own listener
        // and binding field.
        view = Utils.findRequiredView(source, R.id.iv_small_play_next, "method 'playNext'");
        smallPlayNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'playNext'");
        playNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_queue, "method 'showPlayingQueue'");
        queueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPlayingQueue();
            }
        });
    }

    /**
     * Reads and nulls target before any other work; a second call finds null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SlidingYoutubePlayerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls only the layout fields that the constructor assigned; views held just by this
        // binding are handled below.
        target.mIvPlaylistThumb = null;
        target.mTvPlaylistTitle = null;
        target.mIvSmallThumb = null;
        target.mTvSmallTitle = null;
        target.mTvSmallChannelTitle = null;
        target.mIvSmallFavorite = null;
        target.mIvSmallPlay = null;
        target.mIvThumb = null;
        target.mLayoutLinkToYoutube = null;
        target.mTvTitle = null;
        target.mTvChannelTitle = null;
        target.mIvPlayMode = null;
        target.mIvFavorite = null;
        target.mIvPlay = null;

        // Removing each listener drops the anonymous listener's reference to the layout, so a view
        // that outlives the binding no longer calls into it. These calls rely on the constructor
        // having completed, since it sets every field used here.
        smallFavoriteView.setOnClickListener(null);
        smallFavoriteView = null;
        smallPlayView.setOnClickListener(null);
        smallPlayView = null;
        linkToYoutubeView.setOnClickListener(null);
        linkToYoutubeView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        playView.setOnClickListener(null);
        playView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        optionsView.setOnClickListener(null);
        optionsView = null;
        collapseView.setOnClickListener(null);
        collapseView = null;
        smallPlayerView.setOnClickListener(null);
        smallPlayerView = null;
        saveModeView.setOnClickListener(null);
        saveModeView = null;
        playPreviousView.setOnClickListener(null);
        playPreviousView = null;
        smallPlayNextView.setOnClickListener(null);
        smallPlayNextView = null;
        playNextView.setOnClickListener(null);
        playNextView = null;
        queueView.setOnClickListener(null);
        queueView = null;
    }
}
