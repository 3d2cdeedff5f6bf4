// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;
import com.github.florent37.expectanim.core.alpha.ExpectAnimAlphaManager;
import com.github.florent37.expectanim.core.position.ExpectAnimPositionManager;
import com.github.florent37.expectanim.core.scale.ExpectAnimScaleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewExpectation {
    private final ExpectAnim mExpectAnim;
    private final View mView;
    private final ViewCalculator mViewCalculator;
    private final List<ExpectAnimManager> mManagers = new ArrayList<>();

    ViewExpectation(ExpectAnim expectAnim, View view, ViewCalculator viewCalculator) {
        mExpectAnim = expectAnim;
        mView = view;
        mViewCalculator = viewCalculator;
    }

    public ViewExpectation toBe(AnimExpectation... expectations) {
        List<AnimExpectation> list = Arrays.asList(expectations);
        // Only alpha, scale and position managers are made here, so other kinds of expectation are
        // dropped; the library also has rotation managers.
        mManagers.add(new ExpectAnimAlphaManager(list, mView, mViewCalculator));
        mManagers.add(new ExpectAnimScaleManager(list, mView, mViewCalculator));
        mManagers.add(new ExpectAnimPositionManager(list, mView, mViewCalculator));
        return this;
    }

    public ExpectAnim toAnimation() {
        return mExpectAnim;
    }

    /** Targets are computed from the views' state at the moment the animation starts. */
    List<Animator> getAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (ExpectAnimManager manager : mManagers) {
            animators.addAll(manager.getAnimators());
        }
        return animators;
    }
}
