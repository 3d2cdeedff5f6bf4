/*
 * Does for online videos what RecyclerLocalSongQueueAdapter does for local songs. reset fills the
 * rows from VideoDataHolder, clear empties them, and moveData reorders only this adapter's list. A
 * tap plays from VideoDataHolder's list, not from these rows.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A copy of the online play queue with the current video marked. A row plays its video; its
 * options button opens the video options with "remove from queue".
 */
public class RecyclerVideoQueueAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public BaseSlidingPlayerActivity mActivity;

    public RecyclerVideoQueueAdapter(BaseSlidingPlayerActivity activity) {
        // Reuses the local song row layout, with the channel title placed in the artist text view.
        super(R.layout.recycler_item_local_song, new ArrayList<>());
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_artist, item.channelTitle);
        TextView title = helper.getView(R.id.tv_title);
        // The color is chosen on each bind by comparing with the current video, so the whole list
        // must be rebound when the current video changes.
        title.setTextColor(ContextCompat.getColor(mContext, item.equals(VideoDataHolder.getCurrentVideo())
                ? R.color.colorAccent : R.color.text_primary));
        ImageView thumb = helper.getView(R.id.iv_thumb);
        GlideApp.with(mContext).load(item.thumbUrl).into(thumb);
        helper.getView(R.id.iv_options).setOnClickListener(v -> mActivity.showVideoOptions(item, true));
        helper.itemView.setOnClickListener(v -> {
            List<VideoBean> videoList = VideoDataHolder.getVideoList();
            // If the video has left the holder's list, indexOf gives -1 and that index is passed
            // on.
            YoutubeService.showVideos(mContext, videoList, videoList.indexOf(item));
        });
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void reset() {
        replaceData(VideoDataHolder.getVideoList());
    }

    /**
     * Moves the video at from so that it plays right after the video now at to - 1.
     */
    public void moveData(int from, int to) {
        // Take [V0, V1, V2]: moveData(2, 0) removes V2 and inserts it at 0, giving [V2, V0, V1].
        // moveData(0, 2) inserts V0 at 1, giving [V1, V0, V2].
        mData.add(from < to ? to - 1 : to, mData.remove(from));
        notifyDataSetChanged();
    }
}
