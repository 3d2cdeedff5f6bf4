/*
 * Turns the alpha expectations in a list into at most one ObjectAnimator on View.ALPHA for
 * viewToMove. getAnimators first calls calculate, which scans the list and stores the last
 * non-null alpha in the public field, then builds the animator from it. Fading to 0 makes the view
 * INVISIBLE when the animation ends, while any other target makes it VISIBLE as the animation
 * starts. If no expectation supplies a value, the list comes back empty.
 */
package com.github.florent37.expectanim.core.alpha;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnimAlphaManager extends ExpectAnimManager {

    /**
     * Null until calculate finds a value; calculate never clears it, so a value from an earlier
     * call stays when a later scan finds none.
     */
    public Float alpha = null;

    public ExpectAnimAlphaManager(List<AnimExpectation> animExpectations, View viewToMove, ViewCalculator viewCalculator) {
        super(animExpectations, viewToMove, viewCalculator);
    }

    @Override
    public void calculate() {
        // Non-alpha expectations are skipped, and later values override earlier ones: 0.5, then
        // null, then 1 gives 1.
        for(AnimExpectation anim : animExpectations){
            if(anim instanceof AlphaAnimExpectation){
                Float calculatedAlpha = ((AlphaAnimExpectation)anim).getCalculatedAlpha(viewToMove);
                if(calculatedAlpha != null)
                    alpha = calculatedAlpha;
            }
        }
    }

    @Override
    public List<Animator> getAnimators(){
        List<Animator> animators = new ArrayList<>();

        calculate();
        if(alpha != null){
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewToMove, View.ALPHA, alpha);
            // Exact float comparisons; the Float field is unboxed for each test.
            if(alpha == 0f) {

                // A view that is already fully transparent gets no animator, and its visibility is
                // left as it is.
                if(viewToMove.getAlpha() != 0f) {
                    animators.add(objectAnimator);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // INVISIBLE keeps the view's layout space but stops it drawing and
                            // taking touches once the fade ends.
                            viewToMove.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
            else if(alpha == 1f){
                // A view that is already opaque gets no animator, so one that is opaque but
                // INVISIBLE or GONE stays hidden.
                if(viewToMove.getAlpha() != 1f) {
                    animators.add(objectAnimator);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            viewToMove.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            else{
                // Intermediate targets always animate, even when the current alpha already
                // matches, as in 0.5 to 0.5.
                animators.add(objectAnimator);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        viewToMove.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        return animators;
    }
}
