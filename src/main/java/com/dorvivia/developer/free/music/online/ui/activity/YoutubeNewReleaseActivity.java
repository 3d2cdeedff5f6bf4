/*
 * A playlist screen for new releases that sends one load per country-code key of the top-tracks
 * map and sets the title.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity;

import java.util.Map;

public class YoutubeNewReleaseActivity extends BaseYoutubePlaylistActivity {
    @Override
    public void loadData(boolean isLoadMore) {
        Map<String, ?> playlistIdMap = YoutubeDataHelper.getTopTracksData(this);
        // Only the map keys are used; each country gets its own request with the same isLoadMore
        // flag.
        for (String countryCode : playlistIdMap.keySet()) {
            mYoutubeApi.loadNewReleaseData(isLoadMore, countryCode);
        }
    }

    @Override
    public void showPlaylistData() {
        mTvTitle.setText(R.string.new_release);
    }
}
