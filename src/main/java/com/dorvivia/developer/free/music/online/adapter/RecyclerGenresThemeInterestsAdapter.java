/*
 * Binds theme tiles in an interest picker. Each tile shows a circle-cropped image named
 * "img_genres_theme_" plus the id, and a title from the string "theme_" plus the id or else the
 * bean's title. The tick is shown only when the theme is in the base class's mSelectList.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;

import java.util.List;

public class RecyclerGenresThemeInterestsAdapter extends BaseRecyclerChooseInterestsAdapter {

    public RecyclerGenresThemeInterestsAdapter(@NonNull List<GenresBean> data) {
        super(R.layout.recycler_item_genres_themes_interests, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GenresBean item) {
        super.convert(helper, item);
        String imgName = "img_genres_theme_" + item.id;
        int resId = mContext.getResources().getIdentifier(imgName, "drawable", mContext.getPackageName());
        GlideApp.with(mContext).load(resId).circleCrop().placeholder(resId).into((ImageView)
                helper.getView(R.id.iv_thumb));
        String name = "theme_" + item.id;
        int strResId = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
        // A missing string resource gives 0 from getIdentifier, so the strResId > 0 test falls
        // back to item.title.
        String tagTitle = strResId > 0 ? mContext.getString(strResId) : item.title;
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(tagTitle);
        helper.setGone(R.id.iv_tick, mSelectList.contains(item));
    }
}
