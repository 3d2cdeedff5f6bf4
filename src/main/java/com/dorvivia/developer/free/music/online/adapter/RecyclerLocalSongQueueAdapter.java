/*
 * Shows the local play queue taken from MusicDataHolder: reset loads it, clear empties the rows,
 * and moveData reorders only this adapter's list. Each bind colors the title with the accent color
 * when the row's song equals the current song, so the list must be rebound after the song changes.
 * A row tap plays from MusicDataHolder's list, not from these rows.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A copy of the local play queue with the current song marked. A row plays its song; its options
 * button opens the song options with "remove from queue".
 */
public class RecyclerLocalSongQueueAdapter extends BaseRecyclerLocalSongAdapter {

    /**
     * Host for the options button, used instead of casting mContext.
     */
    public BaseSlidingPlayerActivity mActivity;

    public RecyclerLocalSongQueueAdapter(BaseSlidingPlayerActivity activity) {
        super(R.layout.recycler_item_local_song, new ArrayList<>());
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalSongBean item) {
        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_artist, item.artistName);
        TextView title = helper.getView(R.id.tv_title);
        title.setTextColor(ContextCompat.getColor(mContext, item.equals(MusicDataHolder.getCurrentSong())
                ? R.color.colorAccent : R.color.text_primary));
        ImageView thumb = helper.getView(R.id.iv_thumb);
        GlideApp.with(mContext).load(item.getThumbUri()).placeholder(R.drawable.ic_default_thumb_song).into(thumb);
        helper.getView(R.id.iv_options).setOnClickListener(v -> mActivity.showSongOptions(item, true));
        helper.itemView.setOnClickListener(v -> {
            List<LocalSongBean> songList = MusicDataHolder.getSongList();
            // The index comes from the holder's list, so a song that is no longer there gives -1,
            // and that value is passed on.
            MusicService.showSongs(mContext, songList, songList.indexOf(item));
        });
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void reset() {
        replaceData(MusicDataHolder.getSongList());
    }

    /**
     * Moves the song at from so that it plays right after the song now at to - 1.
     */
    public void moveData(int from, int to) {
        // Take [A, B, C, D]: moveData(0, 3) removes A and inserts it at 2, giving [B, C, A, D].
        // moveData(3, 1) removes D and inserts it at 1, giving [A, D, B, C]. Removing the item
        // first shifts the later items down by one, which is why a forward move uses to - 1.
        mData.add(from < to ? to - 1 : to, mData.remove(from));
        notifyDataSetChanged();
    }
}
