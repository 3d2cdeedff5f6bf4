// Replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written from this app's callers: only the members the app calls.
package com.chad.library.adapter.base.loadmore;

/** The load-more footer: one layout holding a loading, a fail and an end view, shown one at a time. */
public abstract class LoadMoreView {
    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
