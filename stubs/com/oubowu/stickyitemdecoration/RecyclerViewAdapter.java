// Replacement for StickyItemDecoration (com.oubowu.stickyitemdecoration) and its demo adapter classes, written from this app's callers: only the members the app calls.
package com.oubowu.stickyitemdecoration;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One row per entity; the entity's item type is the view type. */
public abstract class RecyclerViewAdapter<T, V extends StickyHeadEntity<T>> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final List<V> mData;

    public RecyclerViewAdapter(List<V> data) {
        mData = data;
    }

    public List<V> getData() {
        return mData;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, int adapterPosition, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, position, mData.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }
}
