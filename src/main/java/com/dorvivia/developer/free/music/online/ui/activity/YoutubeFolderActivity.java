/*
 * Shows one stored folder of videos with a collapsing header built from its first video. The
 * folder is identified by its name plus an online flag, read from the intent or the saved state.
 * It is loaded from the database into mFolderBean, which the header, list adapter, shuffle and
 * sort all read. Event-bus messages keep the screen current: favorite toggles change the list in
 * place, and folder updates reload mFolderBean. init must run initData first, because every later
 * step uses mFolderBean.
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
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoAdapter;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeFolderActivity extends BaseSlidingPlayerActivity {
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
    public RecyclerView mRvVideo;

    public FolderBean mFolderBean;
    public RecyclerVideoAdapter mVideoAdapter;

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

    private void initAppbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to about minus the layout height when
                // collapsed, so ratio falls from 1 toward 0. For a height of 600, an offset of
                // -480 gives 0.2: the status text stays light while the back icon turns black. At
                // -570 the ratio is 0.05 and the status text turns black too.
                float ratio = 1.0F * verticalOffset / mCollapsingLayout.getHeight() + 1;
                boolean isTextBlack = !(ratio >= 0.1);
                setStatusBarBlackText(isTextBlack);
                int textColor = ratio >= 0.25 ? Color.WHITE : Color.BLACK;
                mIvBack.setColorFilter(textColor);
            }
        });
    }

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the folder's own list; the empty layout covers folders with no videos.
        mVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_media_folder_item, mFolderBean.videoList, false);
        mRvVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
    }

    private void showPlaylistData() {
        mTvTitle.setText(mFolderBean.name);
        List<VideoBean> videoList = mFolderBean.videoList;
        // The first video supplies both the sharp thumbnail and the blurred background; an empty
        // folder clears both images and hides the count.
        if (!videoList.isEmpty()) {
            VideoBean videoBean = videoList.get(0);
            GlideApp.with(this).load(videoBean.thumbUrl).into(mIvThumb);
            GlideApp.with(this).load(videoBean.thumbUrl).transform(new BlurTransformation(this)).into(mIvBlur);
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(String.valueOf(videoList.size()));
        } else {
            mIvThumb.setImageBitmap(null);
            mIvBlur.setImageBitmap(null);
            mTvCount.setVisibility(View.GONE);
            mTvCount.setText("0");
        }
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys initData reads, so a recreated screen reopens the same folder.
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    public void initData(Bundle savedInstanceState) {
        String folderName;
        boolean isFolderOnline;
        if (savedInstanceState == null) {
            folderName = getIntent().getStringExtra("FOLDER_NAME");
            // A missing extra makes the folder default to online.
            isFolderOnline = getIntent().getBooleanExtra("IS_FOLDER_ONLINE", true);
        } else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isFolderOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", true);
        }
        mFolderBean = DBHelper.queryFolder(this, folderName, isFolderOnline);
    }

    @OnClick(R.id.tv_shuffle_all)
    public void shuffleAll() {
        // Copied before shuffling so mFolderBean.videoList keeps its order; playback starts at
        // index 0 of the shuffled copy.
        List<VideoBean> videoList = new ArrayList<>(mFolderBean.videoList);
        if (!videoList.isEmpty()) {
            Collections.shuffle(videoList);
            YoutubeService.showVideos(this, videoList, 0);
            PopupAd.showAdDialogIfNecessary(this);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_sort)
    public void sort() {
        if (!mFolderBean.videoList.isEmpty()) {
            // The sort screen receives the same name and online keys so it can load the folder
            // itself.
            Intent intent = new Intent(this, YoutubeSortFolderItemActivity.class);
            intent.putExtra("FOLDER_NAME", mFolderBean.name);
            intent.putExtra("IS_FOLDER_ONLINE", mFolderBean.isOnline);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.nothing_to_sort, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteVideoInFolder")) {
            // The message carries an Object array whose element at index 1 is the toggled
            // VideoBean; no other element is read here.
            Object[] objArray = (Object[]) msgBean.obj;
            VideoBean videoBean = (VideoBean) objArray[1];
            // For a default folder the list mirrors the favorites, matched by equals. The toggle
            // inserts the video at the top when absent or removes it when present, then refreshes
            // the header. Other folders only update the video's favorite mark.
            if (FolderBean.isDefaultFolder(this, mFolderBean)) {
                int idx = mVideoAdapter.getData().indexOf(videoBean);
                if (idx == -1) {
                    mVideoAdapter.addData(0, videoBean);
                } else {
                    mVideoAdapter.remove(idx);
                }
                showPlaylistData();
            } else {
                mVideoAdapter.updateFavoriteState(videoBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFolder")) {
            FolderBean rawFolder = (FolderBean) msgBean.obj;
            // Only an update to the folder on screen matters. That folder is reloaded by name and
            // online flag so the list and header show the stored contents.
            if (mFolderBean.equals(rawFolder)) {
                mFolderBean = DBHelper.queryFolder(this, mFolderBean.name, mFolderBean.isOnline);
                mVideoAdapter.replaceData(mFolderBean.videoList);
                showPlaylistData();
            }
        }
    }

}
