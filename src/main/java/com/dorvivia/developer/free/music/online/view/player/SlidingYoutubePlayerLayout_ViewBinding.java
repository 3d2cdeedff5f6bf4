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

/**
 * Binds the views of a SlidingYoutubePlayerLayout into its fields and wires their click handlers.
 * unbind() undoes both and may run only once.
 */
public class SlidingYoutubePlayerLayout_ViewBinding implements Unbinder {
    public SlidingYoutubePlayerLayout target;

    /**
     * Each viewXXX field keeps a clickable view so unbind() can clear its listener. This includes
     * buttons such as share or queue that have no field on the target.
     */
    public View view7f09012f;

    public View view7f090130;

    public View view7f090150;

    public View view7f090119;

    public View view7f090124;

    public View view7f09012e;

    public View view7f090122;

    public View view7f090111;

    public View view7f090166;

    public View view7f09012b;

    public View view7f090128;

    public View view7f090131;

    public View view7f090127;

    public View view7f09012a;

    /**
     * The target itself is the root searched, so the layout must already contain every id bound
     * below.
     */
    @UiThread
    public SlidingYoutubePlayerLayout_ViewBinding(SlidingYoutubePlayerLayout target) {
        this(target, target);
    }

    @UiThread
    public SlidingYoutubePlayerLayout_ViewBinding(final SlidingYoutubePlayerLayout target, View source) {
        this.target = target;

        View view;
        target.mIvPlaylistThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb_playlist, "field 'mIvPlaylistThumb'", ImageView.class);
        target.mTvPlaylistTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_playlist, "field 'mTvPlaylistTitle'", TextView.class);
        target.mIvSmallThumb = Utils.findRequiredViewAsType(source, R.id.iv_small_thumb, "field 'mIvSmallThumb'", ImageView.class);
        target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'mTvSmallTitle'", TextView.class);
        target.mTvSmallChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_channel_title, "field 'mTvSmallChannelTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_small_favorite, "field 'mIvSmallFavorite' and method 'toggleFavorite'");
        target.mIvSmallFavorite = Utils.castView(view, R.id.iv_small_favorite, "field 'mIvSmallFavorite'", ToggleImageView.class);
        view7f09012f = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not toggle favorite twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both favorite buttons share this handler. The clicked view is passed on, so the
                // handler receives which button was pressed.
                target.toggleFavorite(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_small_play, "field 'mIvSmallPlay' and method 'togglePlay'");
        target.mIvSmallPlay = Utils.castView(view, R.id.iv_small_play, "field 'mIvSmallPlay'", ToggleImageView.class);
        view7f090130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The small and full-size play buttons both call togglePlay, which takes no
                // argument.
                target.togglePlay();
            }
        });
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_link_to_youtube, "field 'mLayoutLinkToYoutube' and method 'linkToYoutube'");
        // No cast is needed because the field is a plain View.
        target.mLayoutLinkToYoutube = view;
        view7f090150 = view;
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
        view7f090119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleFavorite(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
        view7f090124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePlay();
            }
        });
        // This button has no field on the target. It is held here only so its listener can be
        // cleared later.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_options, "method 'showOptions'");
        view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOptions();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collapse, "method 'collapsePanel'");
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collapsePanel();
            }
        });
        // The whole small player bar acts as one tap target that expands the panel.
        view = Utils.findRequiredView(source, R.id.layout_small_youtube_player, "method 'expandPanel'");
        view7f090166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandPanel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_mode, "method 'enterSaveMode'");
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterSaveMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_previous, "method 'playPrevious'");
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPrevious();
            }
        });
        // The small and full-size next buttons both route to playNext.
        view = Utils.findRequiredView(source, R.id.iv_small_play_next, "method 'playNext'");
        view7f090131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'playNext'");
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_queue, "method 'showPlayingQueue'");
        view7f09012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPlayingQueue();
            }
        });
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SlidingYoutubePlayerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the target from holding views after unbinding.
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

        // Each anonymous listener captures the target. Clearing them keeps a view that outlives
        // unbind from keeping the layout reachable.
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f090130.setOnClickListener(null);
        view7f090130 = null;
        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f090119.setOnClickListener(null);
        view7f090119 = null;
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
        view7f090131.setOnClickListener(null);
        view7f090131 = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f09012a.setOnClickListener(null);
        view7f09012a = null;
    }
}
