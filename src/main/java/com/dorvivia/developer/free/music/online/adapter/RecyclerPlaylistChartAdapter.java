package com.dorvivia.developer.free.music.online.adapter;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;

import java.util.List;

/**
 * The chart grid; its playlists open from the CDN charts folder.
 */
public class RecyclerPlaylistChartAdapter extends RecyclerPlaylistAdapter {

    public RecyclerPlaylistChartAdapter(@NonNull List<PlaylistBean> data) {
        // Type 1 opens these from the CDN charts folder.
        super(R.layout.recycler_item_playlist, data, 1);
    }
}
