/*
 * Binds local songs into rows, filling the duration and favorite views only when the layout has
 * them. Tapping a row hands the whole adapter list to MusicService with the row's index, and the
 * popup ad may then show. updateFavoriteState refreshes a single row after a song enters or leaves
 * the default folder.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Local song rows; the layout is passed in, so duration and favorite views may be absent.
 */
public class RecyclerLocalSongAdapter extends BaseRecyclerLocalSongAdapter {

    public RecyclerLocalSongAdapter(@LayoutRes int layoutResId, @NonNull List<LocalSongBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalSongBean item) {
        GlideApp.with(mContext).load(item.getThumbUri()).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_artist, item.artistName);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        if (tvDuration != null)
            tvDuration.setText(TimeFormat.durationFormat(item.duration));
        View ivFavorite = helper.getView(R.id.iv_favorite);
        // The favorite mark comes from a DBHelper query on every bind, so rebinding the row with
        // notifyItemChanged is enough to refresh it.
        if (ivFavorite != null)
            ivFavorite.setVisibility(DBHelper.isSongInDefaultFolder(mContext, item) ? View.VISIBLE : View.GONE);
        // The context must be a BaseSlidingPlayerActivity, or the cast fails when the button is
        // tapped.
        helper.getView(R.id.iv_options).setOnClickListener(
                v -> ((BaseSlidingPlayerActivity) mContext).showSongOptions(item, false));
        helper.itemView.setOnClickListener(v -> {
            // The list is copied so that later changes to the adapter's data leave the service's
            // queue alone. The index drops header rows: with one header, the row at layout
            // position 3 plays song 2.
            MusicService.showSongs(mContext, new ArrayList<>(getData()),
                    helper.getLayoutPosition() - getHeaderLayoutCount());
            PopupAd.showAdDialogIfNecessary(mContext);
        });
    }

    /**
     * Re-binds the row of this song, so its favorite mark follows the default folder.
     */
    public void updateFavoriteState(LocalSongBean song) {
        // indexOf finds the first equal song. With one header, a song at index 0 sits at adapter
        // position 1, and a song not in the list changes nothing.
        int index = mData.indexOf(song);
        if (index != -1)
            notifyItemChanged(getHeaderLayoutCount() + index);
    }
}
