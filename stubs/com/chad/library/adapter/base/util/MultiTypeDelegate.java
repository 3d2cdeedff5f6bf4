// Replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written from this app's callers: only the members the app calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Maps each item to a view type and each view type to its layout. */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public int getLayoutId(int viewType) {
        // An unregistered type gives 0 in this stub, not the library's TYPE_NOT_FOUND.
        return mLayouts.get(viewType);
    }
}
