package com.dorvivia.developer.free.music.online.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that sits inside a scrolling parent: it does not scroll on its own, the parent does.
 */
public class FixedRecyclerView extends RecyclerView {

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinearLayoutManager(LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
        // Use this instead of setLayoutManager() so nested scrolling is always turned off together
        // with it.
        setNestedScrollingEnabled(false);
    }
}
