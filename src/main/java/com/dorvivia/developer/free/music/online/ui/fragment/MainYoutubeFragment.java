/*
 * Builds the home screen: a banner carousel, a daily video grid, a new-release row loaded from the
 * network, daily playlist and artist grids, and a native ad slot. onCreateView binds the views
 * through ButterKnife and then runs the init steps in order, and each step uses the bound fields,
 * so binding must come first. The daily sections come from the local database: they are reused
 * while the stored time is still current and picked again once it is stale. New releases are
 * requested once per country key, and every answer comes back through the YoutubeCallback methods,
 * which append to one shared adapter and set the carousel's recommended video.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.ArtistDetailAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerArtistAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoDailyAdapter;
import com.dorvivia.developer.free.music.online.advertisement.AdConfig;
import com.dorvivia.developer.free.music.online.advertisement.NativeAdSdk;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.http.YoutubeApi;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.ArtistActivity;
import com.dorvivia.developer.free.music.online.ui.activity.ChartActivity;
import com.dorvivia.developer.free.music.online.ui.activity.GenresActivity;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubeNewReleaseActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.CarouselViewPager;
import com.dorvivia.developer.free.music.online.view.NativeAdTemplateView;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obdatra.app.lib.ads.OnNativeAdCallBack;
import com.obdatra.app.lib.listener.OnTouchScaleListener;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own YoutubeApi callback; of the callback methods, only onVideoSuccessful and
 * onFailure change any state.
 */
public class MainYoutubeFragment extends Fragment implements YoutubeApi.YoutubeCallback {

    /**
     * These fields are filled in onCreateView and set back to null by unbind in onDestroyView, so
     * code that runs from a callback must null-check them.
     */
    @BindView(R.id.nested_scroll_view) public NestedScrollView mNestedScrollView;
    @BindView(R.id.vp_carousel) public CarouselViewPager mVpCarousel;
    @BindView(R.id.layout_indicator) public LinearLayout mLayoutIndicator;
    @BindView(R.id.layout_first_video) public View mLayoutFirstVideo;
    @BindView(R.id.iv_thumb_daily_video) public ImageView mIvDailyThumb;
    @BindView(R.id.iv_options_daily_video) public ImageView mIvDailyOptions;
    @BindView(R.id.tv_title_daily_video) public TextView mTvDailyTitle;
    @BindView(R.id.rv_daily_video) public RecyclerView mRvDailyVideo;
    @BindView(R.id.rv_new_release) public FixedRecyclerView mRvNewRelease;
    @BindView(R.id.view_refresh) public View mViewRefresh;
    @BindView(R.id.rv_daily_playlist) public FixedRecyclerView mRvDailyPlaylist;
    @BindView(R.id.rv_daily_artist) public FixedRecyclerView mRvDailyArtist;
    @BindView(R.id.native_ad_template_view) public NativeAdTemplateView mNativeAdTemplateView;

    /**
     * These are kept in fields because playAllDailyVideo reads the daily data, while the
     * new-release callbacks and reloadNewRelease add rows, clear them or swap the empty view.
     */
    public RecyclerVideoDailyAdapter mDailyVideoAdapter;
    public RecyclerVideoAdapter mNewReleaseAdapter;

    /**
     * These drawables go to the carousel together with the banner list, in the order given here.
     */
    public final int[] IMG_RESOURCES = new int[] {
            R.drawable.img_carousel_2, R.drawable.img_carousel_1, R.drawable.img_carousel_3
    };

    /**
     * Created with the fragment, so callbacks can arrive after onDestroyView; onFailure and
     * onVideoSuccessful null-check the views.
     */
    public YoutubeApi mYoutubeApi = new YoutubeApi(this);

    /**
     * Returned by ButterKnife.bind and released once in onDestroyView.
     */
    public Unbinder mUnbinder;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_youtube, container, false);
        // Binding must run before the init calls, since each of them reads the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        initCarouselViewPager();
        initRecyclerDailyVideo();
        initRecyclerNewRelease();
        initRecyclerDailyPlaylist();
        initRecyclerDailyArtist();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad view is destroyed before unbind because unbind sets this field to null.
        if (mNativeAdTemplateView != null) {
            mNativeAdTemplateView.destroyNativeAd();
        }
        mUnbinder.unbind();
    }

    private void initViews(View view) {
        // One listener instance serves both tabs; the same views also get click handlers from the
        // binding.
        final OnTouchScaleListener touchScaleListener = new OnTouchScaleListener();

        view.findViewById(R.id.tv_charts).setOnTouchListener(touchScaleListener);

        view.findViewById(R.id.tv_genres).setOnTouchListener(touchScaleListener);

        // Fade the scroll view background in over the first 175dp of scrolling
        int fadeDistance = UIUtils.dp2px(getActivity(), 175);
        // Alpha grows with scroll from 0 at the top to 255 once fadeDistance is passed.
        // The guard stops updates past twice that distance, where alpha is already 255. For
        // example, with fadeDistance = 500px and scrollY = 250, alpha is 127.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= fadeDistance * 2) {
                // Dividing by 1.f forces float math; integer division would give 0 for every
                // scroll short of the full distance.
                int alpha = (int) (Math.min(scrollY / 1.f / fadeDistance, 1) * 255);
                int color = Color.argb(alpha, 251, 251, 251);
                mNestedScrollView.setBackgroundColor(color);
            }
        });
    }

    private void initCarouselViewPager() {
        mVpCarousel.init(getActivity(), YoutubeDataHelper.getBannerList(getActivity()),
                IMG_RESOURCES, mLayoutIndicator, R.layout.layout_carousel_point,
                R.drawable.ic_carousel_point_selected, R.drawable.ic_carousel_point_unselected);
        mVpCarousel.start();
    }

    private void initRecyclerDailyVideo() {
        // Both values are whole days since the epoch in UTC, so the picks change at a UTC day
        // boundary rather than after 24 hours. For example, a time stored at 23:00 and a check at
        // 01:00 the next day give different day numbers, and a new set is picked.
        long today = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        long latestRecommendDay = SPHelper.getLatestRecommendVideosTime() / DateUtils.DAY_IN_MILLIS;
        List<VideoBean> data;
        if (latestRecommendDay < today) {
            // New picks are made and the time is saved, so later calls on the same day read them
            // back through queryLatestRecommendVideos.
            data = DBHelper.recommendNewVideos(getActivity());

            SPHelper.setLatestRecommendVideosTime();
        } else {
            data = DBHelper.queryLatestRecommendVideos(getActivity());
        }
        // An empty list passes null, and setFirstVideoInfo hides the header layout in either case.
        setFirstVideoInfo(data.isEmpty() ? null : data.get(0));

        // The grid has four rows laid out horizontally; the snap helper aligns the first visible
        // column with the start edge.
        mRvDailyVideo.setLayoutManager(new GridLayoutManager(getActivity(), 4,
                GridLayoutManager.HORIZONTAL, false));
        mRvDailyVideo.setAdapter(mDailyVideoAdapter = new RecyclerVideoDailyAdapter(data));
        new GravitySnapHelper(Gravity.START).attachToRecyclerView(mRvDailyVideo);
    }

    private void initRecyclerNewRelease() {
        mRvNewRelease.setLinearLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mNewReleaseAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_video_new_release, false);
        mRvNewRelease.setAdapter(mNewReleaseAdapter);
        // The loading view stays until the first answer swaps it in onVideoSuccessful or
        // onFailure.
        mNewReleaseAdapter.setEmptyView(R.layout.layout_loading, mRvNewRelease);

        // getActivity() is null when the fragment is not attached; in that case no spacing is
        // added and no request is sent.
        if (getActivity() != null) {
            int horizontalEdge = UIUtils.dp2px(getActivity(), 16);
            int horizontalSpace = UIUtils.dp2px(getActivity(), 12);
            GridDividerItemDecoration gridDividerItemDecoration =
                    new GridDividerItemDecoration(
                            1, RecyclerView.HORIZONTAL, horizontalEdge, 0, horizontalSpace, 0, true);
            mRvNewRelease.addItemDecoration(gridDividerItemDecoration);

            // One request goes out per country key of the top-tracks data. Each answer arrives on
            // its own and appends to the same adapter.
            for (String country : YoutubeDataHelper.getTopTracksData(getActivity()).keySet()) {
                mYoutubeApi.loadNewReleaseData(false,country);
            }
        }
    }

    private void initRecyclerDailyPlaylist() {
        // This uses the same UTC day-number rule as the daily videos, with its own stored time.
        long today = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        long latestRecommendDay = SPHelper.getLatestRecommendPlaylistsTime() / DateUtils.DAY_IN_MILLIS;
        List<PlaylistBean> data;
        if (latestRecommendDay < today) {
            data = DBHelper.recommendNewPlaylists(getActivity());

            SPHelper.setLatestRecommendPlaylistsTime();
        } else {
            data = DBHelper.queryLatestRecommendPlaylists(getActivity());
        }

        mRvDailyPlaylist.setLinearLayoutManager(
                new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        // The playlist grid uses ArtistDetailAdapter with a playlist item layout.
        mRvDailyPlaylist.setAdapter(new ArtistDetailAdapter(R.layout.recycler_item_playlist, data));


        DonUse_PrefHelper.setInt(getActivity(), "type", -1);
        DonUse_PrefHelper.setInt(getActivity(), "type", -1);

        // requireNonNull throws if the fragment is not attached, unlike the null checks in the
        // other init methods.
        int horizontalSpace = UIUtils.dp2px(Objects.requireNonNull(getActivity()), 6);
        int verticalSpace = UIUtils.dp2px(getActivity(), 13);
        GridDividerItemDecoration gridDividerItemDecoration =
                new GridDividerItemDecoration(
                        3, RecyclerView.VERTICAL, horizontalSpace, 0, horizontalSpace, verticalSpace, false);
        mRvDailyPlaylist.addItemDecoration(gridDividerItemDecoration);
    }

    private void initRecyclerDailyArtist() {
        List<ChannelBean> data;
        // Unlike the video and playlist sections, artists are picked again only after more than 24
        // elapsed hours, not at a day boundary. A time stored at 23:00 and checked at 01:00
        // differs by two hours, so the saved artists are reused.
        long timeDiff = System.currentTimeMillis() - SPHelper.getLatestRecommendArtistsTime();
        if (timeDiff > DateUtils.DAY_IN_MILLIS) {
            data = DBHelper.recommendNewArtists(getActivity());

            SPHelper.setLatestRecommendArtistsTime();
        } else {
            data = DBHelper.queryLatestRecommendArtists(getActivity());
        }

        mRvDailyArtist.setLinearLayoutManager(
                new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mRvDailyArtist.setAdapter(
                new RecyclerArtistAdapter(R.layout.recycler_item_artist_daily, data));

        if (getActivity() != null) {
            int horizontalSpace = UIUtils.dp2px(getActivity(), 3.5f);
            int verticalSpace = UIUtils.dp2px(getActivity(), 16);
            GridDividerItemDecoration gridDividerItemDecoration =
                    new GridDividerItemDecoration(
                            4, RecyclerView.VERTICAL, horizontalSpace, 0, horizontalSpace, verticalSpace, false);
            mRvDailyArtist.addItemDecoration(gridDividerItemDecoration);
        }
    }

    private void initNativeAd() {
        // This asks for one native ad. The callback checks the view because it may arrive after
        // unbind has set the field to null.
        NativeAdSdk.loadNativeAd(AdConfig.MUSIC_NATIVE_MAIN,1,new OnNativeAdCallBack(){
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                super.onUnifiedNativeAdLoaded(ad);
                if(mNativeAdTemplateView != null){
                    mNativeAdTemplateView.setNativeAd(ad);
                    mNativeAdTemplateView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void setFirstVideoInfo(VideoBean firstVideo) {
        // Hides the header layout; the video passed in is not read.
        mLayoutFirstVideo.setVisibility(View.GONE);
    }

    @Override
    public void onSearchTipSuccessful(List<String> suggestions) {
        // nothing to do
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> videos) {
        // An answer that arrives after onDestroyView has nulled the bound views is dropped.
        if (mViewRefresh == null) {
            return;
        }
        List<VideoBean> filterVideos = new ArrayList<>();
        mViewRefresh.setVisibility(View.GONE);
        // After any answer, the empty view switches from loading to the empty-media layout.
        mNewReleaseAdapter.setEmptyView(R.layout.layout_empty_media, mRvNewRelease);
        // An empty list stops here. A null list goes on but adds no rows and leaves the carousel
        // unchanged.
        if (videos != null && videos.isEmpty()) {
            return;
        }

        // Holds the fragment's lock while the adapter and carousel are updated.
        synchronized (this) {
            if (videos != null) {
                // Keeps at most the first 10 videos of each answer, so with three countries the
                // row can reach 30 items, each batch appended in arrival order.
                if (videos.size() < 10) {
                    for (int i = 0; i < videos.size(); i++) {
                        filterVideos.add(videos.get(i));
                    }
                } else {
                    for (int i = 0; i < 10; i++) {
                        filterVideos.add(videos.get(i));
                    }
                }
            }

            mNewReleaseAdapter.addData(filterVideos);

            List<VideoBean> sortedVideos = new ArrayList<>();
            if (videos != null) {
                sortedVideos.addAll(videos);
                // Sorts a copy by VideoBean's natural order, leaving the input list as it is. The
                // first video after sorting becomes the carousel's recommended video, so each
                // later answer replaces the one set before.
                Collections.sort(sortedVideos);

                if (sortedVideos.size() > 0) {
                    VideoBean recommendedVideo = sortedVideos.get(0);
                    mVpCarousel.setRecommendedVideo(recommendedVideo);
                }
            }
        }
    }

    @Override
    public void onChannelSuccessful(List<ChannelBean> channels) {
        // nothing to do
    }

    @Override
    public void onPlaylistSuccessful(List<PlaylistBean> playlists) {

    }

    @Override
    public void onFailure() {
        // The retry view is null-checked because a failure can arrive after unbind has cleared it.
        if (mViewRefresh != null) {
            mViewRefresh.setVisibility(View.VISIBLE);
        }

        if (mNewReleaseAdapter != null) {
            // Swaps the empty layout to the no-network one; rows already added by other countries
            // are left in place.
            mNewReleaseAdapter.setEmptyView(R.layout.layout_no_network_tap, mRvNewRelease);
        }

    }

    /**
     * The play-all icon and the daily thumbnail both call this. The adapter data is copied into a
     * new list, and playback starts at index 0, followed by a possible popup ad.
     */
    @OnClick({R.id.iv_daily_play_all, R.id.iv_thumb_daily_video})
    public void playAllDailyVideo() {
        List<VideoBean> videos = new ArrayList<>(mDailyVideoAdapter.getData());
        if (!videos.isEmpty()) {
            YoutubeService.showVideos(getActivity(), videos, 0);
            PopupAd.showAdDialogIfNecessary(getContext());
        } else {
            Toast.makeText(getActivity(), R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_charts)
    public void openCharts() {
        // Each of these open methods starts a fixed activity with no extras.
        startActivity(new Intent(getActivity(), ChartActivity.class));
    }

    @OnClick(R.id.tv_genres)
    public void openGenres() {
        startActivity(new Intent(getActivity(), GenresActivity.class));
    }

    @OnClick(R.id.tv_more_new_release)
    public void openNewRelease() {
        startActivity(new Intent(getActivity(), YoutubeNewReleaseActivity.class));
    }

    @OnClick(R.id.tv_more_artist)
    public void openArtist() {
        startActivity(new Intent(getActivity(), ArtistActivity.class));
    }

    @OnClick(R.id.view_refresh)
    public void reloadNewRelease() {
        // Hides the retry view, drops the rows of the countries that did answer and shows loading
        // again, then repeats one request per country as in initRecyclerNewRelease.
        mViewRefresh.setVisibility(View.GONE);
        // Clearing first stops the repeated answers from stacking on top of the old rows, since
        // onVideoSuccessful only appends.
        mNewReleaseAdapter.replaceData(new ArrayList<>());
        mNewReleaseAdapter.setEmptyView(R.layout.layout_loading, mRvNewRelease);
        // requireNonNull throws if the fragment has been detached by the time the retry is tapped.
        for (String country : YoutubeDataHelper.getTopTracksData(Objects.requireNonNull(getActivity())).keySet()) {
            mYoutubeApi.loadNewReleaseData(false,country);
        }
    }
}
