package com.dorvivia.developer.free.music.online.ui.activity.base;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistAdapter;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;

import java.util.List;

/**
 * The genre playlist grid for a mood; its playlists open from the CDN moods folder (type 3). The
 * title is the shared element of the theme tile that opened it.
 */
public abstract class BaseMoodsPlaylistActivity extends BaseGenresPlaylistActivity {

    @Override
    public RecyclerPlaylistAdapter createPlaylistAdapter(List<PlaylistBean> list) {
        // Replaces the parent's genres adapter with the plain playlist adapter, given 3; the same
        // list goes in.
        return new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist, list, 3);
    }
}
