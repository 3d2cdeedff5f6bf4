/*
 * Shows genres as image tiles whose drawable is found at runtime by the name "img_genres_" plus
 * the genre id. Tapping a tile opens GenresDetailActivity with the genre's index and a
 * shared-element transition on the image.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.GenresDetailActivity;

import java.util.List;

public class RecyclerGenresAdapter extends BaseQuickAdapter<GenresBean, BaseViewHolder> {

    public RecyclerGenresAdapter(@NonNull List<GenresBean> data) {
        super(R.layout.recycler_item_genres, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final GenresBean item) {
        String imgName = "img_genres_" + item.id;
        // getIdentifier returns 0 when no drawable has that name. The same id serves as both the
        // image and its placeholder.
        int resId = mContext.getResources().getIdentifier(imgName, "drawable", mContext.getPackageName());
        final ImageView ivThumb = holder.getView(R.id.iv_thumb);
        GlideApp.with(mContext).load(resId).placeholder(resId).into(ivThumb);
        holder.setText(R.id.tv_name, item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GenresDetailActivity.class);
                // The index is the row's layout position minus the header rows. With one header,
                // the third row (layout position 2) sends 1.
                intent.putExtra("GENRES_INDEX", holder.getLayoutPosition() - getHeaderLayoutCount());
                // 过渡动画
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext,
                        ivThumb, mContext.getString(R.string.transition_image)).toBundle();
                // The transition pairs the thumbnail with the name from R.string.transition_image.
                // The cast above requires mContext to be an Activity.
                mContext.startActivity(intent, bundle);
            }
        });
    }
}
