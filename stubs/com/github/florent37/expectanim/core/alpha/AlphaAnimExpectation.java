// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core.alpha;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class AlphaAnimExpectation extends AnimExpectation {
    public abstract Float getCalculatedAlpha(View viewToMove);
}
