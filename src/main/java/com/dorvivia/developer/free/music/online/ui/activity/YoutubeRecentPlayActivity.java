/*
 * Fills the shared playlist screen from the local store of recent videos instead of a network
 * source.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity;

/**
 * The recently played videos, most recent first.
 */
public class YoutubeRecentPlayActivity extends BaseYoutubePlaylistActivity {
    @Override
    public void showPlaylistData() {
        mTvTitle.setText(R.string.label_recent_play);
        // Subscribing does not apply to this local list, so the icon is hidden.
        mIvSubscribe.setVisibility(View.GONE);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // The full list is delivered synchronously on every load; isLoadMore is ignored.
        onVideoSuccessful(DBHelper.queryRecentVideos(this));
    }
}
