// Replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written from this app's callers: only the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter<?, ?> mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The view with this id in the row, or null when the row's layout has none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Clicks on this child go to the adapter's OnItemChildClickListener with the data position. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (mAdapter.mOnItemChildClickListener != null) {
                mAdapter.mOnItemChildClickListener.onItemChildClick(mAdapter, v,
                        getLayoutPosition() - mAdapter.getHeaderLayoutCount());
            }
        });
        return this;
    }
}
