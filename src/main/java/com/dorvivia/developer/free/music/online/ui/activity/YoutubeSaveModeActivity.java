/*
 * Passes itself to YoutubeService.bindService and, once onServiceConnected delivers the service,
 * registers itself as the player's YouTubeListener. Each later resume asks the service for save
 * mode, each pause sends the player back outside, and onDestroy unbinds and unregisters. Play,
 * next and previous are forwarded to the service after the base class runs, and seek is forwarded
 * directly. The listener callbacks feed progress, duration, play state, title and thumbnails into
 * the base class's views.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.ComponentName;
import android.os.IBinder;

import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSaveModeActivity;
import com.dorvivia.developer.free.music.online.util.TimeFormat;
import com.jaedongchicken.ytplayer.YoutubePlayerView.STATE;
import com.jaedongchicken.ytplayer.YoutubePlayerView.YouTubeListener;

/**
 * Save mode for the online player: the floating player window is placed over the thumbnail
 * while this screen is in front, and floats outside again when it leaves.
 */
public class YoutubeSaveModeActivity extends BaseSaveModeActivity implements YouTubeListener {

    public YoutubeService mYoutubeService;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only starts binding; onServiceConnected applies save mode once the
        // service arrives.
        if (mYoutubeService == null) {
            YoutubeService.bindService(this, this);
        } else {
            mYoutubeService.showSaveMode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when the screen pauses before the connection completes, in which case there is
        // nothing to move.
        if (mYoutubeService != null) {
            mYoutubeService.showOutside();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering only apply once a connection has been made.
        if (mYoutubeService != null) {
            unbindService(this);
            mYoutubeService.unregisterYoutubeListener(this);
        }
    }

    @Override
    public void togglePlay() {
        super.togglePlay();
        // If the service is not connected yet or its player is not showing, showVideos is called
        // instead of toggling.
        if (mYoutubeService != null && mYoutubeService.isPlayerAppeared()) {
            mYoutubeService.togglePlay();
        } else {
            YoutubeService.showVideos(this);
        }
    }

    @Override
    public void playNext() {
        super.playNext();
        if (mYoutubeService != null) {
            mYoutubeService.playNext();
        }
    }

    @Override
    public void playPrevious() {
        super.playPrevious();
        if (mYoutubeService != null) {
            mYoutubeService.playPrevious();
        }
    }

    @Override
    public void seekTo(int progress) {
        // There is no base call here, and a seek made before connection is dropped.
        if (mYoutubeService != null) {
            mYoutubeService.seekTo(progress);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        mYoutubeService = ((YoutubeService.YoutubeBinder) iBinder).getService();
        mYoutubeService.registerYoutubeListener(this);
        mYoutubeService.showSaveMode();
        // AUTO_PLAY defaults to false, so playback starts on connect only when the caller asks for
        // it.
        if (getIntent().getBooleanExtra("AUTO_PLAY", false)) {
            YoutubeService.showVideos(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mYoutubeService.unregisterYoutubeListener(this);
    }

    @Override
    public void onCurrentMills(long mills) {
        // Updates are skipped while the user drags the seek bar, so the thumb is not pulled back
        // under their finger.
        if (!mTouchingSeekBar) {
            mSbProgress.setProgress(mills);
            mTvCurrent.setText(TimeFormat.durationFormat(mills));
        }
    }

    @Override
    public void onDuration(long duration) {
        // The seek bar's range is the duration, in the same millisecond units onCurrentMills uses
        // for progress.
        mSbProgress.setMax(duration);
        mTvDuration.setText(TimeFormat.durationFormat(duration));
    }

    @Override
    public void onStateChange(STATE state) {
        mIvPlay.setChecked(state == STATE.PLAYING);
    }

    @Override
    public void onVideoTitle(String videoTitle, String channelTitle) {
        mTvTitle.setText(videoTitle + " - " + channelTitle);
    }

    @Override
    public void onVideoThumbUrl(String thumbUrl) {
        // The same URL loads twice: once as a sharp thumbnail and once as a blurred backdrop that
        // stays black until the image arrives.
        GlideApp.with(this).load(thumbUrl).into(mIvThumb);
        GlideApp.with(this).load(thumbUrl)
                .transform(new BlurTransformation(this, 25, 6))
                .placeholder(android.R.color.black)
                .into(mIvBlur);
    }

    /**
     * The remaining listener callbacks need nothing on this screen and are left empty.
     */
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
    public void logs(String log) {
    }

    @Override
    public void onVideoId(String videoId) {
    }

    @Override
    public void onFavorite(boolean favorite) {
    }

    @Override
    public void onChangePlayMode() {
    }

    @Override
    public void onLoadingPlaylist(String title, String thumbUrl) {
    }
}
