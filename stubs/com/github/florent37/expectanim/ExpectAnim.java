// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import com.github.florent37.expectanim.listener.AnimationEndListener;
import com.github.florent37.expectanim.listener.AnimationStartListener;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnim {
    private final List<ViewExpectation> mExpectations = new ArrayList<>();
    private final List<AnimationStartListener> mStartListeners = new ArrayList<>();
    private final List<AnimationEndListener> mEndListeners = new ArrayList<>();
    private final ViewCalculator mViewCalculator = new ViewCalculator();
    private long mDuration = 300;
    private AnimatorSet mAnimatorSet;

    public ViewExpectation expect(View view) {
        ViewExpectation expectation = new ViewExpectation(this, view, mViewCalculator);
        mExpectations.add(expectation);
        return expectation;
    }

    public ExpectAnim setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public ExpectAnim addStartListener(AnimationStartListener listener) {
        mStartListeners.add(listener);
        return this;
    }

    public ExpectAnim addEndListener(AnimationEndListener listener) {
        mEndListeners.add(listener);
        return this;
    }

    /**
     * Targets are computed here, in the order expect was called; the library's ExpectAnim first
     * orders views by their dependencies on one another.
     */
    public void start() {
        List<Animator> animators = new ArrayList<>();
        for (ViewExpectation expectation : mExpectations) {
            animators.addAll(expectation.getAnimators());
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimationStartListener listener : mStartListeners) {
                    listener.onAnimationStart(ExpectAnim.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimationEndListener listener : mEndListeners) {
                    listener.onAnimationEnd(ExpectAnim.this);
                }
            }
        });
        mAnimatorSet.start();
    }

    public boolean isPlaying() {
        return mAnimatorSet != null && mAnimatorSet.isRunning();
    }
}
