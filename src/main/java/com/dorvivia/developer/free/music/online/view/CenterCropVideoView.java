/*
 * Plays a video in a TextureView scaled to cover the view while keeping the video's aspect ratio,
 * cropping the overflow around the centre. The view stays transparent from inflation until the
 * player reports that rendering has started. The same info callback hands over the MediaPlayer
 * whose video size onMeasure needs. Until then, and after stopPlayback, measuring falls back to
 * the parent class.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;

import com.sprylab.android.widget.TextureVideoView;

public class CenterCropVideoView extends TextureVideoView {
    public Matrix mMatrix = new Matrix();
    public MediaPlayer mMediaPlayer;

    public CenterCropVideoView(Context context) {
        super(context);
    }

    public CenterCropVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterCropVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Kept hidden until the first frame is rendered; playVideo's info listener makes it
        // visible.
        setAlpha(0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (mMediaPlayer != null) {
                final int videoWidth = mMediaPlayer.getVideoWidth();
                final int videoHeight = mMediaPlayer.getVideoHeight();
                // The view takes the spec size for EXACTLY and AT_MOST, and the video size only
                // when the spec is unspecified.
                int viewWidth = TextureView.getDefaultSize(videoWidth, widthMeasureSpec);
                int viewHeight = TextureView.getDefaultSize(videoHeight, heightMeasureSpec);
                setMeasuredDimension(viewWidth, viewHeight);

                // TextureView stretches the frame to fill the view, so each axis is rescaled by
                // maxS over its own factor. A 1920 × 1080 video in a 1080 × 1080 view gives sX
                // 0.5625 and sY 1, so x grows by about 1.78 and the sides are cropped.
                final float sX = viewWidth * 1.0f / videoWidth;
                final float sY = viewHeight * 1.0f / videoHeight;
                final float maxS = Math.max(sX, sY);
                final int centerX = viewWidth / 2;
                final int centerY = viewHeight / 2;
                getTransform(mMatrix);
                mMatrix.setScale(maxS / sX, maxS / sY, centerX, centerY);
                setTransform(mMatrix);

                return;
            }
        } catch (Exception e) {
            // Any failure while reading the player falls through to the default measuring below.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void playVideo(String videoPath) {
        // Playback is started without requesting audio focus.
        setShouldRequestAudioFocus(false);
        setVideoPath(videoPath);
        start();
        setOnInfoListener((mp, what, extra) -> {
            // Every info event, not only the rendering start, stores the player for onMeasure.
            mMediaPlayer = mp;
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setAlpha(1f);
                return true;
            }
            return false;
        });
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Clearing the player makes onMeasure use the parent's measuring again.
        mMediaPlayer = null;
    }
}
