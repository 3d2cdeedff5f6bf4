/*
 * Shows one channel's page: a collapsing header with the channel's avatar, a blurred copy as its
 * background and a subscribe toggle, then a horizontal row of the channel's playlists above a
 * paged video list. init reads the channel and starts two requests in parallel, one for playlists
 * and one for the first video page. Their callbacks set mFinishPlaylist and mFinishVideo, and
 * checkToShowResult merges both results into the adapters only once both flags are set. After
 * that, video results and failures count as load-more pages. A failure before both finish shows a
 * no-network view and enables pull-to-refresh, which resets the flags and repeats both requests.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.ArtistDetailAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoAdapter;
import com.dorvivia.developer.free.music.online.advertisement.MyRateHelper;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.CustomLoadMoreView;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistDetailActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;
    @BindView(R.id.iv_subscribe)
    public ToggleImageView mIvSubscribe;
    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.layout_artist)
    public ViewGroup mLayoutArtist;
    @BindView(R.id.iv_artist)
    public ImageView mIvArtist;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.layout_header)
    public ViewGroup mLayoutHeader;
    @BindView(R.id.rv_playlist)
    public RecyclerView mRvPlaylist;
    @BindView(R.id.rv_video)
    public RecyclerView mRvVideo;

    /**
     * The channel shown; it comes from saved state or the launching intent under the key
     * "CHANNEL_BEAN" and is required, since init closes the activity without it.
     */
    public ChannelBean mChannelBean;
    /**
     * Playlist id resolved from the channel id; when it is empty, videos are requested by channel
     * id instead (see loadChannelVideoData).
     */
    public String mPlaylistId;
    /**
     * Subscribed channels read from the database; toggleSubscribe edits this list in memory and
     * writes the whole list back.
     */
    public List<ChannelBean> mSubscribeList;

    public RecyclerVideoAdapter mVideoAdapter;
    public ArtistDetailAdapter mPlaylistAdapter;

    /**
     * Set by the first video and playlist callbacks. When both are true, the first page is on
     * screen and later video callbacks are load-more pages; only the refresh listener resets them.
     */
    public boolean mFinishVideo;
    public boolean mFinishPlaylist;
    /**
     * Each holds a first-page result until the other request also returns, and is emptied once
     * handed to its adapter.
     */
    public List<PlaylistBean> mPlaylistList;
    public List<VideoBean> mVideoList;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_artist_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        MyApp.test("当前页面为：ArtistDetailActivity");

        // Without a channel there is nothing to load, so the activity closes before any view is
        // set up; the return matters because every init step below dereferences mChannelBean.
        if (!initData(savedInstanceState)) {
            finish();
            return;
        }
        // Must run before initToolbar, which reads this list to set the subscribe icon's state.
        mSubscribeList = DBHelper.queryChannels(this);

        initToolbar();
        initAppbarLayout();
        initThumbnail();
        initSwipeRefreshLayout();
        initRecyclerPlaylist();
        initRecyclerVideo();

        PopupAd.showAdDialogIfNecessary(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRvVideo.setAdapter(null);
    }

    private boolean initData(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so the channel survives recreation;
        // onSaveInstanceState writes the same key.
        mChannelBean = savedInstanceState == null ? getIntent().getParcelableExtra("CHANNEL_BEAN") :
                savedInstanceState.getParcelable("CHANNEL_BEAN");
        if (mChannelBean != null) {
            mPlaylistId = YoutubeDataHelper.getChannelPlaylistId(this, mChannelBean.channelId);
        }

        return mChannelBean != null;
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Relies on ChannelBean equality to find this channel among the stored subscriptions.
        mIvSubscribe.setChecked(mSubscribeList.contains(mChannelBean));
        // 手动设置 Toolbar top margin
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this);
    }

    private void initAppbarLayout() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // The collapsed height is toolbar plus status bar, so the fully collapsed header still
        // leaves the whole toolbar visible below the status bar.
        final int minHeight = UIUtils.getActionBarHeight(this) + statusBarHeight;
        mCollapsingLayout.setMinimumHeight(minHeight);
        mCollapsingLayout.setTitle(mChannelBean.title);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to -(height - minHeight) when
                // collapsed, so progress goes from 1 to 0 and fades the avatar block out. Example:
                // with height 600 and minHeight 200, an offset of -200 gives -200/400 + 1 = 0.5.
                float progress = (float) verticalOffset / (appBarLayout.getHeight() - minHeight) + 1;
                mLayoutArtist.setAlpha(progress);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initThumbnail() {
        // 加载头像
        GlideApp.with(this).load(mChannelBean.thumbUrl).into(mIvArtist);
        // 加载背景图
        GlideApp.with(this).load(mChannelBean.thumbUrl).transform(
                new BlurTransformation(this, 25, 6)).into(mIvBlur);
    }

    private void initSwipeRefreshLayout() {
        // Pull-to-refresh stays off until a failure enables it, and checkToShowResult turns it off
        // again after a full success.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(() -> {
            // Clearing both flags makes the coming results count as a first page again instead of
            // load-more pages.
            mFinishPlaylist = false;
            mFinishVideo = false;
            mYoutubeApi.loadChannelPlaylistData(mChannelBean.channelId, false);
            loadChannelVideoData(false);
        });
    }

    private void initRecyclerPlaylist() {
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPlaylistAdapter = new ArtistDetailAdapter(R.layout.recycler_item_playlist_artist);
        mRvPlaylist.setAdapter(mPlaylistAdapter);

        DonUse_PrefHelper.setInt(this, "type", -1);

        int horizontalEdge = UIUtils.dp2px(this, 45);
        int horizontalSpace = UIUtils.dp2px(this, 26);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(1,
                RecyclerView.HORIZONTAL, horizontalEdge, 0, horizontalSpace, 0, true);
        mRvPlaylist.addItemDecoration(itemDecoration);

        // Playlist request; its result arrives in onPlaylistSuccessful or onFailure.
        mYoutubeApi.loadChannelPlaylistData(mChannelBean.channelId, false);
    }

    private void initRecyclerVideo() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_video_artist, false);
        // Lets the header show together with the empty view instead of being hidden while a
        // placeholder is up.
        mVideoAdapter.setHeaderAndEmpty(true);
        mRvVideo.setAdapter(mVideoAdapter);
        ((ViewGroup) mLayoutHeader.getParent()).removeView(mLayoutHeader);

        mVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is ignored until the first pages of both requests have been merged. An
                // empty next page token means there are no more videos, so paging ends; otherwise
                // the next page is requested with loadMore set to true.
                if (mFinishPlaylist && mFinishVideo) {
                    if (TextUtils.isEmpty(mYoutubeApi.getNextPageToken())) {
                        mVideoAdapter.loadMoreEnd(true);
                    } else {
                        loadChannelVideoData(true);
                    }
                }
            }
        }, mRvVideo);
        mVideoAdapter.disableLoadMoreIfNotFullPage();
        mVideoAdapter.setLoadMoreView(new CustomLoadMoreView());

        // The loading placeholder is set on a later pass of the main thread's queue, after init
        // has returned.
        mRvVideo.post(new Runnable() {
            @Override
            public void run() {
                mVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
            }
        });
        // First video page request; its result goes to onVideoSuccessful or onFailure.
        loadChannelVideoData(false);
    }

    @OnClick(R.id.iv_subscribe)
    public void toggleSubscribe() {
        // Unsubscribing removes the channel. Subscribing inserts it at index 0, so the newest
        // subscription comes first.
        if (mSubscribeList.contains(mChannelBean)) {
            mSubscribeList.remove(mChannelBean);
            mIvSubscribe.setChecked(false);
            Toast.makeText(this, R.string.unsubscribe, Toast.LENGTH_SHORT).show();
        } else {
            mSubscribeList.add(0, mChannelBean);
            mIvSubscribe.setChecked(true);
            Toast.makeText(this, R.string.subscribe_successfully, Toast.LENGTH_SHORT).show();

            MyRateHelper.showRateDialogIfNecessary(this);

            List<PlaylistBean> data = mPlaylistAdapter.getData();
            // Queues at most the first ten loaded playlists: 4 loaded gives 4, 25 loaded gives 10,
            // and if none are loaded yet nothing is queued.
            int playlistWaitNum = Math.min(data.size(), 10); // 设置10个待更新列表
            DBHelper.addNewPlaylistsToWaiting(this, data.subList(0, playlistWaitNum));
        }
        // Both branches persist the whole list and post an "updateChannel" message carrying its
        // new size.
        DBHelper.updateChannels(this, mSubscribeList);
        EventBus.getDefault().post(new MsgBean("updateChannel", mSubscribeList.size()));
    }

    private void loadChannelVideoData(boolean loadMore) {
        // Without a playlist id, the channel's videos are fetched by channel id; with one, that
        // playlist is paged instead, tagged "loadChannelVideoData".
        if (TextUtils.isEmpty(mPlaylistId)) {
            mYoutubeApi.loadChannelVideoData(mChannelBean.channelId, loadMore);
        } else {
            mYoutubeApi.loadPlaylistData(mPlaylistId, loadMore, "loadChannelVideoData");
        }
    }

    private void checkToShowResult(boolean success) {
        MyApp.test("successful:" + success + " mFinishVideo:" + mFinishVideo + " mFinishPlaylist:" + mFinishPlaylist);
        // A success with only one flag set does nothing here; that first result waits in its list
        // until the other arrives.
        if (success && mFinishVideo && mFinishPlaylist) {
            mSwipeRefresh.setEnabled(false);
            mSwipeRefresh.setRefreshing(false);

            mPlaylistAdapter.addData(mPlaylistList);
            mVideoAdapter.addData(mVideoList);
            mPlaylistList.clear();
            mVideoList.clear();

            // From here on, an empty list shows the empty-media view instead of loading. If
            // neither adapter got any item, the header is dropped so only that view shows.
            mVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
            if (mPlaylistAdapter.getData().isEmpty() && mVideoAdapter.getData().isEmpty()) {
                mVideoAdapter.removeHeaderView(mLayoutHeader);
            } else {
                mVideoAdapter.setHeaderView(mLayoutHeader);
            }
        } else if (!success) {
            // A failure wipes both adapters and the header and shows the no-network view, with
            // pull-to-refresh enabled as the way to retry.
            mSwipeRefresh.setEnabled(true);
            mSwipeRefresh.setRefreshing(false);

            mPlaylistAdapter.clear();
            mVideoAdapter.clear();
            mVideoAdapter.removeHeaderView(mLayoutHeader);
            mVideoAdapter.setEmptyView(R.layout.layout_no_network_pull, mRvVideo);
        }
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> list) {
        super.onVideoSuccessful(list);
        // The callbacks read and write the shared flags and lists under a lock on mYoutubeApi.
        synchronized (mYoutubeApi) {
            // Once both first pages are shown, each video result is a load-more page appended
            // directly; before that, it is stored as the first page.
            if (mFinishPlaylist && mFinishVideo) {
                mVideoAdapter.loadMoreComplete();
                mVideoAdapter.addData(list);
            } else {
                mVideoList = list;
                mFinishVideo = true;
                checkToShowResult(true);
            }
        }
    }

    @Override
    public void onPlaylistSuccessful(List<PlaylistBean> list) {
        super.onPlaylistSuccessful(list);
        synchronized (mYoutubeApi) {
            // Playlists are not paged here, so every playlist result goes through
            // checkToShowResult.
            mPlaylistList = list;
            mFinishPlaylist = true;
            checkToShowResult(true);
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        synchronized (mYoutubeApi) {
            // One failure handler serves both requests. After the first page, it only marks the
            // pending load-more as failed; otherwise it shows the failure state.
            if (mFinishVideo && mFinishPlaylist) {
                mVideoAdapter.loadMoreFail();
            } else {
                checkToShowResult(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(MsgBean msgBean) {
        // Reacts only to "updateFavoriteVideoInActivity" messages, whose obj must be a VideoBean,
        // and refreshes that video's favorite state in the list.
        if (msgBean.msg.equals("updateFavoriteVideoInActivity")) {
            VideoBean bean = (VideoBean) msgBean.obj;
            mVideoAdapter.updateFavoriteState(bean);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("CHANNEL_BEAN", mChannelBean);
    }
}
