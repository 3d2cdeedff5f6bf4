// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core.position;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

/** A vertical place relative to another view (where it is drawn now), or the original place. */
public class PositionAnimExpectation extends AnimExpectation {
    public static final int ORIGINAL = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_BOTTOM = 2;
    public static final int ABOVE = 3;
    public static final int BELOW = 4;

    private final int mMode;
    private final View mOtherView;

    public PositionAnimExpectation(int mode, View otherView) {
        mMode = mode;
        mOtherView = otherView;
    }

    public Float getCalculatedTranslationX(View viewToMove) {
        return mMode == ORIGINAL ? 0f : null;
    }

    public Float getCalculatedTranslationY(View viewToMove) {
        if (mMode == ORIGINAL) {
            return 0f;
        }
        float otherTop = viewCalculator.getCurrentTop(mOtherView);
        float otherBottom = otherTop + mOtherView.getHeight();
        float height = viewToMove.getHeight();
        float targetTop;
        switch (mMode) {
            case ALIGN_TOP:
                targetTop = otherTop;
                break;
            case ALIGN_BOTTOM:
                targetTop = otherBottom - height;
                break;
            case ABOVE:
                targetTop = otherTop - height;
                break;
            default:
                targetTop = otherBottom;
                break;
        }
        return targetTop - viewCalculator.getLayoutTop(viewToMove);
    }
}
