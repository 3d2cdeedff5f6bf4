/*
 * Reuses the artist row binding with the search layout, but reports at most three rows however
 * many artists are held.
 */
package com.dorvivia.developer.free.music.online.adapter;

import com.dorvivia.developer.free.music.online.R;

public class RecyclerArtistSearchAdapter extends RecyclerArtistAdapter {

    public RecyclerArtistSearchAdapter() {
        super(R.layout.recycler_item_artist_search);
    }

    @Override
    public int getItemCount() {
        return Math.min(mData.size(), 3);
    }
}
