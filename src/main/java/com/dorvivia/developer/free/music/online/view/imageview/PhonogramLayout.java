/*
 * Lays out one rounded, center-cropped thumbnail per video in a horizontal row, each loaded
 * through Glide with the default song thumbnail shown until the image arrives; setVideoList
 * rebuilds the row on every call.
 */
package com.dorvivia.developer.free.music.online.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.util.UIUtils;

import java.util.List;

/**
 * A row of three equal slots showing the thumbnails of the recent videos, left to right; slots
 * beyond the list stay empty.
 */
public class PhonogramLayout extends LinearLayout {

    public PhonogramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without this sum the weights would share the whole width among however many children
        // there are; with it, two thumbnails still take one third each.
        setWeightSum(3);
    }

    public void setVideoList(List<VideoBean> videoList) {
        // Clearing first keeps a second call from appending to the previous thumbnails.
        removeAllViews();
        int margin = UIUtils.dp2px(getContext(), 4);
        for (VideoBean video : videoList) {
            RoundImageView thumb = new RoundImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Zero width with weight 1 lets the weight alone set the width; the 4dp margin on both
            // sides puts 8dp between neighbours.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(thumb, params);
            GlideApp.with(getContext())
                    .load(video.thumbUrl)
                    .placeholder(R.drawable.ic_default_thumb_song)
                    .into(thumb);
        }
    }
}
