// Replacement for StickyItemDecoration (com.oubowu.stickyitemdecoration) and its demo adapter classes, written from this app's callers: only the members the app calls.
package com.oubowu.stickyitemdecoration;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
    }
}
