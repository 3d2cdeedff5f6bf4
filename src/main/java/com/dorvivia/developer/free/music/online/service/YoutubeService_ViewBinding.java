/*
 * Wires the player window's views into YoutubeService fields and sends taps on fourteen views to
 * the service's onClick. The constructor first fills the view fields, then looks up every id in
 * CLICK_IDS and gives each view one shared listener. unbind reverses this: it clears the fields,
 * detaches the listeners and drops the views. It can run only once per binding, because it clears
 * target first and a second call then throws.
 */
package com.dorvivia.developer.free.music.online.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.player.YoutubePlayerControllerLayout;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binds the service's views in its player window (source = the inflated layout_youtube_player);
 * every button goes to onClick.
 */
public class YoutubeService_ViewBinding implements Unbinder {
    /**
     * Order matters only in that clickViews uses the same index. cover_view, iv_play,
     * iv_function_play and iv_favorite are also assigned to fields, so each of them is looked up
     * twice and gets the same view both times.
     */
    private static final int[] CLICK_IDS = {R.id.iv_zoom_in, R.id.iv_zoom_out, R.id.iv_lock,
            R.id.iv_function_play_next, R.id.iv_link_to_youtube, R.id.iv_queue,
            R.id.iv_function_play, R.id.iv_share, R.id.iv_favorite,
            R.id.iv_play, R.id.iv_play_next, R.id.iv_play_previous,
            R.id.iv_function_save_mode, R.id.cover_view};

    /**
     * Null after unbind; unbind uses that null to detect a second call.
     */
    public YoutubeService target;

    /**
     * Holds, at index i, the view found for CLICK_IDS[i], so unbind can detach every listener it
     * set.
     */
    public View[] clickViews = new View[CLICK_IDS.length];

    /**
     * ButterKnife's findRequiredView calls throw when an id is absent from source, so the inflated
     * layout must contain every id used here.
     */
    @UiThread
    public YoutubeService_ViewBinding(final YoutubeService target, View source) {
        this.target = target;

        target.mLayoutController = Utils.findRequiredViewAsType(source, R.id.layout_controller, "field 'mLayoutController'", YoutubePlayerControllerLayout.class);
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'mPlayerView'", YoutubePlayerView.class);
        target.mCoverView = Utils.findRequiredView(source, R.id.cover_view, "field 'mCoverView' and method 'onClick'");
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'", ToggleImageView.class);
        target.mIvSmallPlay = Utils.findRequiredViewAsType(source, R.id.iv_function_play, "field 'mIvSmallPlay' and method 'onClick'", ToggleImageView.class);
        target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'onClick'", ToggleImageView.class);
        target.mSbPortrait = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbPortrait'", IndicatorSeekBar.class);
        target.mSbFullscreen = Utils.findRequiredViewAsType(source, R.id.sb_full_progress, "field 'mSbFullscreen'", IndicatorSeekBar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);

        // One debouncing listener serves all fourteen views, so taps that come in quick succession
        // anywhere in the window are collapsed, and onClick must tell the views apart by the View
        // it receives.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // Example: at i = 13 the cover view gets the listener, and a tap on it reaches
        // target.onClick with that view.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before being nulled, so the clearing below still reaches
        // the service's fields.
        YoutubeService target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutController = null;
        target.mPlayerView = null;
        target.mCoverView = null;
        target.mIvPlay = null;
        target.mIvSmallPlay = null;
        target.mIvFavorite = null;
        target.mSbPortrait = null;
        target.mSbFullscreen = null;
        target.mTvTitle = null;
        target.mTvCurrent = null;
        target.mTvDuration = null;

        // The listener is removed before the slot is emptied; clickViews is never null here, since
        // the constructor filled every index.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
