// Replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written from this app's callers: only the members the app calls.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Positions are data positions. */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
