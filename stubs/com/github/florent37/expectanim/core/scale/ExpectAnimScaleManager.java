// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core.scale;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnimScaleManager extends ExpectAnimManager {
    public ScaleAnimExpectation scale;

    public ExpectAnimScaleManager(List<AnimExpectation> animExpectations, View viewToMove, ViewCalculator viewCalculator) {
        super(animExpectations, viewToMove, viewCalculator);
    }

    @Override
    public void calculate() {
        for (AnimExpectation anim : animExpectations) {
            if (anim instanceof ScaleAnimExpectation) {
                scale = (ScaleAnimExpectation) anim;
            }
        }
    }

    @Override
    public List<Animator> getAnimators() {
        List<Animator> animators = new ArrayList<>();
        calculate();
        if (scale != null) {
            animators.add(ObjectAnimator.ofFloat(viewToMove, View.SCALE_X, scale.scaleX));
            animators.add(ObjectAnimator.ofFloat(viewToMove, View.SCALE_Y, scale.scaleY));
        }
        return animators;
    }
}
