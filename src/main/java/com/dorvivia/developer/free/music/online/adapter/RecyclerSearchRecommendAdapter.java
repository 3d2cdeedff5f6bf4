package com.dorvivia.developer.free.music.online.adapter;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.bean.GenresBean;

import java.util.List;

/**
 * The theme row of the search screen: same tiles and click as the themes of the genres screen.
 */
public class RecyclerSearchRecommendAdapter extends RecyclerGenresThemeAdapter {

    public RecyclerSearchRecommendAdapter(@NonNull List<GenresBean> data) {
        // No overrides, so tiles, layout and clicks are those of the base class.
        super(data);
    }
}
