package com.dorvivia.developer.free.music.online.adapter;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;

import java.util.List;

/**
 * The top-tracks strip of the chart screen; its playlists open from the CDN top_tracks folder.
 */
public class RecyclerPlaylistChartTopAdapter extends RecyclerPlaylistAdapter {

    public RecyclerPlaylistChartTopAdapter(@NonNull List<PlaylistBean> data) {
        // Type 4 opens these from the CDN top_tracks folder, shown with the search-row layout.
        super(R.layout.recycler_item_playlist_search, data, 4);
    }
}
