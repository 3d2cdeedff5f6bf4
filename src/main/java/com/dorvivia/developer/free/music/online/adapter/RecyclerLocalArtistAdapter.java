/*
 * Binds one row per local artist with a Glide thumbnail, the artist name and a line built from the
 * album and song counts. Tapping a row starts LocalArtistActivity with the artist's id as an
 * extra. The adapter keeps no state beyond the list handed to the base adapter.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalArtistBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.LocalArtistActivity;

import java.util.List;

/**
 * Local artists with their album and song counts; a row opens the artist by id.
 */
public class RecyclerLocalArtistAdapter extends BaseQuickAdapter<LocalArtistBean, BaseViewHolder> {

    public RecyclerLocalArtistAdapter(@LayoutRes int layoutResId, @NonNull List<LocalArtistBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalArtistBean item) {
        // The bean itself is the Glide model, as on the artist screen.
        GlideApp.with(mContext).load(item).placeholder(R.drawable.ic_default_thumb_artist)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_name, item.getName());
        // The format string gets the album count first and the song count second, so for an artist
        // with 3 albums and 27 songs the arguments are 3 then 27.
        helper.setText(R.id.tv_count, mContext.getString(R.string.album_count_and_song_count,
                item.getAlbumCount(), item.getSongCount()));
        // The listener is set again on every bind, so a recycled row always opens the artist it
        // currently shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LocalArtistActivity.class);
            intent.putExtra("LOCAL_ARTIST_ID", item.getId());
            mContext.startActivity(intent);
        });
    }
}
