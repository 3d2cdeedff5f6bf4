/*
 * Shows the full artist list passed in by the search screen, with the query in the title. On first
 * creation initData takes the query and ChannelBean list from the launch intent, and after
 * recreation from the saved bundle. onSaveInstanceState writes both back under the same SEARCH and
 * CHANNEL_LIST keys, and the list is handed to the adapter as it is.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerArtistAdapter;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;

import java.util.ArrayList;

public class YoutubeSearchArtistResultActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.rv_artist)
    public RecyclerView mRvArtist;

    public String mSearch;
    /**
     * The initial empty list is replaced by initData with whatever list the intent or bundle
     * holds.
     */
    public ArrayList<ChannelBean> mArtistList = new ArrayList<>();

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_artist_more;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initData must come first: the title uses mSearch and the adapter is built on
        // mArtistList.
        initData(savedInstanceState);
        initViews();
        initRecyclerView();
    }

    private void initViews() {
        // The title is the query, two spaces, then the artists label in parentheses.
        String text = mSearch + "  (" + getString(R.string.artists) + ")";
        mTvToolbarTitle.setText(text);
    }

    private void initRecyclerView() {
        mRvArtist.setLayoutManager(new LinearLayoutManager(this));
        RecyclerArtistAdapter artistAdapter = new RecyclerArtistAdapter(R.layout.recycler_item_artist_sticky, mArtistList);
        mRvArtist.setAdapter(artistAdapter);
    }

    public void initData(Bundle bundle) {
        if (bundle == null) {
            mSearch = getIntent().getStringExtra("SEARCH");
            mArtistList = getIntent().getParcelableArrayListExtra("CHANNEL_LIST");
        } else {
            mSearch = bundle.getString("SEARCH");
            mArtistList = bundle.getParcelableArrayList("CHANNEL_LIST");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SEARCH", mSearch);
        outState.putParcelableArrayList("CHANNEL_LIST", mArtistList);
    }

    @Override
    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
    }
}
