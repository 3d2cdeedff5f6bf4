/*
 * Binds genre tiles in an interest picker, using the selection kept in the base class's
 * mSelectList. A tile is fully opaque when it is selected or when
 * SPHelper.isFirstClickGenresInterests() is true, and 0.9 otherwise. Selected tiles also show the
 * cover and tick views.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

import java.util.List;

public class RecyclerGenresInterestsAdapter extends BaseRecyclerChooseInterestsAdapter {

    public RecyclerGenresInterestsAdapter(@NonNull List<GenresBean> data) {
        super(R.layout.recycler_item_genres_interests, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GenresBean item) {
        super.convert(helper, item);
        // Membership is decided by contains, so whether a tile counts as selected depends on how
        // GenresBean compares for equality.
        boolean isSelected = mSelectList.contains(item);
        String imgName = "img_genres_" + item.id;
        int resId = mContext.getResources().getIdentifier(imgName, "drawable", mContext.getPackageName());
        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        GlideApp.with(mContext).load(resId).placeholder(resId).into(ivThumb);
        if (isSelected || SPHelper.isFirstClickGenresInterests()) {
            ivThumb.setAlpha(1f);
        } else {
            ivThumb.setAlpha(0.9f);
        }
        helper.setText(R.id.tv_name, item.title);
        // setGone shows the cover and the tick only on selected tiles and hides them on the rest.
        helper.setGone(R.id.iv_cover, isSelected);
        helper.setGone(R.id.iv_tick, isSelected);
    }
}
