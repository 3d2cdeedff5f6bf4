/*
 * Runs a search screen where typed text drives a suggestion list. A submitted query starts three
 * lookups on mYoutubeApi (channels, videos, playlists), and their results come back through the
 * overridden success callbacks. Each of those callbacks fills its adapter, sets its finish flag
 * and calls checkToShowResult, which reveals the result layout only once all three flags are set.
 * mIsSearching is shared state: while it is true, text edits stop requesting suggestions and late
 * suggestion results are dropped. After a failure, pull-to-refresh is enabled so a pull reruns
 * search with the stored query.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerArtistSearchAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerSearchTipAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoSearchAdapter;
import com.dorvivia.developer.free.music.online.advertisement.MyRateHelper;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.util.StringUtils;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.SearchStateLayout;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YoutubeSearchActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.iv_search)
    public ToggleImageView mIvSearch;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;
    @BindView(R.id.rv_search_tip)
    public RecyclerView mRvTip;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.layout_result)
    public ViewGroup mLayoutResult;
    @BindView(R.id.layout_artist)
    public ViewGroup mLayoutArtist;
    @BindView(R.id.tv_artist_count)
    public TextView mTvArtistCount;
    @BindView(R.id.tv_more_artist)
    public TextView mTvMoreArtist;
    @BindView(R.id.rv_artist)
    public FixedRecyclerView mRvArtist;
    @BindView(R.id.layout_video)
    public ViewGroup mLayoutVideo;
    @BindView(R.id.tv_video_count)
    public TextView mTvVideoCount;
    @BindView(R.id.tv_more_video)
    public TextView mTvMoreVideo;
    @BindView(R.id.rv_video)
    public FixedRecyclerView mRvVideo;
    @BindView(R.id.layout_playlist)
    public ViewGroup mLayoutPlaylist;
    @BindView(R.id.tv_playlist_count)
    public TextView mTvPlaylistCount;
    @BindView(R.id.rv_playlist)
    public RecyclerView mRvPlaylist;
    @BindView(R.id.layout_search_state)
    public SearchStateLayout mLayoutSearchState;

    public RecyclerSearchTipAdapter mTipAdapter;
    public RecyclerArtistSearchAdapter mArtistAdapter;
    public RecyclerVideoSearchAdapter mVideoAdapter;
    public RecyclerPlaylistAdapter mPlaylistAdapter;

    /**
     * The current query, restored from the intent or saved state, replaced on each submit, and
     * passed to the more-results screens.
     */
    public String mSearch;

    /**
     * True from search until checkToShowResult sees all three results or onFailure runs, and used
     * to keep suggestions from loading or showing meanwhile.
     */
    public boolean mIsSearching;
    /**
     * Limits the rate dialog to one showing per activity instance; it is not saved in the state
     * bundle, so a recreated activity can show it again.
     */
    public boolean mHasShownRateDialog;
    /**
     * Cleared together by search after it issues the queries, then set one by one by the matching
     * success callback; checkToShowResult waits for all three.
     */
    public boolean mFinishArtist;
    public boolean mFinishVideo;
    public boolean mFinishPlaylist;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_search_youtube;
    }

    /**
     * initData must run first so mSearch is set before initEditSearch posts its first search, and
     * the posted runnable then runs after the tip adapter below has been created.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initViews();
        initSwipeRefresh();
        initEditSearch();
        initRecyclerSearchTip();
        initRecyclerArtist();
        initRecyclerVideo();
        initRecyclerPlaylist();
    }

    private void initData(Bundle bundle) {
        // A saved bundle wins over the intent, so after recreation the last submitted query is
        // used instead of the launch extra; both sources use the key SEARCH.
        mSearch = bundle == null ? getIntent().getStringExtra("SEARCH") : bundle.getString("SEARCH");
    }

    private void initViews() {
        mIvSearch.setChecked(true);
    }

    private void initSwipeRefresh() {
        // Pull-to-refresh stays off until onFailure enables it, so the gesture only serves as a
        // retry after a failed search.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(() -> search(mSearch, true));
    }

    private void initEditSearch() {
        // Returning true consumes the keyboard's search action; other actions return false and get
        // default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mEtSearch.getText().toString().trim();
                // mSearch is updated even when the text is not searched, so saved state keeps this
                // text.
                mSearch = text;
                // Queries rejected by removeTortSinger are only saved to the history
                if (StringUtils.removeTortSinger(mSearch))
                    search(text, false);
                else {
                    UIUtils.closeSoftInput(this);
                    DBHelper.addSearchHistory(this, mSearch);
                    EventBus.getDefault().post(new MsgBean("updateSearchHistory", null));
                }
                return true;
            }
            return false;
        });

        // A search makes the field non-focusable, and the first touch makes it editable again,
        // restores the search icon and shows the clear button only if text remains. Returning
        // false lets the EditText still handle the touch.
        mEtSearch.setOnTouchListener((v, event) -> {
            if (!mEtSearch.isFocusable()) {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mIvSearch.setChecked(true);
                int visibility = TextUtils.isEmpty(mEtSearch.getText()) ? View.GONE : View.VISIBLE;
                mIvClear.setVisibility(visibility);
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only for non-empty text in an editable field, so text
                // changes while the field is locked keep it hidden.
                int visibility = !TextUtils.isEmpty(s) && mEtSearch.isFocusable() ? View.VISIBLE : View.GONE;
                mIvClear.setVisibility(visibility);

                // Outside a search, each change clears old tips and requests new ones, including
                // for the empty text left by clearSearch.
                if (!mIsSearching) {
                    mTipAdapter.clear();
                    mYoutubeApi.loadSearchTip(s.toString());
                }
            }
        });

        // Deferred through the view's message queue so it runs after init has created the
        // adapters. With a query, setText first fires onTextChanged while mIsSearching is still
        // false, so a tip request goes out; when search then runs, it cancels that tip call.
        // Without a query the keyboard is opened.
        mEtSearch.post(() -> {
            if (!TextUtils.isEmpty(mSearch)) {
                mEtSearch.setText(mSearch);
                if (StringUtils.removeTortSinger(mSearch))
                    search(mSearch, false);
                else
                    UIUtils.closeSoftInput(this);
            } else
                UIUtils.showSoftInput(this, mEtSearch);
        });
    }

    private void initRecyclerSearchTip() {
        mRvTip.setLayoutManager(new LinearLayoutManager(this));
        mTipAdapter = new RecyclerSearchTipAdapter();
        mRvTip.setAdapter(mTipAdapter);

        // A picked tip is put in the field and searched at once; the setText sends a tip request
        // that search cancels right afterward.
        mTipAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = mTipAdapter.getData().get(position);
            mEtSearch.setText(name);
            search(name, false);
        });
    }

    private void initRecyclerArtist() {
        mRvArtist.setLinearLayoutManager(new LinearLayoutManager(this));
        mArtistAdapter = new RecyclerArtistSearchAdapter();
        mRvArtist.setAdapter(mArtistAdapter);
    }

    private void initRecyclerVideo() {
        mRvVideo.setLinearLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new RecyclerVideoSearchAdapter();
        mRvVideo.setAdapter(mVideoAdapter);
    }

    private void initRecyclerPlaylist() {
        // Playlists scroll horizontally, unlike the vertical artist and video lists.
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mPlaylistAdapter = new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist_search);
        mRvPlaylist.setAdapter(mPlaylistAdapter);
        // Writes -1 under the preference key "type" every time the screen initializes, including
        // after recreation.
        DonUse_PrefHelper.setInt(this, "type", -1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same SEARCH key that initData reads, so a recreated screen searches the
        // query again.
        outState.putString("SEARCH", mSearch);
    }

    @OnClick(R.id.iv_clear)
    public void clearSearch() {
        // Clearing goes through the text watcher, which hides the clear button and, when no search
        // is running, requests tips for the empty text.
        mEtSearch.setText("");
    }

    /**
     * Starts all three result queries for query; empty or null input does nothing, so no history
     * entry is written for it.
     */
    private void search(String query, boolean isRefreshing) {
        if (TextUtils.isEmpty(query))
            return;

        // Set first so that text changes stop requesting tips and onSearchTipSuccessful drops any
        // tips that still arrive.
        mIsSearching = true;

        mSearch = query;

        UIUtils.closeSoftInput(this);
        // Locking the field puts it in display mode until the touch listener unlocks it.
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);
        mIvSearch.setChecked(false);
        mIvClear.setVisibility(View.GONE);
        // Earlier calls on mYoutubeApi are cancelled before the adapters are emptied and the three
        // new queries are issued.
        mYoutubeApi.cancelCallList();
        mYoutubeApi.cancelTipCall();
        mRvTip.setVisibility(View.GONE);
        mTipAdapter.clear();
        mArtistAdapter.clear();
        mVideoAdapter.clear();
        mPlaylistAdapter.clear();
        mYoutubeApi.loadSearchChannel(mSearch);
        mYoutubeApi.loadSearchVideo(mSearch);
        mYoutubeApi.loadSearchPlaylist(mSearch);

        // Reset for the new query; each success callback sets its own flag back to true.
        mFinishArtist = mFinishVideo = mFinishPlaylist = false;
        mLayoutResult.setVisibility(View.GONE);
        // A refresh already shows the SwipeRefreshLayout spinner, so the loading state is only
        // shown for a fresh search.
        if (!isRefreshing)
            mLayoutSearchState.showLoading();

        // Every non-empty search, a refresh of the same query included, is added to history and
        // announced on the EventBus.
        DBHelper.addSearchHistory(this, query);
        EventBus.getDefault().post(new MsgBean("updateSearchHistory", null));
    }

    @Override
    public void onSearchTipSuccessful(List<String> list) {
        super.onSearchTipSuccessful(list);
        // Tips that return after a search has started are discarded so they do not show over the
        // results.
        if (!mIsSearching) {
            mTipAdapter.addData(list);
            mRvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChannelSuccessful(List<ChannelBean> list) {
        super.onChannelSuccessful(list);
        mArtistAdapter.replaceData(list);
        mTvArtistCount.setText(getString(R.string.artist_count, list.size()));
        mLayoutArtist.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // The More link needs over three artists: 3 hides it, 4 shows it.
        mTvMoreArtist.setVisibility(list.size() <= 3 ? View.GONE : View.VISIBLE);

        mFinishArtist = true;
        checkToShowResult();
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> list) {
        super.onVideoSuccessful(list);
        mVideoAdapter.replaceData(list);
        mTvVideoCount.setText(getString(R.string.video_count, list.size()));
        mLayoutVideo.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // Videos use a threshold of five: 5 hides the More link, 6 shows it.
        mTvMoreVideo.setVisibility(list.size() <= 5 ? View.GONE : View.VISIBLE);

        mFinishVideo = true;
        checkToShowResult();
    }

    @Override
    public void onPlaylistSuccessful(List<PlaylistBean> list) {
        super.onPlaylistSuccessful(list);
        mPlaylistAdapter.replaceData(list);
        mTvPlaylistCount.setText(getString(R.string.playlist_count, list.size()));
        // Playlists have no More link; the section is hidden when the list is empty.
        mLayoutPlaylist.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);

        mFinishPlaylist = true;
        checkToShowResult();
    }

    /**
     * A failure ends the search and shows the no-network state with pull-to-refresh enabled, so a
     * pull calls search(mSearch, true) without the loading overlay.
     */
    @Override
    public void onFailure() {
        super.onFailure();
        mIsSearching = false;
        mSwipeRefresh.setEnabled(true);
        mSwipeRefresh.setRefreshing(false);
        mLayoutSearchState.showNoNetwork();
    }

    /**
     * Acts only once all three results are in, in any order; for example, artist then playlist
     * leave it waiting and the video result completes it. Refresh is disabled again because retry
     * is only offered after a failure.
     */
    private void checkToShowResult() {
        if (mFinishArtist && mFinishVideo && mFinishPlaylist) {
            mIsSearching = false;
            mSwipeRefresh.setEnabled(false);
            mSwipeRefresh.setRefreshing(false);
            mLayoutResult.setVisibility(View.VISIBLE);

            // If all three lists are empty the empty state is shown; otherwise the state layout is
            // hidden and the rate dialog may appear.
            if (mArtistAdapter.getData().isEmpty() && mVideoAdapter.getData().isEmpty() && mPlaylistAdapter.getData().isEmpty())
                mLayoutSearchState.showEmpty();
            else {
                mLayoutSearchState.hide();
                if (!mHasShownRateDialog) {
                    mHasShownRateDialog = true;
                    MyRateHelper.showRateDialog(this);
                }
            }
        }
    }

    /**
     * Passes the query and the artist results, copied into a new ArrayList because
     * putParcelableArrayListExtra takes an ArrayList, under the CHANNEL_LIST key the artist screen
     * reads.
     */
    @OnClick(R.id.tv_more_artist)
    public void moreArtist() {
        Intent intent = new Intent(this, YoutubeSearchArtistResultActivity.class);
        intent.putExtra("SEARCH", mSearch);
        intent.putParcelableArrayListExtra("CHANNEL_LIST", new ArrayList<>(mArtistAdapter.getData()));
        startActivity(intent);
    }

    /**
     * Same hand-off for videos, under the VIDEO_LIST key.
     */
    @OnClick(R.id.tv_more_video)
    public void moreVideo() {
        Intent intent = new Intent(this, YoutubeSearchVideoResultActivity.class);
        intent.putExtra("SEARCH", mSearch);
        intent.putParcelableArrayListExtra("VIDEO_LIST", new ArrayList<>(mVideoAdapter.getData()));
        startActivity(intent);
    }

    /**
     * Overridden only so the cancel view's click can call finish.
     */
    @Override
    @OnClick(R.id.tv_cancel)
    public void finish() {
        super.finish();
    }
}
