/*
 * Floating button that hides and shows itself with 150 ms scale animations built in
 * onFinishInflate. Collapse shrinks it to zero and marks it INVISIBLE at the end; expand marks it
 * VISIBLE at the start and grows it back to its original scale. Each call is ignored while either
 * animation runs, or when the view is already in the target state, so quick repeated calls cannot
 * stack animations.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.github.florent37.expectanim.listener.AnimationEndListener;
import com.github.florent37.expectanim.listener.AnimationStartListener;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

public class MyFloatingButton extends FrameLayout {
    public ExpectAnim mAnimCollapse;
    public ExpectAnim mAnimExpand;

    public MyFloatingButton(Context context) {
        super(context);
    }

    public MyFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both animations exist only after onFinishInflate; calling collapse or expand on a view not
     * inflated from XML hits null fields.
     */
    private boolean isPlaying() {
        return mAnimCollapse.isPlaying() || mAnimExpand.isPlaying();
    }

    private boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void collapse() {
        if (isVisible() && !isPlaying()) {
            mAnimCollapse.start();
        }
    }

    public void expand() {
        // Any state other than VISIBLE, including GONE, counts as hidden and allows expand.
        if (!isVisible() && !isPlaying()) {
            mAnimExpand.start();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        //控件点击时，缩放一下
        setOnTouchListener(new OnTouchScaleListener());

        // Visibility is changed in the end listener, so the view stays touchable until the shrink
        // finishes.
        mAnimCollapse = new ExpectAnim()
                .expect(this)
                .toBe(Expectations.invisible(), Expectations.scale(0, 0))
                .toAnimation()
                .setDuration(150)
                .addEndListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(ExpectAnim animator) {
                        //将View设置为不可见
                        setVisibility(View.INVISIBLE);
                    }
                });
        mAnimExpand = new ExpectAnim()
                .expect(this)
                .toBe(Expectations.visible(), Expectations.atItsOriginalScale())
                .toAnimation()
                .setDuration(150)
                .addStartListener(new AnimationStartListener() {

                    // Visibility is changed as the animation starts, so the grow from zero scale
                    // is seen.
                    @Override
                    public void onAnimationStart(ExpectAnim animator) {
                        //将View设置为显示
                        setVisibility(View.VISIBLE);
                    }
                });
    }
}
