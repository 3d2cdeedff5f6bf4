/*
 * Base adapter for picking genres, where tapping a row toggles that genre in a shared selection
 * list capped at five entries. Each tap redraws all rows so that subclasses can draw the selected
 * state from mSelectList. Each tap also records through SPHelper that the genres screen has been
 * clicked.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerChooseInterestsAdapter extends BaseQuickAdapter<GenresBean, BaseViewHolder> {

    /**
     * Selected genres in tap order; membership checks use GenresBean equals, and getSelectList
     * hands this list out directly.
     */
    public List<GenresBean> mSelectList = new ArrayList<>();

    public BaseRecyclerChooseInterestsAdapter(@LayoutRes int layoutResId, @NonNull List<GenresBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GenresBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectList.contains(item)) {
                    mSelectList.remove(item);
                } else {
                    // A sixth pick is refused with a toast, while deselecting still works at the
                    // cap.
                    if (mSelectList.size() >= 5) {
                        Toast.makeText(mContext, R.string.choose_interests_at_most, Toast.LENGTH_SHORT).show();
                    } else {
                        mSelectList.add(item);
                    }
                }
                notifyDataSetChanged();
                SPHelper.notFirstClickGenresInterests();
            }
        });
    }

    public List<GenresBean> getSelectList() {
        return mSelectList;
    }

    /**
     * Copies the entries rather than keeping the argument, and the five-item cap is not applied
     * here.
     */
    public void setSelectList(List<GenresBean> list) {
        mSelectList.clear();
        mSelectList.addAll(list);
        notifyDataSetChanged();
    }


}
