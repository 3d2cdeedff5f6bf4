package com.dorvivia.developer.free.music.online.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.bean.PlaylistBean;

import java.util.List;

/**
 * Hot playlists of a genre; they open from the CDN geners folder.
 */
public class RecyclerPlaylistGenresAdapter extends RecyclerPlaylistAdapter {

    public RecyclerPlaylistGenresAdapter(@LayoutRes int layoutResId, @NonNull List<PlaylistBean> data) {
        // Type 2 opens these from the CDN geners folder.
        super(layoutResId, data, 2);
    }
}
