// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core;

import android.view.View;

import com.github.florent37.expectanim.core.alpha.AlphaAnimExpectationValue;
import com.github.florent37.expectanim.core.position.PositionAnimExpectation;
import com.github.florent37.expectanim.core.scale.ScaleAnimExpectation;

public class Expectations {

    public static AnimExpectation visible() {
        return new AlphaAnimExpectationValue(1f);
    }

    public static AnimExpectation invisible() {
        return new AlphaAnimExpectationValue(0f);
    }

    public static AnimExpectation alpha(float alpha) {
        return new AlphaAnimExpectationValue(alpha);
    }

    public static AnimExpectation scale(float scaleX, float scaleY) {
        return new ScaleAnimExpectation(scaleX, scaleY);
    }

    public static AnimExpectation atItsOriginalScale() {
        return new ScaleAnimExpectation(1f, 1f);
    }

    public static AnimExpectation atItsOriginalPosition() {
        return new PositionAnimExpectation(PositionAnimExpectation.ORIGINAL, null);
    }

    /**
     * These place the view against where the other view is drawn now; the library uses the other
     * view's place after its own expected moves.
     */
    public static AnimExpectation alignTop(View otherView) {
        return new PositionAnimExpectation(PositionAnimExpectation.ALIGN_TOP, otherView);
    }

    public static AnimExpectation alignBottom(View otherView) {
        return new PositionAnimExpectation(PositionAnimExpectation.ALIGN_BOTTOM, otherView);
    }

    public static AnimExpectation aboveOf(View otherView) {
        return new PositionAnimExpectation(PositionAnimExpectation.ABOVE, otherView);
    }

    public static AnimExpectation belowOf(View otherView) {
        return new PositionAnimExpectation(PositionAnimExpectation.BELOW, otherView);
    }
}
