/*
 * Shows genre themes as tiles whose image and title are found by name at runtime. The image is the
 * drawable "img_genres_theme_" plus the id, and the title is the string "theme_" plus the id.
 * Tapping the image stores "type" as 3 and then opens GenresThemeActivity. The intent carries the
 * theme's data index and a shared-element transition on the title text.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.GenresThemeActivity;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.List;

public class RecyclerGenresThemeAdapter extends BaseQuickAdapter<GenresBean, BaseViewHolder> {

    public RecyclerGenresThemeAdapter(@NonNull List<GenresBean> data) {
        super(R.layout.recycler_item_genres_themes, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final GenresBean item) {
        String imgName = "img_genres_theme_" + item.id;
        int resId = mContext.getResources().getIdentifier(imgName, "drawable", mContext.getPackageName());
        final ImageView ivThumb = holder.getView(R.id.iv_thumb);
        GlideApp.with(mContext).load(resId).placeholder(resId).into(ivThumb);
        String name = "theme_" + item.id;
        int strResId = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
        // getIdentifier returns 0 when no string named "theme_" plus the id exists, and the bean's
        // title is used instead.
        final String themeName = strResId > 0 ? mContext.getString(strResId) : item.title;
        final TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(themeName);
        // Only the image takes taps; the row itself gets no listener.
        ivThumb.setOnClickListener(v -> {
            DonUse_PrefHelper.setInt(mContext, "type", 3);
            Intent intent = new Intent(mContext, GenresThemeActivity.class);
            // Uses the layout position at tap time minus the header rows. For example, the fifth
            // row with no header sends 4.
            intent.putExtra("GENRES_INDEX", holder.getLayoutPosition() - getHeaderLayoutCount());
            // The title view, not the image, is the shared element, tagged with the name from
            // R.string.transition_title. The cast needs an Activity context.
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, tvName,
                    mContext.getString(R.string.transition_title)).toBundle();
            mContext.startActivity(intent, bundle);
        });
    }
}
