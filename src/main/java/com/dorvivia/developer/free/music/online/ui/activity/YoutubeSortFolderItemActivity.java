/*
 * Lets the user reorder, select and act on the videos of one saved folder. initData loads the
 * FolderBean from DBHelper by name and online flag; initViews and initRecyclerView both read it,
 * so init must call it first. The adapter is built on that FolderBean, and drag end reads the new
 * order from mFolderBean.videoList. It writes that order into the stored folder list and posts
 * "updateFolder". The adapter's selection callback keeps the select-all toggle and the three
 * action buttons in step. Play next moves the selected videos in VideoDataHolder's queue to just
 * after the current video.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoSortFolderItemAdapter;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.listener.OnSelectChangedListener;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeSortFolderItemActivity extends BaseDarkStatusBarActivity {


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tb_select_all)
    public ToggleButton mTbSelectAll;
    @BindView(R.id.rv_video)
    public RecyclerView mRvVideo;
    @BindView(R.id.tv_add_to_folder)
    public TextView mTvAddToFolder;
    @BindView(R.id.tv_play_next)
    public TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    public TextView mTvRemove;


    public FolderBean mFolderBean;
    public RecyclerVideoSortFolderItemAdapter mSortAdapter;


    @Override
    public int contentLayoutResId() {
        return R.layout.activity_sort_folder_item;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initViews();
        initRecyclerView();
    }

    public void initData(Bundle savedInstanceState) {
        String folderName;
        boolean isFolderOnline;
        if (savedInstanceState == null) {
            folderName = getIntent().getStringExtra("FOLDER_NAME");
            // If the extra is absent the folder counts as online. The saved-state branch uses the
            // same default.
            isFolderOnline = getIntent().getBooleanExtra("IS_FOLDER_ONLINE", true);
        } else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isFolderOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", true);
        }
        // Only the name and online flag travel through the intent or the bundle. The folder itself
        // is always reloaded from the database.
        mFolderBean = DBHelper.queryFolder(this, folderName, isFolderOnline);
    }

    private void initViews() {
        mTvTitle.setText(mFolderBean.name);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mSortAdapter = new RecyclerVideoSortFolderItemAdapter(mFolderBean);
        mRvVideo.setAdapter(mSortAdapter);
        mSortAdapter.setOnSelectChangedListener(new OnSelectChangedListener() {
            @Override
            public void onSelectChanged(boolean itemSelected, boolean isAllSelected) {
                // The toggle mirrors the adapter's all-selected state, so deselecting one row
                // unticks it. Play next also requires that the last playing media type was video,
                // because it edits the video queue.
                mTbSelectAll.setChecked(isAllSelected);
                mTvAddToFolder.setEnabled(itemSelected);
                mTvPlayNext.setEnabled(itemSelected && SPHelper.isLatestPlayingMediaTypeVideo());
                mTvRemove.setEnabled(itemSelected);
            }
        });

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mSortAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvVideo);

        // A drag starts only from the iv_sort handle. The false turns off starting a drag by
        // long-pressing the row.
        mSortAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, false);
        mSortAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //do nothing
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                //do nothing
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //更新数据库
                List<FolderBean> folderList = DBHelper.queryFolders(YoutubeSortFolderItemActivity.this);
                // indexOf relies on FolderBean.equals to find this folder in the fresh list. At -1
                // the folder is no longer stored, so nothing is saved or posted.
                int index = folderList.indexOf(mFolderBean);
                if (index != -1) {
                    FolderBean folderBean = folderList.get(index);
                    // The whole folder list is written back, with only this folder's video list
                    // replaced by the reordered one.
                    folderBean.videoList = mFolderBean.videoList;
                    DBHelper.updateFolders(YoutubeSortFolderItemActivity.this, folderList);
                    EventBus.getDefault().post(new MsgBean("updateFolder", folderBean));
                }
            }
        });
        // This layout shows whenever the folder holds no videos, including after the last one is
        // removed.
        mSortAdapter.setEmptyView(R.layout.layout_empty_media_in_center, mRvVideo);
    }

    @OnClick(R.id.tb_select_all)
    public void toggleSelectAll() {
        // The click is handled after the toggle has flipped, so isChecked is already the new
        // state.
        if (mTbSelectAll.isChecked()) {
            mSortAdapter.selectAll();
        } else {
            mSortAdapter.deselectAll();
        }
    }

    @OnClick(R.id.tv_add_to_folder)
    public void addToFolder() {
        // The selection is copied into an ArrayList before deselectAll below clears it;
        // putParcelableArrayListExtra also needs an ArrayList.
        ArrayList<VideoBean> list = new ArrayList<>(mSortAdapter.getSelectList());
        Intent intent = new Intent(this, AddToFolderOnlineActivity.class);
        intent.putParcelableArrayListExtra("VIDEO_LIST", list);
        startActivity(intent);
        mSortAdapter.deselectAll();
    }

    @OnClick(R.id.tv_play_next)
    public void playNext() {
        ArrayList<VideoBean> list = new ArrayList<>(mSortAdapter.getSelectList());
        // The current video is left in place. Example: queue [A,B,C,D], current B, selection
        // [D,B]. The list becomes [D], the queue [A,B,C], the index is 1, and D is inserted at 2,
        // giving [A,B,D,C].
        list.remove(VideoDataHolder.getCurrentVideo());
        //播放列表中移除
        List<VideoBean> videoList = VideoDataHolder.getVideoList();
        videoList.removeAll(list);
        //加到当前播放下一首
        int index = videoList.indexOf(VideoDataHolder.getCurrentVideo());
        // If the current video is not in the queue, index is -1 and the selection goes to the
        // front. Math.max below then turns the -1 into position 0.
        videoList.addAll(index + 1, list);
        //刷新播放列表
        YoutubeService.showVideos(this, videoList, Math.max(index, 0));

        mSortAdapter.deselectAll();
        Toast.makeText(this, R.string.play_next, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_remove)
    public void remove() {
        ArrayList<VideoBean> list = new ArrayList<>(mSortAdapter.getSelectList());
        mSortAdapter.removeDatas(list);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the keys initData reads are saved; the folder contents are reloaded from the
        // database.
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    //收藏夹中视频的收藏状态改变后更新ui
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteVideoInFolder")) {
            // obj is expected to be an Object[] holding the FolderBean at 0 and the changed
            // VideoBean at 1. Updates for other folders are ignored.
            FolderBean folderBean = (FolderBean) ((Object[]) msgBean.obj)[0];
            if (mFolderBean.equals(folderBean)) {
                VideoBean bean = (VideoBean) ((Object[]) msgBean.obj)[1];
                mSortAdapter.checkToUpdateData(bean);
                //如果修改的是默认收藏夹，则需通知YoutubeService更新
                FolderBean defaultFolder = FolderBean.getDefaultFolder(this, folderBean.isOnline);
                if (folderBean.equals(defaultFolder)) {
                    EventBus.getDefault().post(new MsgBean("updateFavoriteVideoInService", bean));
                }
            }
        }
    }
}
