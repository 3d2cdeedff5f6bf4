package com.dorvivia.developer.free.music.online.adapter;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.VideoBean;

import java.util.List;

/**
 * The daily mix on the home screen, a horizontal grid of fixed-width video rows.
 */
public class RecyclerVideoDailyAdapter extends RecyclerVideoAdapter {

    public RecyclerVideoDailyAdapter(@NonNull List<VideoBean> data) {
        // No ads in the daily mix, and its own fixed-width layout.
        super(R.layout.recycler_item_video_genres_hot, data, false);
    }
}
