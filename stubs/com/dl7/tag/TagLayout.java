// Replacement for the TagLayout library (com.dl7.tag, not served by Maven), written from this app's callers: only what they use.
package com.dl7.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Lays its tags out left to right in rows that wrap; rows past the max lines are not shown. */
public class TagLayout extends ViewGroup implements View.OnClickListener {
    private final int mSpacing;
    private int mMaxLines = Integer.MAX_VALUE;
    private TagView.OnTagClickListener mTagClickListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp spacing is fixed, and this stub reads none of the library's own XML styling
        // attributes.
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagView tagView = new TagView(getContext(), i, tags.get(i));
            tagView.setOnClickListener(this);
            addView(tagView);
        }
    }

    public void setCheckTag(int... positions) {
        for (int position : positions) {
            if (position < getChildCount()) {
                ((TagView) getChildAt(position)).setChecked(true);
            }
        }
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    public void setTagClickListener(TagView.OnTagClickListener listener) {
        mTagClickListener = listener;
    }

    public void cleanTags() {
        removeAllViews();
    }

    @Override
    public void onClick(View view) {
        if (mTagClickListener != null) {
            TagView tagView = (TagView) view;
            mTagClickListener.onTagClick(tagView.mPosition, tagView.getText().toString(), tagView.getType());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        measureChildren(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    // Places (or only measures) the rows and returns the height they need.
    private int arrange(int width, boolean layout) {
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int bottom = y;
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > left && x + w > right) {
                lines++;
                x = left;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            if (lines > mMaxLines) {
                if (layout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
            bottom = Math.max(bottom, y + h);
        }
        return bottom + getPaddingBottom();
    }
}
