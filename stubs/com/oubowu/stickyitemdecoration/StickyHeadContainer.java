// Replacement for StickyItemDecoration (com.oubowu.stickyitemdecoration) and its demo adapter classes, written from this app's callers: only the members the app calls.
package com.oubowu.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Laid over the top of the list; its one child is the pinned copy of the current section's head
 * row, which StickyItemDecoration creates and binds through the list's adapter.
 */
public class StickyHeadContainer extends FrameLayout {
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    void setHead(View head) {
        removeAllViews();
        addView(head);
    }

    void onDataChange(int pos) {
        if (mDataCallback != null) {
            mDataCallback.onDataChange(pos);
        }
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
