// Stand-in for the YouTube web player view (com.jaedongchicken.ytplayer, a renderer that cannot run here), written
// from this app's callers. It plays nothing: a Handler clock reports the states and the moving position of the video it
// was given, so the service's queue logic runs. Positions are in ms. Duration rule (the service passes only the id):
// 60 s + (id.hashCode() & 0x7fffffff) % 241 s, so each video lasts 1 to 5 minutes, the same every time.
package com.jaedongchicken.ytplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YoutubePlayerView extends FrameLayout {
    private static final long TICK = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private YouTubeListener mListener;
    private boolean mReady;
    private STATE mState = STATE.UNSTARTED;
    private long mDuration;
    private long mPosition;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mPosition + TICK, mDuration);
            mListener.onCurrentMills(mPosition);
            if (mPosition >= mDuration) {
                setState(STATE.ENDED);
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    private final Runnable mStartLoaded = new Runnable() {
        @Override
        public void run() {
            mListener.onDuration(mDuration);
            mListener.onCurrentMills(mPosition);
            play();
        }
    };

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(YouTubeListener listener) {
        mListener = listener;
        mHandler.post(() -> {
            mReady = true;
            mListener.onReady();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public boolean isPlaying() {
        return mState == STATE.PLAYING;
    }

    /** Loads the video (start in ms) and, like the web player, starts it on its own once buffered. */
    public void onLoadVideo(String videoId, float start) {
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mStartLoaded);
        // The length comes from the id here, while the real player reports the video's own length.
        mDuration = 60000 + (videoId.hashCode() & 0x7fffffff) % 241 * 1000L;
        mPosition = Math.min((long) start, mDuration);
        mListener.onVideoId(videoId);
        // The service counts a new play from this call.
        mListener.onApiChange(videoId);
        setState(STATE.BUFFERING);
        mHandler.post(mStartLoaded);
    }

    public void play() {
        if (mDuration > 0 && mState != STATE.PLAYING) {
            if (mPosition >= mDuration) {
                mPosition = 0;
            }
            setState(STATE.PLAYING);
            mHandler.postDelayed(mTick, TICK);
        }
    }

    public void pause() {
        if (mState == STATE.PLAYING) {
            mHandler.removeCallbacks(mTick);
            setState(STATE.PAUSED);
        }
    }

    public void seekTo(float mills) {
        if (mDuration > 0) {
            mPosition = Math.max(0, Math.min((long) mills, mDuration));
            mListener.onCurrentMills(mPosition);
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mReady = false;
    }

    private void setState(STATE state) {
        mState = state;
        mListener.onStateChange(state);
    }

    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED
    }

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String quality);

        void onPlaybackRateChange(String rate);

        void onError(int errorCode);

        void onApiChange(String api);

        void onCurrentMills(long mills);

        void onDuration(long duration);

        void logs(String log);

        void onVideoTitle(String videoTitle, String channelTitle);

        void onVideoId(String videoId);

        void onVideoThumbUrl(String thumbUrl);

        void onFavorite(boolean favorite);

        void onChangePlayMode();

        void onLoadingPlaylist(String title, String thumbUrl);
    }
}
