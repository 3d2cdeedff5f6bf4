/*
 * Connects YoutubeSearchActivity to its layout. The constructor finds each bound view by id inside
 * source, casts it to the field's type and assigns it to the activity. It also attaches click
 * listeners that call the activity's clearSearch, moreArtist, moreVideo and finish methods. The
 * base binding's constructor runs first and unbind calls the base last. The four listener views
 * are kept in fields so unbind can detach their listeners, and unbind nulls every activity field
 * it set.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dorvivia.developer.free.music.online.view.SearchStateLayout;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;

public class YoutubeSearchActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * Cleared by unbind, whose null check depends on it to reject a second call.
     */
    public YoutubeSearchActivity target;

    public View clearSearchView;
    public View moreArtistView;
    public View moreVideoView;
    public View cancelView;

    @UiThread
    public YoutubeSearchActivity_ViewBinding(YoutubeSearchActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view, so
        // the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YoutubeSearchActivity_ViewBinding(final YoutubeSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
        // type; the quoted text names the field in that error.
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ToggleImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // Views with a click handler are found once and cast separately, so the same View object
        // serves as both the field and the listener's host.
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearSearch'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        clearSearchView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearSearch();
            }
        });
        target.mRvTip = Utils.findRequiredViewAsType(source, R.id.rv_search_tip, "field 'mRvTip'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", ViewGroup.class);
        target.mLayoutArtist = Utils.findRequiredViewAsType(source, R.id.layout_artist, "field 'mLayoutArtist'", ViewGroup.class);
        target.mTvArtistCount = Utils.findRequiredViewAsType(source, R.id.tv_artist_count, "field 'mTvArtistCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_artist, "field 'mTvMoreArtist' and method 'moreArtist'");
        target.mTvMoreArtist = Utils.castView(view, R.id.tv_more_artist, "field 'mTvMoreArtist'", TextView.class);
        moreArtistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreArtist();
            }
        });
        target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", FixedRecyclerView.class);
        target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mLayoutVideo'", ViewGroup.class);
        target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_video, "field 'mTvMoreVideo' and method 'moreVideo'");
        target.mTvMoreVideo = Utils.castView(view, R.id.tv_more_video, "field 'mTvMoreVideo'", TextView.class);
        moreVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreVideo();
            }
        });
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", FixedRecyclerView.class);
        target.mLayoutPlaylist = Utils.findRequiredViewAsType(source, R.id.layout_playlist, "field 'mLayoutPlaylist'", ViewGroup.class);
        target.mTvPlaylistCount = Utils.findRequiredViewAsType(source, R.id.tv_playlist_count, "field 'mTvPlaylistCount'", TextView.class);
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
        target.mLayoutSearchState = Utils.findRequiredViewAsType(source, R.id.layout_search_state, "field 'mLayoutSearchState'", SearchStateLayout.class);
        // tv_cancel has no field; only its click is bound, to finish.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'finish'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared first, so a repeated unbind fails with
        // IllegalStateException instead of touching a released activity.
        YoutubeSearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvSearch = null;
        target.mEtSearch = null;
        target.mIvClear = null;
        target.mRvTip = null;
        target.mSwipeRefresh = null;
        target.mLayoutResult = null;
        target.mLayoutArtist = null;
        target.mTvArtistCount = null;
        target.mTvMoreArtist = null;
        target.mRvArtist = null;
        target.mLayoutVideo = null;
        target.mTvVideoCount = null;
        target.mTvMoreVideo = null;
        target.mRvVideo = null;
        target.mLayoutPlaylist = null;
        target.mTvPlaylistCount = null;
        target.mRvPlaylist = null;
        target.mLayoutSearchState = null;

        // Each anonymous listener holds the activity through target, so removing them drops those
        // references.
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        moreArtistView.setOnClickListener(null);
        moreArtistView = null;
        moreVideoView.setOnClickListener(null);
        moreVideoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Base views are released last, the reverse of the constructor, where super binds first.
        super.unbind();
    }
}
