/*
 * Connects MainYoutubeFragment's annotated fields and click methods to the views of its layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it on the
 * fragment. Views that also carry a click method are kept in this object so that unbind can remove
 * their listeners. unbind clears every fragment field and listener, and it may run only once,
 * because a second call finds target null and throws. ButterKnife.bind in the fragment creates
 * this object and returns it as the Unbinder the fragment keeps.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.CarouselViewPager;
import com.dorvivia.developer.free.music.online.view.NativeAdTemplateView;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;

public class MainYoutubeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that has already
     * been released.
     */
    public MainYoutubeFragment target;

    /**
     * There is one field per view with a click listener, seven in all, and they are used only to
     * detach those listeners in unbind.
     */
    public View viewThumbDaily;
    public View viewRefresh;
    public View viewCharts;
    public View viewGenres;
    public View viewDailyPlayAll;
    public View viewMoreNewRelease;
    public View viewMoreArtist;

    /**
     * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw if the id is
     * missing or the view has another type, and the quoted text names the field or method in the
     * message.
     */
    @UiThread
    public MainYoutubeFragment_ViewBinding(MainYoutubeFragment target, View source) {
        this.target = target;

        View view;
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mVpCarousel = Utils.findRequiredViewAsType(source, R.id.vp_carousel, "field 'mVpCarousel'", CarouselViewPager.class);
        target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mLayoutIndicator'", LinearLayout.class);
        target.mLayoutFirstVideo = Utils.findRequiredView(source, R.id.layout_first_video, "field 'mLayoutFirstVideo'");
        // This id both fills a field and takes a click, so the view is found once and then cast,
        // and the description names both.
        view = Utils.findRequiredView(source, R.id.iv_thumb_daily_video, "field 'mIvDailyThumb' and method 'playAllDailyVideo'");
        target.mIvDailyThumb = Utils.castView(view, R.id.iv_thumb_daily_video, "field 'mIvDailyThumb'", ImageView.class);
        viewThumbDaily = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAllDailyVideo();
            }
        });

        target.mIvDailyOptions = Utils.findRequiredViewAsType(source, R.id.iv_options_daily_video, "field 'mIvDailyOptions'", ImageView.class);
        target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_daily_video, "field 'mTvDailyTitle'", TextView.class);
        target.mRvDailyVideo = Utils.findRequiredViewAsType(source, R.id.rv_daily_video, "field 'mRvDailyVideo'", RecyclerView.class);
        target.mRvNewRelease = Utils.findRequiredViewAsType(source, R.id.rv_new_release, "field 'mRvNewRelease'", FixedRecyclerView.class);
        // The refresh view is stored as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.view_refresh, "field 'mViewRefresh' and method 'reloadNewRelease'");
        target.mViewRefresh = view;
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadNewRelease();
            }
        });

        target.mRvDailyPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_daily_playlist, "field 'mRvDailyPlaylist'", FixedRecyclerView.class);
        target.mRvDailyArtist = Utils.findRequiredViewAsType(source, R.id.rv_daily_artist, "field 'mRvDailyArtist'", FixedRecyclerView.class);
        target.mNativeAdTemplateView = Utils.findRequiredViewAsType(source, R.id.native_ad_template_view, "field 'mNativeAdTemplateView'", NativeAdTemplateView.class);

        // The remaining ids only take clicks and set no field on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_charts, "method 'openCharts'");
        viewCharts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCharts();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_genres, "method 'openGenres'");
        viewGenres = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGenres();
            }
        });

        // A second route to playAllDailyVideo, alongside the daily thumbnail.
        view = Utils.findRequiredView(source, R.id.iv_daily_play_all, "method 'playAllDailyVideo'");
        viewDailyPlayAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAllDailyVideo();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_more_new_release, "method 'openNewRelease'");
        viewMoreNewRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openNewRelease();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_more_artist, "method 'openArtist'");
        viewMoreArtist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openArtist();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainYoutubeFragment target = this.target;
        // Guards against a second unbind, when every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first and then each bound field on the fragment, so any fragment
        // code that runs later sees null and must check for it.
        this.target = null;

        target.mNestedScrollView = null;
        target.mVpCarousel = null;
        target.mLayoutIndicator = null;
        target.mLayoutFirstVideo = null;
        target.mIvDailyThumb = null;
        target.mIvDailyOptions = null;
        target.mTvDailyTitle = null;
        target.mRvDailyVideo = null;
        target.mRvNewRelease = null;
        target.mViewRefresh = null;
        target.mRvDailyPlaylist = null;
        target.mRvDailyArtist = null;
        target.mNativeAdTemplateView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the fragment through the captured target.
        viewThumbDaily.setOnClickListener(null);
        viewThumbDaily = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewCharts.setOnClickListener(null);
        viewCharts = null;
        viewGenres.setOnClickListener(null);
        viewGenres = null;
        viewDailyPlayAll.setOnClickListener(null);
        viewDailyPlayAll = null;
        viewMoreNewRelease.setOnClickListener(null);
        viewMoreNewRelease = null;
        viewMoreArtist.setOnClickListener(null);
        viewMoreArtist = null;
    }
}
