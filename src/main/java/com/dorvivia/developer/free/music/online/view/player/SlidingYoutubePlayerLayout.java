/*
 * Fills the small bar and the large controls of the online player from YouTubeListener callbacks
 * and forwards button actions to a bound YoutubeService or to the sliding-player activity. Service
 * actions are skipped while no service is bound, whereas the panel, options and queue methods use
 * mActivity unchecked and need bindSlidingPlayerActivity called first. Position, duration, errors
 * and the other player events are accepted and ignored here.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.view.imageview.PlayModeImageView;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.jaedongchicken.ytplayer.YoutubePlayerView.STATE;
import com.jaedongchicken.ytplayer.YoutubePlayerView.YouTubeListener;

/**
 * The online player in the sliding panel: a small bar when collapsed, the large controls when
 * expanded. The video itself is the service's overlay window placed over the thumbnails.
 */
public class SlidingYoutubePlayerLayout extends FrameLayout implements YouTubeListener {

    public ImageView mIvPlaylistThumb;
    public TextView mTvPlaylistTitle;
    public ImageView mIvSmallThumb;
    public TextView mTvSmallTitle;
    public TextView mTvSmallChannelTitle;
    public ToggleImageView mIvSmallFavorite;
    public ToggleImageView mIvSmallPlay;
    public ImageView mIvThumb;
    public View mLayoutLinkToYoutube;
    public TextView mTvTitle;
    public TextView mTvChannelTitle;
    public PlayModeImageView mIvPlayMode;
    public ToggleImageView mIvFavorite;
    public ToggleImageView mIvPlay;

    public BaseSlidingPlayerActivity mActivity;
    public YoutubeService mYoutubeService;

    public SlidingYoutubePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // mIvPlayMode is used right after binding, so the binding has to come first.
        ButterKnife.bind(this);
        // The mode is already saved by PlayModeImageView; the service, if bound, is told to apply
        // it.
        mIvPlayMode.setOnChangePlayModeListener(() -> {
            if (mYoutubeService != null) {
                mYoutubeService.onChangePlayMode();
            }
        });
    }

    public void bindSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        mActivity = activity;
    }

    public void bindVideoService(YoutubeService service) {
        mYoutubeService = service;
    }

    /**
     * Toggles the favorite of the current video on the service; both favorite toggles are set from
     * onFavorite.
     */
    public void toggleFavorite(View view) {
        if (mYoutubeService != null) {
            mYoutubeService.toggleFavorite();
        }
    }

    public void togglePlay() {
        // A hidden player is started again on the current queue instead of toggled.
        if (mYoutubeService != null && mYoutubeService.isPlayerAppeared()) {
            mYoutubeService.togglePlay();
        } else {
            // A static call, so this also runs when no service is bound.
            YoutubeService.showVideos(getContext());
        }
    }

    public void playPrevious() {
        if (mYoutubeService != null) {
            mYoutubeService.playPrevious();
        }
    }

    public void playNext() {
        if (mYoutubeService != null) {
            mYoutubeService.playNext();
        }
    }

    public void linkToYoutube() {
        // Acts on the holder's current video, not on any bound service, so it works before
        // bindVideoService is called.
        YoutubeDataHelper.linkToYoutube(getContext(), VideoDataHolder.getCurrentVideo());
    }

    public void share() {
        YoutubeDataHelper.shareVideo(getContext(), VideoDataHolder.getCurrentVideo());
    }

    public void showOptions() {
        mActivity.showVideoOptions(VideoDataHolder.getCurrentVideo(), false);
    }

    public void showPlayingQueue() {
        mActivity.showPlayingQueueOnline();
    }

    public void collapsePanel() {
        mActivity.collapsePanel();
    }

    public void expandPanel() {
        mActivity.expandPanel();
    }

    public void enterSaveMode() {
        if (mYoutubeService != null) {
            // Passes true to the service; the local player instead opens LocalSaveModeActivity for
            // its save mode.
            mYoutubeService.enterSaveMode(true);
        }
    }

    @Override
    public void onStateChange(STATE state) {
        // Any state other than PLAYING unchecks both play buttons.
        boolean isPlaying = state == STATE.PLAYING;
        mIvPlay.setChecked(isPlaying);
        mIvSmallPlay.setChecked(isPlaying);
    }

    @Override
    public void onVideoTitle(String videoTitle, String channelTitle) {
        mTvTitle.setText(videoTitle);
        mTvSmallTitle.setText(videoTitle);
        mTvChannelTitle.setText(channelTitle);
        mTvSmallChannelTitle.setText(channelTitle);
    }

    @Override
    public void onVideoThumbUrl(String thumbUrl) {
        // One request per target view; unlike the local player, no placeholder is set.
        GlideApp.with(getContext()).load(thumbUrl).into(mIvThumb);
        GlideApp.with(getContext()).load(thumbUrl).into(mIvSmallThumb);
    }

    @Override
    public void onFavorite(boolean favorite) {
        mIvFavorite.setChecked(favorite);
        mIvSmallFavorite.setChecked(favorite);
    }

    @Override
    public void onChangePlayMode() {
        mIvPlayMode.updatePlayMode();
    }

    @Override
    public void onLoadingPlaylist(String title, String thumbUrl) {
        // The playlist title and thumbnail go into their own views, separate from the current
        // video's.
        mTvPlaylistTitle.setText(title);
        GlideApp.with(getContext()).load(thumbUrl).into(mIvPlaylistThumb);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPlaybackQualityChange(String quality) {
    }

    @Override
    public void onPlaybackRateChange(String rate) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onApiChange(String api) {
    }

    @Override
    public void onCurrentMills(long mills) {
    }

    @Override
    public void onDuration(long duration) {
    }

    @Override
    public void logs(String log) {
    }

    @Override
    public void onVideoId(String videoId) {
    }
}
