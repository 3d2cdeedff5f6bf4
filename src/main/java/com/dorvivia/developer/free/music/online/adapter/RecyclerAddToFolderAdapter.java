/*
 * Lists folders as choices for adding to a folder, each row showing a thumbnail, the folder name
 * and a localized item count. Both the thumbnail and the count come from the videoList when
 * isOnline is set and from the songList otherwise.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;

import java.util.List;

public class RecyclerAddToFolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder> {

    public RecyclerAddToFolderAdapter(@NonNull List<FolderBean> data) {
        super(R.layout.recycler_item_add_to_folder, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FolderBean item) {
        // thumbUri stays null when the chosen list is empty, and Glide then shows the default song
        // placeholder.
        String thumbUri = null;
        if (item.isOnline) {
            if (!item.videoList.isEmpty()) {
                thumbUri = item.videoList.get(0).thumbUrl;
            }
        } else {
            if (!item.songList.isEmpty())
                thumbUri = item.songList.get(0).getThumbUri().toString();
        }
        GlideApp.with(mContext).load(thumbUri).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_name, item.name);
        // The count reads the same list that supplied the thumbnail. For example, an online folder
        // holding 3 videos and 10 songs shows 3.
        int count = item.isOnline ? item.videoList.size() : item.songList.size();
        helper.setText(R.id.tv_count, mContext.getString(R.string.song_count, count));
    }
}
