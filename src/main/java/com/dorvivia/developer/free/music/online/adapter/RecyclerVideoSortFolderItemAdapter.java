/*
 * Lists one folder's videos for selection and reordering. removeDatas takes videos out of the rows
 * and the selection, writes the edited list into the stored folder, saves every folder and posts
 * EventBus messages. checkToUpdateData only adds or removes one video in the rows, drops it from
 * the selection and saves nothing.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The videos of one folder, to select and reorder; the rows are the folder's own video list.
 */
public class RecyclerVideoSortFolderItemAdapter extends BaseRecyclerSortAdapter<VideoBean> {

    public final FolderBean mFolderBean;

    public RecyclerVideoSortFolderItemAdapter(@NonNull FolderBean folder) {
        super(R.layout.recycler_item_sort_folder_item, folder.videoList);
        mFolderBean = folder;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        super.convert(helper, item);
        GlideApp.with(mContext).load(item.thumbUrl).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_artist, item.channelTitle);
    }

    /**
     * Removes the videos from the folder and saves it; leaving the default folder changes their
     * favorite state too.
     */
    public void removeDatas(List<VideoBean> list) {
        // mData is mFolderBean.videoList, so this removal also edits the folder object whose list
        // is copied into the stored folder below.
        mData.removeAll(list);
        mSelectList.removeAll(list);
        notifyDataSetChanged();
        notifySelectChanged();

        // The stored folder list is re-read and the match is found by FolderBean equality. Without
        // a match, the removal stays in memory only.
        List<FolderBean> folders = DBHelper.queryFolders(mContext);
        int index = folders.indexOf(mFolderBean);
        if (index != -1) {
            FolderBean folder = folders.get(index);
            folder.videoList = mFolderBean.videoList;
            DBHelper.updateFolders(mContext, folders);
            EventBus.getDefault().post(new MsgBean("updateFolder", folder));
            // Leaving the default folder removes the videos' favorite state, so the service gets
            // one message per removed video; other folders post only updateFolder.
            if (FolderBean.isDefaultFolder(mContext, folder)) {
                for (VideoBean video : list) {
                    EventBus.getDefault().post(new MsgBean("updateFavoriteVideoInService", video));
                }
            }
        }
    }

    /**
     * Mirrors a toggle already saved elsewhere: a present video goes, a new one comes first.
     */
    public void checkToUpdateData(VideoBean video) {
        // A video already in the list is dropped, and an absent one is inserted at the top. Either
        // way it leaves the selection.
        if (!mData.remove(video)) {
            mData.add(0, video);
        }
        mSelectList.remove(video);
        notifyDataSetChanged();
        notifySelectChanged();
    }
}
