/*
 * Wires the inflated child views to a bound activity and MusicService: clicks and seek-bar
 * releases go to the service or the activity, and the OnLocalMusicListener callbacks push play
 * state, duration, position, favorite, thumbnail and title into both the small bar and the large
 * controls. bindSlidingPlayerActivity must be called before the panel, options or queue buttons
 * are clicked, since those cases use mActivity without a null check; service calls are skipped
 * while no service is bound. mTouchingSeekBar, set between touch start and stop, keeps position
 * updates from moving the thumb under the user's finger.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.listener.OnLocalMusicListener;
import com.dorvivia.developer.free.music.online.model.helper.MusicDataHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.LocalSaveModeActivity;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.TimeFormat;
import com.dorvivia.developer.free.music.online.view.imageview.PlayModeImageView;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * The local player in the sliding panel: a small bar when collapsed, the large controls with a
 * seek bar when expanded.
 */
public class SlidingLocalPlayerLayout extends FrameLayout
        implements OnLocalMusicListener, View.OnClickListener, OnSeekChangeListener {

    /**
     * Each id here gets this class as click listener in onFinishInflate; an id with no matching
     * case in onClick falls through to playNext, so a new id needs its own case.
     */
    private static final int[] CLICK_IDS = {R.id.layout_small_local_player, R.id.iv_small_favorite,
            R.id.iv_small_play, R.id.iv_small_play_next, R.id.iv_collapse, R.id.iv_options,
            R.id.iv_favorite, R.id.iv_share, R.id.iv_save_mode, R.id.iv_play_previous,
            R.id.iv_play, R.id.iv_play_next, R.id.iv_queue};

    public ImageView mIvSmallThumb;
    public TextView mTvSmallTitle;
    public TextView mTvSmallArtist;
    public ToggleImageView mIvSmallFavorite;
    public ToggleImageView mIvSmallPlay;
    public ImageView mIvThumb;
    public TextView mTvTitle;
    public TextView mTvArtist;
    public TextView mTvCurrent;
    public TextView mTvDuration;
    public IndicatorSeekBar mSbProgress;
    public PlayModeImageView mIvPlayMode;
    public ToggleImageView mIvFavorite;
    public ToggleImageView mIvPlay;

    /**
     * Set by the owner through the bind methods; mMusicService stays null until bindMusicService
     * is called.
     */
    public BaseSlidingPlayerActivity mActivity;
    public MusicService mMusicService;
    public boolean mTouchingSeekBar;

    public SlidingLocalPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once the layout's children exist, so findViewById can resolve them; an id in CLICK_IDS
     * missing from the layout makes the loop below throw NullPointerException.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mIvSmallThumb = findViewById(R.id.iv_small_thumb);
        mTvSmallTitle = findViewById(R.id.tv_small_title);
        mTvSmallArtist = findViewById(R.id.tv_small_artist);
        mIvSmallFavorite = findViewById(R.id.iv_small_favorite);
        mIvSmallPlay = findViewById(R.id.iv_small_play);
        mIvThumb = findViewById(R.id.iv_thumb);
        mTvTitle = findViewById(R.id.tv_title);
        mTvArtist = findViewById(R.id.tv_artist);
        mTvCurrent = findViewById(R.id.tv_current);
        mTvDuration = findViewById(R.id.tv_duration);
        mSbProgress = findViewById(R.id.sb_progress);
        mIvPlayMode = findViewById(R.id.iv_play_mode);
        mIvFavorite = findViewById(R.id.iv_favorite);
        mIvPlay = findViewById(R.id.iv_play);
        for (int id : CLICK_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        mSbProgress.setOnSeekChangeListener(this);
        // The new mode is already saved by PlayModeImageView before this runs; this only tells the
        // service, if bound, to apply it.
        mIvPlayMode.setOnChangePlayModeListener(() -> {
            if (mMusicService != null) {
                mMusicService.onChangePlayMode();
            }
        });
    }

    public void bindSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        mActivity = activity;
    }

    public void bindMusicService(MusicService service) {
        mMusicService = service;
    }

    @Override
    public void onClick(View view) {
        // Looked up once per click; it may be null, which only the share case checks.
        LocalSongBean song = MusicDataHolder.getCurrentSong();
        switch (view.getId()) {
            case R.id.layout_small_local_player:
                mActivity.expandPanel();
                break;
            case R.id.iv_collapse:
                mActivity.collapsePanel();
                break;
            case R.id.iv_options:
                mActivity.showSongOptions(song, false);
                break;
            case R.id.iv_queue:
                mActivity.showPlayingQueueLocal();
                break;
            case R.id.iv_share:
                if (song != null) {
                    MusicDataHelper.shareSong(getContext(), song);
                }
                break;
            case R.id.iv_save_mode:
                getContext().startActivity(new Intent(getContext(), LocalSaveModeActivity.class));
                break;
            case R.id.iv_small_play:
            case R.id.iv_play:
                // A released player is started again on the current queue instead of toggled.
                if (mMusicService != null && mMusicService.isPlayerAppeared()) {
                    mMusicService.togglePlay();
                } else {
                    // A static call, so this path also runs when no service is bound.
                    MusicService.showSongs(getContext());
                }
                break;
            case R.id.iv_small_favorite:
            case R.id.iv_favorite:
                if (mMusicService != null) {
                    mMusicService.toggleFavorite();
                }
                break;
            case R.id.iv_play_previous:
                if (mMusicService != null) {
                    mMusicService.playPrevious();
                }
                break;
            default:// iv_small_play_next, iv_play_next
                if (mMusicService != null) {
                    mMusicService.playNext();
                }
                break;
        }
    }

    @Override
    public void onStateChange(boolean isPlaying) {
        // Both play toggles always get the same checked state, so the small bar and the large
        // controls agree.
        mIvPlay.setChecked(isPlaying);
        mIvSmallPlay.setChecked(isPlaying);
    }

    @Override
    public void onDuration(long mills) {
        // The seek bar's range is the song length in milliseconds, so its progress and the value
        // passed to seekTo are in the same unit.
        mSbProgress.setMax(mills);
        mTvDuration.setText(TimeFormat.durationFormat(mills));
    }

    @Override
    public void onCurrentMills(long mills) {
        // Skipped while dragging, so updates from the service do not pull the thumb and time text
        // away from the finger.
        if (!mTouchingSeekBar) {
            mSbProgress.setProgress(mills);
            mTvCurrent.setText(TimeFormat.durationFormat(mills));
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFavorite(boolean favorite) {
        mIvFavorite.setChecked(favorite);
        mIvSmallFavorite.setChecked(favorite);
    }

    @Override
    public void onSongId(String id) {
    }

    @Override
    public void onSongThumbUrl(String url) {
        // One request per target view, since each Glide request loads into a single view.
        GlideApp.with(getContext()).load(url).placeholder(R.drawable.ic_default_thumb_song).into(mIvThumb);
        GlideApp.with(getContext()).load(url).placeholder(R.drawable.ic_default_thumb_song).into(mIvSmallThumb);
    }

    @Override
    public void onSongTitle(String title, String author) {
        mTvTitle.setText(title);
        mTvSmallTitle.setText(title);
        mTvArtist.setText(author);
        mTvSmallArtist.setText(author);
    }

    @Override
    public void onChangePlayMode() {
        mIvPlayMode.updatePlayMode();
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only user drags update the time text here; onCurrentMills already sets it for
        // programmatic progress changes.
        if (seekParams.fromUser) {
            mTvCurrent.setText(TimeFormat.durationFormat(seekParams.progress));
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        mTouchingSeekBar = true;
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Seeks once on release rather than at every onSeeking step; the flag is cleared only
        // afterwards so position updates resume after the seek is requested.
        if (mMusicService != null) {
            mMusicService.seekTo(seekBar.getProgress());
        }
        mTouchingSeekBar = false;
    }
}
