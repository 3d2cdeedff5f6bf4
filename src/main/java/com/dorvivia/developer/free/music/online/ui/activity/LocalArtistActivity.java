/*
 * Shows one local artist: a collapsing header with name, album and song counts, picture and
 * blurred backdrop. Below it come a horizontal strip of the artist's albums and a vertical list of
 * their songs. init loads the artist bean from an id in the intent or the saved state, then fills
 * the header, wires the app bar fade, and builds both lists. The header block is moved into the
 * song adapter as its header row. A "deleteSongFile" message reloads the artist, refreshes the
 * header, and replaces the album strip's data.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalAlbumAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSongAdapter;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.LocalArtistBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.loader.ArtistLoader;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixLinearLayoutManager;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalArtistActivity extends BaseSlidingPlayerActivity {
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.layout_detail)
    public ViewGroup mLayoutDetail;
    @BindView(R.id.iv_thumb)
    public ImageView mIvThumb;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.layout_header)
    public ViewGroup mLayoutHeader;
    @BindView(R.id.rv_album)
    public RecyclerView mRvAlbum;
    @BindView(R.id.rv_song)
    public RecyclerView mRvSong;

    /**
     * Shared by every init step and by the save and delete paths. It must be loaded before any of
     * them runs.
     */
    public LocalArtistBean mArtistBean;
    public RecyclerLocalAlbumAdapter mAlbumAdapter;
    public RecyclerLocalSongAdapter mSongAdapter;


    @Override
    public int contentLayoutResId() {
        return R.layout.activity_local_artist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initData has to come first; initViews and both list builders read mArtistBean.
        initData(savedInstanceState);

        initViews();
        initAppbarLayout();
        initRecyclerAlbum();
        initRecyclerSong();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving only the id lets initData reload current data from ArtistLoader after recreation.
        outState.putString("LOCAL_ARTIST_ID", mArtistBean.getId());
    }

    private void initAppbarLayout() {
        int minHeight = mCollapsingLayout.getMinimumHeight();
        // Adds 25dp of retained height to the collapsed toolbar. The fade listener below uses this
        // enlarged minimum as its lower bound.
        int retainHeight = UIUtils.dp2px(this, 25);
        mCollapsingLayout.setMinimumHeight(minHeight + retainHeight);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Maps the scroll offset to an alpha between 1 and 0. With height 500 and min 150,
                // the range is 350, so an offset of -175 gives 0.5 and -315 gives 0.1.
                float alpha = 1 + (float) verticalOffset / (mAppBarLayout.getHeight() - mCollapsingLayout.getMinimumHeight());
                mLayoutDetail.setAlpha(alpha);
                // The toolbar title stays invisible while the detail block is above 0.2 alpha,
                // then shows as 1 - alpha, reaching 0.9 at 0.1.
                if (alpha > 0.2f)
                    mTvToolbarTitle.setAlpha(0);
                else
                    mTvToolbarTitle.setAlpha(1 - alpha);
            }
        });
    }

    private void initData(Bundle savedInstanceState) {
        String id = null;
        if (savedInstanceState == null) {
            id = getIntent().getStringExtra("LOCAL_ARTIST_ID");
        } else {
            id = savedInstanceState.getString("LOCAL_ARTIST_ID");
        }

        // A null or empty id becomes "-1" before the lookup.
        mArtistBean = ArtistLoader.getArtistById(this, TextUtils.isEmpty(id) ? "-1" : id);
    }

    private void initViews() {
        mTvToolbarTitle.setText(mArtistBean.getName());
        mTvTitle.setText(mArtistBean.getName());
        // A single formatted string takes two arguments: the album count and then the song count.
        mTvCount.setText(getString(R.string.album_count_and_song_count, mArtistBean.getAlbumCount(), mArtistBean.getSongCount()));

        // The artist bean itself is the image model here, not a uri.
        GlideApp.with(this)
                .load(mArtistBean)
                .placeholder(R.drawable.ic_default_thumb_artist)
                .into(mIvThumb);

        // Unlike the sharp picture, the blurred backdrop also falls back to its placeholder
        // drawable if loading fails.
        GlideApp.with(this)
                .load(mArtistBean)
                .transform(new BlurTransformation(this))
                .placeholder(R.drawable.ic_default_thumb_artist_blur)
                .error(R.drawable.ic_default_thumb_artist_blur)
                .into(mIvBlur);

    }

    private void initRecyclerAlbum() {
        // A horizontal, non-reversed layout makes the albums a side-scrolling strip.
        mRvAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAlbumAdapter = new RecyclerLocalAlbumAdapter(R.layout.recycler_item_local_album_in_artist, mArtistBean.albums);
        mRvAlbum.setAdapter(mAlbumAdapter);

        // Spacing values are in dp, converted to pixels for the current screen before the
        // decoration gets them.
        int space = UIUtils.dp2px(this, 16);
        int divider = UIUtils.dp2px(this, 12);
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(1, RecyclerView.HORIZONTAL,
                space, 0, divider, 0, true);
        mRvAlbum.addItemDecoration(dividerItemDecoration);
    }


    private void initRecyclerSong() {
        mRvSong.setLayoutManager(new FixLinearLayoutManager(this));
        // The song list comes from getSongs(), while the album strip uses the albums field
        // directly.
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song_in_artist, mArtistBean.getSongs());
        mRvSong.setAdapter(mSongAdapter);
        ((ViewGroup) mLayoutHeader.getParent()).removeView(mLayoutHeader);
        // A view can belong to only one parent, so the header is detached from the layout before
        // the adapter takes it. It then scrolls with the songs as the first row.
        mSongAdapter.addHeaderView(mLayoutHeader);
    }


    /**
     * Overridden only so the back icon can trigger it; behaviour is the standard finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.fab_play_all)
    public void playAll() {
        // Copies the adapter's rows, which exclude the header view, into a fresh list for the play
        // queue.
        ArrayList<LocalSongBean> songs = new ArrayList<>(mSongAdapter.getData());
        if (!songs.isEmpty()) {
            // Starts playback at the first song of the copied list, then may show a popup ad.
            MusicService.showSongs(this, songs, 0);
            PopupAd.showAdDialogIfNecessary(this);
        } else
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
    }

    /*
        Message
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(MsgBean event) {
        if (event.msg.equals("deleteSongFile")) {
            // A null bundle makes initData take the id from the launching intent again.
            initData(null);
            initViews();
            // The album strip is refreshed explicitly after reload; the song adapter removes the
            // deleted song itself (BaseRecyclerLocalSongAdapter).
            mAlbumAdapter.replaceData(mArtistBean.albums);
        }
    }
}
