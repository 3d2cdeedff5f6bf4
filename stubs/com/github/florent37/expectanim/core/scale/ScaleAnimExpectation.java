// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core.scale;

import com.github.florent37.expectanim.core.AnimExpectation;

/** Target scale factors, 1 being the view's original size (pivot at its centre). */
public class ScaleAnimExpectation extends AnimExpectation {
    public final float scaleX;
    public final float scaleY;

    public ScaleAnimExpectation(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
