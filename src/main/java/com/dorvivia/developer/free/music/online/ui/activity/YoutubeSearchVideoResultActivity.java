/*
 * Shows a list of videos that was fetched elsewhere; no request is made. The search text and the
 * list arrive as the "SEARCH" and "VIDEO_LIST" intent extras on first launch, or from saved state
 * after re-creation. loadData passes the stored list straight to onVideoSuccessful.
 * onSaveInstanceState writes the same two keys back for the next re-creation.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity;

import java.util.ArrayList;

public class YoutubeSearchVideoResultActivity extends BaseYoutubePlaylistActivity {

    public ArrayList<VideoBean> mVideoList = new ArrayList<>();
    public String mSearch;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A null bundle means a first launch, so the intent is read. After re-creation the saved
        // copy is used.
        if (savedInstanceState == null) {
            mSearch = getIntent().getStringExtra("SEARCH");
            mVideoList = getIntent().getParcelableArrayListExtra("VIDEO_LIST");
        } else {
            mSearch = savedInstanceState.getString("SEARCH");
            mVideoList = savedInstanceState.getParcelableArrayList("VIDEO_LIST");
        }
    }

    @Override
    public void showPlaylistData() {
        // Two spaces separate the query from the parenthesised songs string; for example, a search
        // "piano" gives "piano  (" + songs + ")".
        String title = mSearch + "  (" + getString(R.string.songs) + ")";
        mTvTitle.setText(title);
        mVideoAdapter.enableLoadSimilarVideos(true);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // isLoadMore is ignored, so a first load and a load-more both deliver the same full list
        // again.
        onVideoSuccessful(mVideoList);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SEARCH", mSearch);
        outState.putParcelableArrayList("VIDEO_LIST", mVideoList);
    }
}
