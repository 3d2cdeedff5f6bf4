/*
 * Shows one genre's detail screen, with the genre picked by an index into YoutubeDataHelper's
 * genre list that comes from the launching intent or from restored state. init builds the
 * collapsing header, a three-column grid of up to six playlists and a five-row horizontal strip of
 * videos requested from the genre's first playlist. onVideoSuccessful and onFailure swap the
 * strip's empty view between the loading, empty-media and no-network layouts. An app-bar offset
 * listener drives the shuffle button, header images and status-bar colors as the header collapses.
 * The buttons shuffle-play the loaded videos or open the full playlist and hot-video screens.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistGenresAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoAdapter;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseCoordinatorActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.MyFloatingButton;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenresDetailActivity extends BaseCoordinatorActivity {

    @BindView(R.id.rv_video)
    public RecyclerView mRvVideo;

    @BindView(R.id.btn_shuffle)
    public MyFloatingButton mBtnShuffle;

    /**
     * Adapter for the hot-video strip; after a successful load it holds at most 20 videos, and
     * shufflePlay copies its data.
     */
    public RecyclerVideoAdapter mHotVideoAdapter;

    /**
     * Position in YoutubeDataHelper's genre list; saved under GENRES_INDEX in onSaveInstanceState
     * and passed unchanged to GenresHotPlaylistActivity.
     */
    public int mGenresIndex;

    /**
     * Set only when initData succeeds with a non-empty genresList; entry 0 feeds the video strip
     * and the hot-video screen, and entries from index 2 feed the playlist grid.
     */
    public GenresBean mGenresBean;

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.view_refresh)
    public View mViewRefresh;

    @BindView(R.id.layout_image)
    public ViewGroup mLayoutImage;

    @BindView(R.id.iv_theme)
    public ImageView mIvTheme;

    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;

    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout mCollapsingLayout;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.rv_playlist)
    public FixedRecyclerView mRvPlaylist;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_genres_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initData must run first because every later step reads mGenresBean; on failure the
        // activity closes before any view is touched.
        if (!initData(savedInstanceState)) {
            finish();
            return;
        }
        initToolbar();
        initAppbarLayout();
        initThumbnail();
        initRecyclerHotPlaylist();
        initRecyclerHotVideo();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the same key initData reads back, so a recreated activity reopens the same genre
        // rather than the one in the intent.
        outState.putInt("GENRES_INDEX", mGenresIndex);
    }

    private boolean initData(Bundle savedInstanceState) {
        try {
            // A saved bundle takes priority over the intent; a fresh launch without the extra
            // falls back to index 0.
            mGenresIndex =
                savedInstanceState == null ? getIntent().getIntExtra("GENRES_INDEX", 0) :
                    savedInstanceState.getInt("GENRES_INDEX");

            // Any exception here, such as an index outside the list, is caught below and turned
            // into false, so init finishes the activity.
            mGenresBean = YoutubeDataHelper.getGenresList(this).get(mGenresIndex);
            // An empty list is rejected because loadVideoData and moreHotVideo read entry 0.
            return !mGenresBean.genresList.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initRecyclerHotPlaylist() {
        // Takes entries 2 through 7 at most. A list of 10 gives six playlists, which is two rows
        // of three, and a list of 5 gives three. subList is a view, so the adapter sees the
        // genre's own list.
        List<PlaylistBean> list =
            mGenresBean.genresList.subList(2, Math.min(mGenresBean.genresList.size(), 8));
        mRvPlaylist.setLinearLayoutManager(new GridLayoutManager(this, 3));
        RecyclerPlaylistGenresAdapter playlistAdapter =
            new RecyclerPlaylistGenresAdapter(R.layout.recycler_item_playlist, list);
        mRvPlaylist.setAdapter(playlistAdapter);
        DonUse_PrefHelper.setInt(this, "type", -1);

        // The 5.5dp spacing and 16dp edge values are converted to pixels and passed to the divider
        // decoration with a span count of 3, matching the grid.
        int spacing = UIUtils.dp2px(this, 5.5f);
        int edge = UIUtils.dp2px(this, 16);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(
            3, RecyclerView.VERTICAL, spacing, 0, spacing, edge, true
        );
        mRvPlaylist.addItemDecoration(decoration);
    }

    private void initRecyclerHotVideo() {
        // Five rows are laid out horizontally, so items fill columns of five and the strip scrolls
        // sideways; the snap helper below aligns columns to the start edge.
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.HORIZONTAL, false));
        mHotVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_video_genres_hot, false);
        mRvVideo.setAdapter(mHotVideoAdapter);
        // The loading layout stays as the empty view until onVideoSuccessful or onFailure replaces
        // it.
        mHotVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);

        new GravitySnapHelper(Gravity.START).attachToRecyclerView(mRvVideo);

        // This runs last, after mHotVideoAdapter exists, because the result handlers write into
        // that adapter.
        loadVideoData();
    }

    private void initThumbnail() {
        String name = "img_genres_large_" + mGenresBean.id;
        // Drawables are looked up by a name built from the genre id; getIdentifier returns 0 when
        // no drawable has that name.
        int resId = getResources().getIdentifier(name, "drawable", getPackageName());
        mIvTheme.setImageResource(resId);

        name = "img_genres_blur_" + mGenresBean.id;
        resId = getResources().getIdentifier(name, "drawable", getPackageName());
        mIvBlur.setImageResource(resId);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Moves the toolbar below the status bar; the cast requires the toolbar's parent to be a
        // FrameLayout and otherwise throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        params.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this);
    }

    private void initAppbarLayout() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        int toolbarHeight = UIUtils.getActionBarHeight(this);

        // Collapsing stops at the status bar plus toolbar height, so the title bar stays visible;
        // the same value is the divisor in the offset listener.
        int minHeight = statusBarHeight + toolbarHeight;
        mCollapsingLayout.setMinimumHeight(minHeight);
        mCollapsingLayout.setTitle(mGenresBean.title);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (fully expanded) to -(height - minHeight) (fully
                // collapsed), so percentage runs from 1 down to 0. Example: height 600, minHeight
                // 200, offset -300 gives 0.25.
                float offset = verticalOffset / (float) (appBarLayout.getHeight() - minHeight);
                double percentage = offset + 1;

                // The shuffle button shows its expanded form while at least 30% of the collapsible
                // range remains.
                if (percentage >= 0.3) {
                    mBtnShuffle.expand();
                } else {
                    mBtnShuffle.collapse();
                }
                // Below 5% the header image and blur are hidden, and the back icon and status-bar
                // text turn black. Example: height 600, minHeight 200 and offset -390 give 0.025.
                if (percentage < 0.05) {
                    mLayoutImage.setAlpha(0);
                    mIvBlur.setAlpha(0.0f);
                    mToolbar.setNavigationIcon(R.drawable.ic_back_black);

                    // mMustStatusBarBlackText records the chosen text color alongside the
                    // immediate setStatusBarBlackText call.
                    mMustStatusBarBlackText = true;
                    setStatusBarBlackText(true);
                } else {
                    mLayoutImage.setAlpha(1);
                    mIvBlur.setAlpha(1.0f);
                    mToolbar.setNavigationIcon(R.drawable.ic_back_white);

                    mMustStatusBarBlackText = false;
                    setStatusBarBlackText(false);
                }
            }
        });
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> videoBeanList) {
        super.onVideoSuccessful(videoBeanList);
        // The empty view switches from loading to the empty-media layout before the size check, so
        // an empty result shows that layout.
        mViewRefresh.setVisibility(View.GONE);
        mHotVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
        if (videoBeanList.isEmpty()) {
            return;
        }
        // Caps the strip at 20 videos: 35 results keep the first 20, and 12 results keep all 12.
        videoBeanList = videoBeanList.subList(0, Math.min(videoBeanList.size(), 20));
        mHotVideoAdapter.addData(videoBeanList);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // Shows the refresh view, whose tap calls reloadVideoData, together with the no-network
        // empty layout.
        mViewRefresh.setVisibility(View.VISIBLE);
        mHotVideoAdapter.setEmptyView(R.layout.layout_no_network_tap_with_padding, mRvVideo);
    }

    @OnClick(R.id.btn_shuffle)
    public void shufflePlay() {
        // Copies the adapter's list so that shuffling does not reorder what the strip displays;
        // playback starts at the first shuffled item.
        List<VideoBean> list = new ArrayList<>(mHotVideoAdapter.getData());
        if (list.isEmpty()) {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
            return;
        }
        Collections.shuffle(list);
        YoutubeService.showVideos(this, list, 0);
    }

    @OnClick(R.id.tv_more_playlist)
    public void moreHotPlaylist() {
        Intent intent = new Intent(this, GenresHotPlaylistActivity.class);
        // Only the index is sent, so the next screen can look up the same genre by position.
        intent.putExtra("GENRES_INDEX", mGenresIndex);
        startActivity(intent);
    }

    @OnClick(R.id.tv_more_video)
    public void moreHotVideo() {
        // Uses entry 0, the same playlist the hot-video strip loads, and sets its title to the
        // genre title plus the hot_100 string before sending it as the PLAYLIST_BEAN extra.
        PlaylistBean playlistBean = mGenresBean.genresList.get(0);
        playlistBean.title = mGenresBean.title + " " + getString(R.string.hot_100);
        DonUse_PrefHelper.setInt(this, "type", -1);

        Intent intent = new Intent(this, YoutubePlaylistActivity.class);
        intent.putExtra("PLAYLIST_BEAN", playlistBean);
        startActivity(intent);
    }

    private void loadVideoData() {
        // Requests entry 0's playlist by its id; initData has already made sure that entry exists.
        PlaylistBean bean = mGenresBean.genresList.get(0);
        mYoutubeApi.loadPlaylistData(bean.id, false, "loadVideoData");
    }

    @OnClick(R.id.view_refresh)
    public void reloadVideoData() {
        // Restores the loading state before requesting again, matching the initial setup in
        // initRecyclerHotVideo.
        mViewRefresh.setVisibility(View.GONE);
        mHotVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
        loadVideoData();
    }
}
