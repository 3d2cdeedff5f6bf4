package com.dorvivia.developer.free.music.online.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list or grid (orientation as in RecyclerView: 0 horizontal, 1 vertical).
 * The edges are the space at the outer left/right and top/bottom ends, given only with includeEdge;
 * the spaces are the gaps between horizontal and vertical neighbours. Across the spans the space
 * is shared out so every cell keeps the same size.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mOrientation;
    private final int mHorizontalEdge;
    private final int mVerticalEdge;
    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public GridDividerItemDecoration(int spanCount, int orientation, int horizontalEdge, int verticalEdge,
                                     int horizontalSpace, int verticalSpace, boolean includeEdge) {
        mSpanCount = spanCount;
        mOrientation = orientation;
        // Without includeEdge, the outer edges are 0 and only the gaps between neighbours get
        // space.
        mHorizontalEdge = includeEdge ? horizontalEdge : 0;
        mVerticalEdge = includeEdge ? verticalEdge : 0;
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Every item is taken as one span wide, so position % spanCount is its span. With 3 spans
        // and 7 items, item 6 is span 0 on the last line.
        int span = position % mSpanCount;
        boolean firstLine = position < mSpanCount;
        boolean lastLine = position / mSpanCount == (state.getItemCount() - 1) / mSpanCount;
        if (mOrientation == RecyclerView.VERTICAL) {
            int[] across = across(span, mHorizontalEdge, mHorizontalSpace);
            outRect.set(across[0], firstLine ? mVerticalEdge : 0, across[1], lastLine ? mVerticalEdge : mVerticalSpace);
        } else {
            int[] across = across(span, mVerticalEdge, mVerticalSpace);
            outRect.set(firstLine ? mHorizontalEdge : 0, across[0], lastLine ? mHorizontalEdge : mHorizontalSpace, across[1]);
        }
    }

    /**
     * Start and end offsets of a span: each span takes the same share of the two edges and the
     * gaps, span 0 starts with the edge, and one span's end plus the next one's start make a gap.
     */
    private int[] across(int span, int edge, int space) {
        // With 3 spans, edge 6 and space 6, the share is (12 + 12) / 3 = 8. Starts are 6, 4, 2 and
        // ends are 2, 4, 6. Each cell loses 8, and each gap is 2 + 4 = 6.
        int end = span == mSpanCount - 1 ? edge : space - spanStart(span + 1, edge, space);
        return new int[]{spanStart(span, edge, space), end};
    }

    private int spanStart(int span, int edge, int space) {
        float share = (2f * edge + (mSpanCount - 1) * space) / mSpanCount;
        // Rounding can change a cell's width by a pixel when the share is not whole.
        return Math.round(edge + span * (space - share));
    }
}
