// Replacement for android-textureview-videoview (com.sprylab, not served by Maven), written from this app's callers:
// only what they use. Plays the video with android.media.MediaPlayer onto this TextureView's surface.
package com.sprylab.android.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mShouldRequestAudioFocus = true;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        mShouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /** Prepares the video at once; it is drawn as soon as this view has a surface. */
    public void setVideoPath(String path) {
        stopPlayback();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mStartWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) ->
                mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra));
        player.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            if (mShouldRequestAudioFocus) {
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // Reported after the caller has had the chance to set its listeners.
            post(() -> {
                if (mOnErrorListener != null && mMediaPlayer == player) {
                    mOnErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    /**
     * If the player is not yet prepared, this only marks it to start once prepared. Playback does
     * not wait for a surface here, so sound can begin before any picture is drawn.
     */
    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
        } else {
            mStartWhenPrepared = true;
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The player is kept and only loses its surface, so it can go on when a new surface appears;
     * the library's widget, like Android's VideoView, releases the player here.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
