/*
 * Base draggable adapter for multi-select lists, which keeps the selected items in mSelectList. A
 * row tap flips that row's ToggleImageView and adds or removes the item. Every selection change,
 * whether from a tap, selectAll, deselectAll or attaching a listener, is reported through
 * notifySelectChanged as two flags.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.listener.OnSelectChangedListener;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerSortAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {

    /**
     * Selected items; contains and remove rely on the item type's equals.
     */
    public List<T> mSelectList = new ArrayList<>();

    public OnSelectChangedListener mSelectChangedListener;

    public BaseRecyclerSortAdapter(@LayoutRes int layoutResId, @NonNull List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final T item) {
        ToggleImageView selectView = helper.getView(R.id.iv_select);
        // the view is recycled, so its checked state is restored from the selection list
        selectView.setChecked(mSelectList.contains(item));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectView.toggle();
                if (selectView.isChecked()) {
                    mSelectList.add(item);
                } else {
                    mSelectList.remove(item);
                }

                notifySelectChanged();
            }
        });
    }

    /**
     * Replaces the selection with every current item, then redraws the rows so each checkbox is
     * reset from the list.
     */
    public void selectAll() {
        mSelectList.clear();
        mSelectList.addAll(mData);
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public void deselectAll() {
        mSelectList.clear();
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public List<T> getSelectList() {
        return mSelectList;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        mSelectChangedListener = onSelectChangedListener;
        // Reports the current state at once, so a new listener starts in step with the adapter.
        notifySelectChanged();
    }

    /**
     * Passes whether anything is selected and whether everything is selected. For example, 3 of 3
     * items gives true and true, 2 of 3 gives true and false, and an empty selection gives false
     * and false.
     */
    public void notifySelectChanged() {
        if (mSelectChangedListener != null) {
            mSelectChangedListener.onSelectChanged(
                    !mSelectList.isEmpty(),
                    !mSelectList.isEmpty() && mSelectList.size() >= mData.size()
            );
        }
    }
}
