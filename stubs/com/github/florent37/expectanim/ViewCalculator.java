// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim;

import android.view.View;

public class ViewCalculator {

    /** Window top of the view as laid out, without its own translation. */
    public float getLayoutTop(View view) {
        float top = view.getTop();
        if (view.getParent() instanceof View) {
            int[] location = new int[2];
            ((View) view.getParent()).getLocationInWindow(location);
            top += location[1];
        }
        return top;
    }

    /** Window top where the view is drawn now. */
    public float getCurrentTop(View view) {
        return getLayoutTop(view) + view.getTranslationY();
    }
}
