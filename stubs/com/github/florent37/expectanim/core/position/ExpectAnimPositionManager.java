// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core.position;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnimPositionManager extends ExpectAnimManager {
    public Float translationX = null;
    public Float translationY = null;

    public ExpectAnimPositionManager(List<AnimExpectation> animExpectations, View viewToMove, ViewCalculator viewCalculator) {
        super(animExpectations, viewToMove, viewCalculator);
    }

    @Override
    public void calculate() {
        for (AnimExpectation anim : animExpectations) {
            if (anim instanceof PositionAnimExpectation) {
                PositionAnimExpectation position = (PositionAnimExpectation) anim;
                Float x = position.getCalculatedTranslationX(viewToMove);
                Float y = position.getCalculatedTranslationY(viewToMove);
                if (x != null)
                    translationX = x;
                if (y != null)
                    translationY = y;
            }
        }
    }

    @Override
    public List<Animator> getAnimators() {
        List<Animator> animators = new ArrayList<>();
        calculate();
        if (translationX != null) {
            animators.add(ObjectAnimator.ofFloat(viewToMove, View.TRANSLATION_X, translationX));
        }
        if (translationY != null) {
            animators.add(ObjectAnimator.ofFloat(viewToMove, View.TRANSLATION_Y, translationY));
        }
        return animators;
    }
}
