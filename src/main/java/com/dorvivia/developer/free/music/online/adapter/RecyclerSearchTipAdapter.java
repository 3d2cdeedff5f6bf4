/*
 * Shows each suggestion string in the platform's one-line list layout, starting with no rows;
 * clear removes every row and redraws the list.
 */
package com.dorvivia.developer.free.music.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Search suggestions as plain text rows; the caller handles the row clicks.
 */
public class RecyclerSearchTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecyclerSearchTipAdapter() {
        super(android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // text1 is the text view id of android.R.layout.simple_list_item_1.
        helper.setText(android.R.id.text1, item);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
