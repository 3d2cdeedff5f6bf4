/*
 * Shows a YouTube playlist screen: a collapsing header with artwork, a paged video list and a
 * play-all button. Subclasses supply the data through showPlaylistData and loadData, and the base
 * calls them from init. Results come back through onVideoSuccessful and onFailure, which move the
 * adapter between its loading, empty, no-network and loaded states. The pull-to-refresh control is
 * disabled except after a first load that failed with nothing on screen, so it only works as a
 * retry. The header reacts to scrolling by collapsing the button and switching icon and status-bar
 * colours.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoAdapter;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.view.CustomLoadMoreView;
import com.dorvivia.developer.free.music.online.view.imageview.MyFab;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseYoutubePlaylistActivity extends BaseCoordinatorActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerVideoAdapter mVideoAdapter;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.fab_play_all)
    public MyFab mFabPlayAll;
    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.iv_thumb)
    public ImageView mIvThumb;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_subscribe)
    public ToggleImageView mIvSubscribe;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_youtube_playlist)
    public RecyclerView mRvVideo;

    /**
     * Bound to the back icon, so tapping it closes the screen.
     */
    @Override
    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
    }

    /**
     * Changes the header chrome as the app bar scrolls, using three thresholds on the visible
     * fraction. Example: header height 400 and offset -300 gives 0.25, so the button collapses
     * (below 0.45), status-bar text stays light (not below 0.1) and icons stay white (not below
     * 0.25).
     */
    private void initAppbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the collapsing layout still visible (1 = fully expanded)
                double percent = 1 + (float) verticalOffset / mCollapsingLayout.getHeight();

                if (percent >= 0.45) {
                    mFabPlayAll.expand();
                } else {
                    mFabPlayAll.collapse();
                }

                boolean isBlack = !(percent >= 0.1);
                // Stored as well as applied, so the base class can keep the same status-bar text
                // colour after this callback.
                mMustStatusBarBlackText = isBlack;
                setStatusBarBlackText(isBlack);

                int color = percent >= 0.25 ? Color.WHITE : Color.BLACK;
                mIvBack.setColorFilter(color);
                mIvSubscribe.setColorFilter(color);
            }
        });
    }

    /**
     * The first request is posted to the list's message queue, so it runs after init returns, with
     * the loading placeholder shown until a result or failure replaces it.
     */
    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_media_playlist_item, false);
        mRvVideo.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnLoadMoreListener(this, mRvVideo);
        // Turns off paging when the first page does not fill the screen, so a short list does not
        // ask for more.
        mVideoAdapter.disableLoadMoreIfNotFullPage();
        mVideoAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRvVideo.post(new Runnable() {
            @Override
            public void run() {
                mVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
                loadData(false);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Starts disabled; onFailure enables it only when the list is empty, and a success
        // disables it again.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
    }

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_media_playlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);

        initAppbarLayout();
        initSwipeRefreshLayout();
        initRecyclerView();
        showPlaylistData();
        PopupAd.showAdDialogIfNecessary(this);
    }

    /**
     * Does nothing by default; subclasses override it to read saved state or intent data before
     * views are set up.
     */
    public void initData(Bundle savedInstanceState) {

    }

    public abstract void showPlaylistData();

    /**
     * isLoadMore is false for the first page or a retry, and true when the adapter asks for the
     * next page.
     */
    public abstract void loadData(boolean isLoadMore);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the RecyclerView drop its item views and observers as the
        // activity goes away.
        mRvVideo.setAdapter(null);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // An empty list means the first page failed, so a pull-to-retry view replaces the loading
        // one; otherwise only the page request failed and the footer shows a retry.
        if (mVideoAdapter.getData().isEmpty()) {
            mSwipeRefresh.setEnabled(true);
            mSwipeRefresh.setRefreshing(false);
            mVideoAdapter.setEmptyView(R.layout.layout_no_network_pull, mRvVideo);
        } else {
            mVideoAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // TextUtils.isEmpty is true for null or "", so either ends paging; true hides the end
        // footer.
        if (TextUtils.isEmpty(mYoutubeApi.getNextPageToken())) {
            mVideoAdapter.loadMoreEnd(true);
        } else {
            loadData(true);
        }
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> videoList) {
        super.onVideoSuccessful(videoList);
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setRefreshing(false);
        // Set before adding data, so it is shown only when the first page comes back empty.
        mVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
        mVideoAdapter.loadMoreComplete();
        if (videoList.isEmpty()) {
            return;
        }
        // The artwork comes from the first video of the first page only, because the adapter is
        // still empty then. The isDestroyed check stops Glide from starting a load for a destroyed
        // activity.
        if (mVideoAdapter.getData().isEmpty() && !isDestroyed()) {
            VideoBean video = videoList.get(0);
            GlideApp.with(this).load(video.thumbUrl).into(mIvThumb);
            GlideApp.with(this).load(video.thumbUrl).transform(new BlurTransformation(this)).into(mIvBlur);
        }
        mVideoAdapter.addData(videoList);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(MsgBean msg) {
        // Only messages with this tag are handled; the attached object must be a VideoBean or the
        // cast fails.
        if (msg.msg.equals("updateFavoriteVideoInActivity")) {
            VideoBean video = (VideoBean) msg.obj;
            mVideoAdapter.updateFavoriteState(video);
        }
    }

    @OnClick(R.id.fab_play_all)
    public void playAll() {
        // Copies the adapter's list, so the service gets its own list and starts at index 0.
        ArrayList<VideoBean> videoList = new ArrayList<>(mVideoAdapter.getData());
        if (!videoList.isEmpty()) {
            YoutubeService.showVideos(this, videoList, 0);
            PopupAd.showAdDialogIfNecessary(this);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }
}
