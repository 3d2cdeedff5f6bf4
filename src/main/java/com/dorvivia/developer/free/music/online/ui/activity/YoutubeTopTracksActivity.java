/*
 * Shows the locally stored play-count list, capped to its first entries, in the shared playlist
 * screen with subscribing hidden.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity;

import java.util.List;

/**
 * The 100 most played videos; the stored list is already sorted by play count.
 */
public class YoutubeTopTracksActivity extends BaseYoutubePlaylistActivity {
    @Override
    public void showPlaylistData() {
        mTvTitle.setText(R.string.top_tracks);
        mIvSubscribe.setVisibility(View.GONE);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        List<VideoBean> list = DBHelper.queryVideoPlayedTimes(this);
        // Math.min keeps subList in range: 250 stored videos give indexes 0 to 99, 30 give all 30,
        // and none give an empty list.
        onVideoSuccessful(list.subList(0, Math.min(list.size(), 100)));
    }
}
