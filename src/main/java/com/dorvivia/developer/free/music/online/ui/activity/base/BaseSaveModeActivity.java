/*
 * Builds a dim playback screen that keeps the display on. onCreate sets the layout, makes the
 * status bar translucent, binds the views, then sets the window flag and brightness and listens to
 * the seek bar. While the bar is dragged, the elapsed-time text follows the finger; only the
 * release calls the abstract seekTo. The play, next and previous buttons are empty hooks that the
 * view binding routes clicks to.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.util.TimeFormat;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * A dimmed screen with a clock that stays on while media plays. Subclasses bind their service,
 * fill the views and override the play buttons and seekTo.
 */
public abstract class BaseSaveModeActivity extends AppCompatActivity
        implements ServiceConnection, OnSeekChangeListener {

    /**
     * All of these fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.iv_thumb)
    public ImageView mIvThumb;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_current)
    public TextView mTvCurrent;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.sb_progress)
    public IndicatorSeekBar mSbProgress;
    @BindView(R.id.iv_play)
    public ToggleImageView mIvPlay;

    /**
     * True from the first touch on the seek bar until its release; nothing in this class reads it.
     */
    public boolean mTouchingSeekBar;

    /**
     * Receives the seek bar's progress on release, in the same milliseconds that onSeeking
     * formats.
     */
    public abstract void seekTo(int progress);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_save_mode);
        QMUIStatusBarHelper.translucent(this);
        ButterKnife.bind(this);
        // The screen is kept on but dimmed, so playback goes on without the lock screen pausing it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 0.05 of full brightness, applied to this window only.
        params.screenBrightness = 0.05f;
        getWindow().setAttributes(params);
        // Needs the bound bar, so this call comes after bind.
        mSbProgress.setOnSeekChangeListener(this);
    }

    /**
     * Empty by default; subclasses override these and the binding calls them on click.
     */
    @OnClick(R.id.iv_play)
    public void togglePlay() {
    }

    @OnClick(R.id.iv_play_next)
    public void playNext() {
    }

    @OnClick(R.id.iv_play_previous)
    public void playPrevious() {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only drags by the user change the text; progress set from code does not.
        if (seekParams.fromUser) {
            // A bar at 65000 shows "1:05".
            mTvCurrent.setText(TimeFormat.durationFormat(seekParams.progress));
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        mTouchingSeekBar = true;
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Seeks once, at release, rather than on every move during the drag; the flag is cleared
        // after the seek.
        seekTo(seekBar.getProgress());
        mTouchingSeekBar = false;
    }
}
