package com.dorvivia.developer.free.music.online.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swallows the "Inconsistency detected" IndexOutOfBoundsException RecyclerView throws when the
 * data changed without a matching notify; the next layout pass shows the current data.
 */
public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is swallowed. Any other exception from the layout pass
        // still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
