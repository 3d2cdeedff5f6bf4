/*
 * Shows one song folder, loaded from the database by its name and online flag, with a collapsing
 * header and a song list, and lets the user shuffle-play it or open a sort screen. The
 * initialisation steps in init all read mFolderBean, so initData must run first, and the adapter
 * must exist before any event arrives. EventBus handlers on the main thread keep the list and
 * header in step when a folder is edited, a favourite is toggled or a song file is deleted. The
 * folder name and online flag are the only state saved across recreation, and the folder is
 * queried again from them.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSongAdapter;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFolderActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout mCollapsingLayout;

    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.iv_thumb)
    public ImageView mIvThumb;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.rv_media)
    public RecyclerView mRvSong;

    /**
     * Set in initData and replaced by a fresh query on updateFolder; its name and isOnline act as
     * the folder's key.
     */
    public FolderBean mFolderBean;

    /**
     * Built over mFolderBean.songList; updateFolder swaps in the re-queried list with replaceData.
     */
    public RecyclerLocalSongAdapter mSongAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_media_folder;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initAppbarLayout();
        initRecyclerView();
        showPlaylistData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFolder")) {
            FolderBean folderBean = (FolderBean) msgBean.obj;
            // Only reacts to edits of the folder shown here; the folder is queried again instead
            // of using the event's object.
            if (mFolderBean.equals(folderBean)) {
                mFolderBean = DBHelper.queryFolder(this, mFolderBean.name, mFolderBean.isOnline);
                mSongAdapter.replaceData(mFolderBean.songList);
                showPlaylistData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteSong(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteSongInFolder")) {
            // The payload is an array whose second element is the toggled song; the first element
            // is not read here.
            Object[] obj = (Object[]) msgBean.obj;
            LocalSongBean song = (LocalSongBean) obj[1];
            // For the default folder the toggle changes membership: a song not in the list is
            // inserted at the top, a song already listed is removed, and the header count is
            // refreshed. Other folders keep their songs and only redraw the favourite mark.
            if (FolderBean.isDefaultFolder(this, mFolderBean)) {
                int index = mSongAdapter.getData().indexOf(song);
                if (index == -1) {
                    mSongAdapter.addData(0, song);
                } else {
                    mSongAdapter.remove(index);
                }
                showPlaylistData();
            } else {
                mSongAdapter.updateFavoriteState(song);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(MsgBean msgBean) {
        if (msgBean.msg.equals("deleteSongFile")) {
            // Only the header is refreshed; the adapter's rows are left as they are.
            showPlaylistData();
        }
    }

    public void initData(Bundle savedInstanceState) {
        String folderName;
        boolean isOnline;
        // A first launch reads the intent extras; a recreated activity reads the keys written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            folderName = getIntent().getStringExtra("FOLDER_NAME");
            isOnline = getIntent().getBooleanExtra("IS_FOLDER_ONLINE", false);
        } else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", false);
        }
        mFolderBean = DBHelper.queryFolder(this, folderName, isOnline);
    }

    private void initAppbarLayout() {
        // Switch status bar text and back icon colors as the header collapses
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows more negative while
                // collapsing, so alpha falls from 1 toward 0. The float cast keeps the division
                // from truncating to 0. Example: height 600, offset -540 gives alpha 0.1.
                double alpha = 1f
                        + (float) verticalOffset / mCollapsingLayout.getHeight();

                // Status bar text turns black only below 0.1, while the back icon turns black
                // below 0.25. So between the two, for example alpha 0.2, the status text stays
                // light but the icon is already black.
                final boolean isBlack = !(alpha >= 0.1);
                setStatusBarBlackText(isBlack);

                int color = alpha >= 0.25 ? Color.WHITE : Color.BLACK;
                mIvBack.setColorFilter(color);
            }
        });
    }

    private void initRecyclerView() {
        mRvSong.setLayoutManager(new LinearLayoutManager(this));
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_media_folder_item, mFolderBean.songList);
        mRvSong.setAdapter(mSongAdapter);
        // The empty layout is shown when the folder has no songs.
        mSongAdapter.setEmptyView(R.layout.layout_empty_media, mRvSong);
    }

    private void showPlaylistData() {
        mTvTitle.setText(mFolderBean.name);

        // The first song's thumbnail is used for both the sharp thumb and the blurred background.
        List<LocalSongBean> songBeans = mFolderBean.songList;
        if (!songBeans.isEmpty()) {
            LocalSongBean firstSong = songBeans.get(0);
            GlideApp.with(this)
                    .load(firstSong.getThumbUri())
                    .placeholder(R.drawable.ic_default_thumb_song)
                    .into(mIvThumb);
            GlideApp.with(this)
                    .load(firstSong.getThumbUri())
                    .transform(new BlurTransformation(this))
                    .placeholder(R.drawable.ic_default_thumb_artist_blur)
                    .into(mIvBlur);

            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(String.valueOf(songBeans.size()));
        } else {
            // With no songs, earlier artwork is cleared and the count is hidden.
            mIvThumb.setImageBitmap(null);
            mIvBlur.setImageBitmap(null);

            mTvCount.setVisibility(View.GONE);
            mTvCount.setText("0");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    @OnClick(R.id.tv_shuffle_all)
    public void shuffleAll() {
        // Shuffles a copy, so the folder's own order and the displayed list stay unchanged;
        // playback starts at index 0 of the shuffled copy.
        List<LocalSongBean> songBeans = new ArrayList<>(mFolderBean.songList);
        if (!songBeans.isEmpty()) {
            Collections.shuffle(songBeans);
            MusicService.showSongs(this, songBeans, 0);
            PopupAd.showAdDialogIfNecessary(this);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_sort)
    public void sort() {
        if (!mFolderBean.songList.isEmpty()) {
            Intent intent = new Intent(this, LocalSortFolderItemActivity.class);
            // Same extra keys that initData reads, so the sort screen can query the same folder.
            intent.putExtra("FOLDER_NAME", mFolderBean.name);
            intent.putExtra("IS_FOLDER_ONLINE", mFolderBean.isOnline);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.nothing_to_sort, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overridden only so the back icon click can be bound to finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

}
