/*
 * Shows one local album: a collapsing header with title, artist, song count, cover and blurred
 * backdrop, and a list of the album's songs. On creation, init resolves the album id from the
 * launching intent or the saved state, loads the album bean, fills the header, wires the app bar
 * fade, and builds the song list. mAlbumBean is the shared state that every fill step reads, so it
 * must be loaded first. Clicking the floating play button queues all listed songs. A
 * "deleteSongFile" message reloads the album and refreshes only the header views.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSongAdapter;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.LocalAlbumBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.loader.AlbumLoader;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixLinearLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalAlbumActivity extends BaseSlidingPlayerActivity {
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
    @BindView(R.id.tv_artist)
    public TextView mTvArtist;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.rv_song)
    public RecyclerView mRvSong;

    /**
     * Replaced on every reload. initViews, initRecyclerView and onSaveInstanceState all
     * dereference it, so it must be set before any of them runs.
     */
    public LocalAlbumBean mAlbumBean;
    public RecyclerLocalSongAdapter mSongAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_local_album;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initData must come first because the other three steps read mAlbumBean or
        // the views it fills.
        initData(savedInstanceState);
        initViews();
        initAppbarLayout();
        initRecyclerView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the id is saved, so after recreation initData reloads a fresh album from
        // AlbumLoader instead of restoring a stale bean.
        outState.putString("LOCAL_ALBUM_ID", mAlbumBean.getId());
    }

    private void initAppbarLayout() {
        int minHeight = mCollapsingLayout.getMinimumHeight();
        // Raises the collapsed height by 25dp so that a strip of the header stays visible when
        // fully scrolled. The listener below divides by this enlarged minimum, so this must run
        // before it.
        int retainHeight = UIUtils.dp2px(this, 25);
        mCollapsingLayout.setMinimumHeight(minHeight + retainHeight);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to -(height - minHeight). For example, with
                // height 600 and min 200 the range is 400: an offset of -200 gives alpha 0.5, and
                // -360 gives 0.1.
                float alpha = 1 + (float) verticalOffset / (mAppBarLayout.getHeight() - mCollapsingLayout.getMinimumHeight());
                mLayoutDetail.setAlpha(alpha);
                // The toolbar title stays hidden while the detail block is above 0.2 alpha. Below
                // that it fades in as 1 - alpha, so 0.1 gives 0.9.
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
            id = getIntent().getStringExtra("LOCAL_ALBUM_ID");
        } else {
            id = savedInstanceState.getString("LOCAL_ALBUM_ID");
        }

        // A null or empty id is replaced with "-1" before the lookup, so the loader always
        // receives a non-empty string.
        mAlbumBean = AlbumLoader.getAlbumById(this, TextUtils.isEmpty(id) ? "-1" : id);
    }

    private void initViews() {
        mTvToolbarTitle.setText(mAlbumBean.getTitle());
        mTvTitle.setText(mAlbumBean.getTitle());
        mTvArtist.setText(mAlbumBean.getArtistName());
        mTvCount.setText(getString(R.string.song_count, mAlbumBean.getSongCount()));

        // The first song's thumbnail serves as the album art. The same uri feeds both the sharp
        // cover and the blurred backdrop, each with its own placeholder while loading.
        Uri uri = mAlbumBean.safeGetFirstSong().getThumbUri();
        GlideApp.with(this)
                .load(uri)
                .placeholder(R.drawable.ic_default_thumb_album)
                .into(mIvThumb);

        GlideApp.with(this)
                .load(uri)
                .transform(new BlurTransformation(this))
                .placeholder(R.drawable.ic_default_thumb_artist_blur)
                .into(mIvBlur);
    }

    private void initRecyclerView() {
        mRvSong.setLayoutManager(new FixLinearLayoutManager(this));
        // The adapter starts from the album's songs list. A later reload replaces mAlbumBean but
        // never hands the new list to this adapter.
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song_in_album, mAlbumBean.songs);
        mRvSong.setAdapter(mSongAdapter);
    }

    /**
     * Overridden only so the back icon can be bound to it; the behaviour is the standard finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.fab_play_all)
    public void playAll() {
        // Copies the adapter's current rows into a new list, so the queue handed to the service is
        // not the adapter's own list.
        ArrayList<LocalSongBean> songs = new ArrayList<>(mSongAdapter.getData());
        if (!songs.isEmpty()) {
            // Index 0 starts playback from the first listed song.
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
            // Passing null makes initData read the id from the launching intent again rather than
            // from a saved bundle.
            initData(null);
            initViews();
        }
    }

}
