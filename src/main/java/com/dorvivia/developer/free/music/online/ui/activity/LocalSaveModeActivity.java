/*
 * Power-saving player screen for local playback. The activity is both the ServiceConnection and
 * the OnLocalMusicListener of MusicService, and it binds on resume while no service is held. Once
 * connected, the service pushes position, duration, artwork, title and play state through the
 * listener callbacks. Button presses call the base class first and then go to the service, and
 * they do nothing until it has connected.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.ComponentName;
import android.os.IBinder;

import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.listener.OnLocalMusicListener;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSaveModeActivity;
import com.dorvivia.developer.free.music.online.util.TimeFormat;

public class LocalSaveModeActivity extends BaseSaveModeActivity implements OnLocalMusicListener {

    /**
     * Null until onServiceConnected; every control checks it first.
     */
    public MusicService mMusicService;
    /** Set once onResume asked to bind, so onDestroy unbinds even before the service connected. */
    public boolean mBindRequested;

    @Override
    public void onResume() {
        super.onResume();

        // Binding is asked for only while no service is held, so resuming with a live connection
        // does not bind again.
        if (mMusicService == null) {
            MusicService.bindService(this, this);
            mBindRequested = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBindRequested) {
            unbindService(this);
        }
        if (mMusicService != null) {
            mMusicService.unregisterLocalMusicListener(this);
        }
    }

    @Override
    public void togglePlay() {
        super.togglePlay();
        if (mMusicService != null) {
            // If the player has not appeared yet, showSongs starts playback instead of toggling a
            // player that has nothing loaded.
            if (mMusicService.isPlayerAppeared()) {
                mMusicService.togglePlay();
            } else {
                MusicService.showSongs(this);
            }
        }
    }

    @Override
    public void playNext() {
        super.playNext();
        if (mMusicService != null) {
            mMusicService.playNext();
        }
    }

    @Override
    public void playPrevious() {
        super.playPrevious();
        if (mMusicService != null) {
            mMusicService.playPrevious();
        }
    }

    @Override
    public void seekTo(int progress) {
        if (mMusicService != null) {
            mMusicService.seekTo(progress);
        }
    }

    @Override
    public void onCurrentMills(long currentMills) {
        // Position updates are ignored while the user drags the seek bar, so the thumb does not
        // jump back under the finger.
        if (!mTouchingSeekBar) {
            mSbProgress.setProgress(currentMills);
            mTvCurrent.setText(TimeFormat.durationFormat(currentMills));
        }
    }

    @Override
    public void onDuration(long duration) {
        mSbProgress.setMax(duration);
        mTvDuration.setText(TimeFormat.durationFormat(duration));
    }

    @Override
    public void onChangePlayMode() {

    }

    @Override
    public void onSongThumbUrl(String thumbUrl) {
        // The same URL feeds the sharp thumbnail and a blurred background, which shows black until
        // the image loads.
        GlideApp.with(this).load(thumbUrl).into(mIvThumb);
        GlideApp.with(this).load(thumbUrl)
                .transform(new BlurTransformation(this, 25, 6))
                .placeholder(android.R.color.black)
                .into(mIvBlur);
    }

    @Override
    public void onSongId(String songId) {
    }

    @Override
    public void onSongTitle(String title, String artistName) {
        mTvTitle.setText(title + " - " + artistName);
    }

    @Override
    public void onFavorite(boolean isFavorite) {

    }

    @Override
    public void onStateChange(boolean isPlay) {
        mIvPlay.setChecked(isPlay);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Registering as a listener here is what starts the flow of playback callbacks into this
        // screen.
        mMusicService = ((MusicService.MusicBinder) iBinder).getService();
        mMusicService.registerLocalMusicListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mMusicService.unregisterLocalMusicListener(this);
    }

    @Override
    public void onError() {

    }

}
