// Replacement for StickyItemDecoration (com.oubowu.stickyitemdecoration) and its demo adapter classes, written from this app's callers: only the members the app calls.
package com.oubowu.stickyitemdecoration;

/** One row: the item data, its view type and (for a sticky head) the section name. */
public class StickyHeadEntity<T> {
    private final T mData;
    private final int mItemType;
    private final String mStickyHeadName;

    public StickyHeadEntity(T data, int itemType, String stickyHeadName) {
        mData = data;
        mItemType = itemType;
        mStickyHeadName = stickyHeadName;
    }

    public T getData() {
        return mData;
    }

    public int getItemType() {
        return mItemType;
    }

    public String getStickyHeadName() {
        return mStickyHeadName;
    }
}
