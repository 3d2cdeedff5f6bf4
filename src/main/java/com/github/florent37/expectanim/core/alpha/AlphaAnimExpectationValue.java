/*
 * Alpha expectation that ignores the view and always yields the fixed alpha passed to the
 * constructor.
 */
package com.github.florent37.expectanim.core.alpha;

import android.view.View;

public class AlphaAnimExpectationValue extends AlphaAnimExpectation {

    public final float alpha;

    public AlphaAnimExpectationValue(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public Float getCalculatedAlpha(View viewToMove) {
        return alpha;
    }
}
