package com.dorvivia.developer.free.music.online.adapter;

import com.dorvivia.developer.free.music.online.R;

/**
 * Search-result section: shows at most five videos; "more" opens the whole list.
 */
public class RecyclerVideoSearchAdapter extends RecyclerVideoAdapter {

    public RecyclerVideoSearchAdapter() {
        super(R.layout.recycler_item_media_playlist_item, false);
    }

    @Override
    public int getItemCount() {
        // All results stay in mData, but only the first five are bound; 8 results show 5 rows.
        return Math.min(mData.size(), 5);
    }
}
