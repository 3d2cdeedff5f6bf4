/*
 * Binds local albums into rows showing the first song's artwork as the thumbnail, the album title
 * and, where the layout has one, the artist name. Tapping a row opens LocalAlbumActivity with the
 * album id and a shared-element transition on the thumbnail. The caller chooses the layout, so the
 * same binding serves layouts with and without an artist view.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalAlbumBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.LocalAlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class RecyclerLocalAlbumAdapter extends BaseQuickAdapter<LocalAlbumBean, BaseViewHolder> {

    public RecyclerLocalAlbumAdapter(@LayoutRes int layoutResId) {
        super(layoutResId, new ArrayList<>());
    }

    public RecyclerLocalAlbumAdapter(@LayoutRes int layoutResId, @NonNull List<LocalAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final LocalAlbumBean item) {
        final ImageView ivThumb = helper.getView(R.id.iv_thumb);
        // The artwork is loaded at HIGH priority, ahead of the LOW requests that the artist and
        // folder rows in this package use.
        GlideApp.with(mContext).load(item.safeGetFirstSong().getThumbUri())
                .placeholder(R.drawable.ic_default_thumb_album)
                .priority(Priority.HIGH)
                .into(ivThumb);
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvArtist = helper.getView(R.id.tv_artist);
        // tv_artist needs a null check because not every layout passed to the constructor includes
        // it.
        if (tvArtist != null) {
            tvArtist.setText(item.getArtistName());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocalAlbumActivity.class);
                intent.putExtra("LOCAL_ALBUM_ID", item.getId());
                // 过渡动画
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext,
                        ivThumb, mContext.getString(R.string.transition_image)).toBundle();
                // The Activity cast above means this adapter must be given an Activity context.
                mContext.startActivity(intent, bundle);
            }
        });
    }
}
