// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core;

import android.animation.Animator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.List;

public abstract class ExpectAnimManager {
    protected final List<AnimExpectation> animExpectations;
    protected final View viewToMove;

    public ExpectAnimManager(List<AnimExpectation> animExpectations, View viewToMove, ViewCalculator viewCalculator) {
        this.animExpectations = animExpectations;
        this.viewToMove = viewToMove;
        for (AnimExpectation expectation : animExpectations) {
            expectation.setViewCalculator(viewCalculator);
        }
    }

    public abstract void calculate();

    public abstract List<Animator> getAnimators();
}
