/*
 * Binds FolderBean folders into rows showing a thumbnail, a cloud icon for online folders, the
 * name, a bracketed count and a play-all button. Every value comes from videoList when isOnline is
 * set and from songList otherwise. A tap on play-all plays the folder, and a tap on the options
 * icon goes to the adapter's child click listener. A tap on the row opens the online or local
 * folder screen with the folder's name and online flag.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.LocalFolderActivity;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubeFolderActivity;

import java.util.List;

public class RecyclerFolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder> {

    public RecyclerFolderAdapter(@NonNull List<FolderBean> data) {
        super(R.layout.recycler_item_folder, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final FolderBean item) {
        // With an empty list the thumbnail stays null and the placeholder appears instead.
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
        helper.setGone(R.id.iv_cloud, item.isOnline);
        helper.setText(R.id.tv_name, item.name);
        int count = item.isOnline ? item.videoList.size() : item.songList.size();
        // For example, a local folder of 12 songs shows "(12)".
        helper.setText(R.id.tv_count, "(" + count + ")");
        boolean canPlayAll = item.isOnline ? !item.videoList.isEmpty() : !item.songList.isEmpty();
        // Play-all is shown only when the folder has something to play, so an empty folder hides
        // it.
        helper.setGone(R.id.iv_play_all, canPlayAll);
        helper.getView(R.id.iv_play_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderBean.playAll(mContext, item);
            }
        });
        // Registers the options icon with the library's child click handling, so whoever sets the
        // adapter's child click listener decides what happens.
        helper.addOnClickListener(R.id.iv_options);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class clazz = item.isOnline ? YoutubeFolderActivity.class :
                        LocalFolderActivity.class;
                Intent intent = new Intent(mContext, clazz);
                intent.putExtra("FOLDER_NAME", item.name);
                intent.putExtra("IS_FOLDER_ONLINE", item.isOnline);
                mContext.startActivity(intent);
            }
        });
    }
}
