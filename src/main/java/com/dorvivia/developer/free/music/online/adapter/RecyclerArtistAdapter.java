/*
 * Binds ChannelBean artists into rows with a thumbnail, an optional blurred background and a
 * title. Tapping a row stores the "type" preference as 5 and then opens ArtistDetailActivity with
 * the bean in the CHANNEL_BEAN extra. The caller supplies the layout, so the same binding serves
 * layouts with or without a blur view.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.ArtistDetailActivity;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerArtistAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    /**
     * Starts with a new empty ArrayList, so clear() and later additions work on a list this
     * adapter can change.
     */
    public RecyclerArtistAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public RecyclerArtistAdapter(@LayoutRes int layoutResId, @NonNull List<ChannelBean> data) {
        super(layoutResId, data);
    }

    /**
     * Empties the backing list in place and then redraws every row. When the other constructor was
     * used, the caller's own list is the one cleared.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelBean item) {
        GlideApp.with(mContext).load(item.thumbUrl).placeholder(R.drawable.ic_default_thumb_artist)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        // Only some layouts contain iv_blur. The null check skips the blurred copy for layouts
        // that lack it.
        ImageView ivBlur = helper.getView(R.id.iv_blur);
        if (ivBlur != null) {
            GlideApp.with(mContext).load(item.thumbUrl)
                    .transform(new BlurTransformation(mContext))
                    .placeholder(R.drawable.ic_default_thumb_artist_blur)
                    .into(ivBlur);
        }
        helper.setText(R.id.tv_name, item.title);
        // A new listener is set on every bind, so a recycled row opens the artist it currently
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DonUse_PrefHelper.setInt(mContext, "type", 5);
                Intent intent = new Intent(mContext, ArtistDetailActivity.class);
                intent.putExtra("CHANNEL_BEAN", item);
                mContext.startActivity(intent);
            }
        });
    }
}
