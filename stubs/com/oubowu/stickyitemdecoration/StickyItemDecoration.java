// Replacement for StickyItemDecoration (com.oubowu.stickyitemdecoration) and its demo adapter classes, written from this app's callers: only the members the app calls.
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the head row (view type stickyHeadType) of the section at the top of the list in the
 * container, lets the next head push it up, and reports the adapter position of each new one.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer mContainer;
    private final int mStickyHeadType;
    private RecyclerView.ViewHolder mHeadHolder;
    private int mHeadPos = RecyclerView.NO_POSITION;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        mContainer = container;
        mStickyHeadType = stickyHeadType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && child.getBottom() > 0 && (first < 0 || pos < first)) {
                first = pos;
            }
        }
        int head = first;
        while (head >= 0 && adapter.getItemViewType(head) != mStickyHeadType) {
            head--;
        }
        if (head < 0) {
            mContainer.setVisibility(View.INVISIBLE);
            return;
        }
        if (head != mHeadPos) {
            if (mHeadHolder == null) {
                mHeadHolder = adapter.createViewHolder(mContainer, mStickyHeadType);
                mContainer.setHead(mHeadHolder.itemView);
            }
            adapter.bindViewHolder(mHeadHolder, head);
            mHeadPos = head;
            mContainer.onDataChange(head);
        }
        mContainer.setVisibility(View.VISIBLE);
        // the next head row pushes the pinned one up as it reaches it
        int offset = 0;
        int next = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > head && pos < next && adapter.getItemViewType(pos) == mStickyHeadType) {
                next = pos;
                offset = Math.min(0, child.getTop() - mContainer.getHeight());
            }
        }
        mContainer.setTranslationY(offset);
    }
}
