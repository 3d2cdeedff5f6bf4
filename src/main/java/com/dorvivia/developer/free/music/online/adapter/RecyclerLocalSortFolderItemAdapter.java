/*
 * Lists one folder's songs for selection and reordering, and writes removals back to the database.
 * removeDatas drops songs from the rows and the selection, copies the edited list into the stored
 * copy of the folder, saves all folders and posts EventBus messages. checkToUpdateData only
 * changes the rows and the selection and saves nothing.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The songs of one folder, to select and reorder; the rows are the folder's own song list.
 */
public class RecyclerLocalSortFolderItemAdapter extends BaseRecyclerSortAdapter<LocalSongBean> {

    public final FolderBean mFolderBean;

    public RecyclerLocalSortFolderItemAdapter(@NonNull FolderBean folder) {
        super(R.layout.recycler_item_sort_folder_item, folder.songList);
        mFolderBean = folder;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalSongBean item) {
        // The base class binds its part of the row first; this method then adds the thumbnail,
        // title and artist.
        super.convert(helper, item);
        GlideApp.with(mContext).load(item.getThumbUri()).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_artist, item.artistName);
    }

    /**
     * Removes the songs from the folder and saves it; leaving the default folder changes their
     * favorite state too.
     */
    public void removeDatas(List<LocalSongBean> list) {
        mData.removeAll(list);
        mSelectList.removeAll(list);
        notifyDataSetChanged();
        notifySelectChanged();

        // Folders are read fresh from the database and matched by FolderBean equality.
        // mFolderBean.songList already lacks the removed songs because it is the list behind
        // mData. If no stored folder matches, the rows still change but nothing is saved or
        // posted.
        List<FolderBean> folders = DBHelper.queryFolders(mContext);
        int index = folders.indexOf(mFolderBean);
        if (index != -1) {
            FolderBean folder = folders.get(index);
            folder.songList = mFolderBean.songList;
            DBHelper.updateFolders(mContext, folders);
            EventBus.getDefault().post(new MsgBean("updateFolder", folder));
            // Only the default folder sets the favorite state, so only removals from it notify the
            // service, with one message per song.
            if (FolderBean.isDefaultFolder(mContext, folder)) {
                for (LocalSongBean song : list) {
                    EventBus.getDefault().post(new MsgBean("updateFavoriteSongInService", song));
                }
            }
        }
    }

    /**
     * Mirrors a toggle already saved elsewhere: a present song goes, a new one comes first.
     */
    public void checkToUpdateData(LocalSongBean song) {
        // remove returns false when the song is absent, and that choice leads to inserting it at
        // the top.
        if (!mData.remove(song)) {
            mData.add(0, song);
        }
        mSelectList.remove(song);
        notifyDataSetChanged();
        notifySelectChanged();
    }
}
