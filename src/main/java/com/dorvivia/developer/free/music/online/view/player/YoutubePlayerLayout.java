/*
 * Manages a function bar placed relative to a cover view. The bar can slide out from below the
 * cover, slide back to the cover's bottom and turn invisible, or be removed by zeroing its height.
 * Showing expands the bar and posts a collapse 1.5 seconds later; each reset cancels and re-posts
 * that runnable, and detaching cancels it. Two states are tracked separately: hidden means a
 * layout height of 0, and collapsed means not VISIBLE.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;
import com.github.florent37.expectanim.ExpectAnim;

import static com.github.florent37.expectanim.core.Expectations.alignBottom;
import static com.github.florent37.expectanim.core.Expectations.atItsOriginalPosition;
import static com.github.florent37.expectanim.core.Expectations.belowOf;
import static com.github.florent37.expectanim.core.Expectations.invisible;
import static com.github.florent37.expectanim.core.Expectations.visible;

public class YoutubePlayerLayout extends FrameLayout {

    @BindView(R.id.cover_view) public View mCoverView;
    @BindView(R.id.layout_function) public ViewGroup mFunctionLayout;

    public ExpectAnim mAnimFastExpand;
    public ExpectAnim mAnimExpand;
    public ExpectAnim mAnimCollapse;

    /**
     * The height from the layout params at inflation, which showFunctions restores after
     * hideFunctions sets it to 0.
     */
    public int mFunctionHeight;

    public Runnable mRunnableCollapse = new Runnable() {
        @Override
        public void run() {
            collapseFunctions();
        }
    };

    public YoutubePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        // Read before any animation runs, so it holds the height from the layout params, which may
        // be a size constant such as MATCH_PARENT rather than pixels.
        mFunctionHeight = mFunctionLayout.getLayoutParams().height;
        // Collapsing moves the bar's bottom to the cover view's bottom, while expanding places the
        // bar just below the cover.
        mAnimCollapse = new ExpectAnim().expect(mFunctionLayout).toBe(
                invisible(),
                alignBottom(mCoverView)
        ).toAnimation().setDuration(300);
        mAnimExpand = new ExpectAnim().expect(mFunctionLayout).toBe(
                visible(),
                belowOf(mCoverView)
        ).toAnimation().setDuration(300);
        // The 1 ms duration jumps the bar back to its original position with no visible motion.
        mAnimFastExpand = new ExpectAnim().expect(mFunctionLayout).toBe(
                visible(),
                atItsOriginalPosition()
        ).toAnimation().setDuration(1);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending collapse so it cannot run after the view leaves the window.
        cancelToCollapseFunctions();
    }

    /**
     * Acts only when the bar is hidden by height. It restores the height, snaps the bar into
     * place, then runs the expand-and-collapse cycle.
     */
    public void showFunctions() {
        if (isFunctionHidden()) {
            mFunctionLayout.getLayoutParams().height = mFunctionHeight;
            mAnimFastExpand.start();
            resetFunctionsState();
        }
    }

    public void hideFunctions() {
        if (!isFunctionHidden()) {
            cancelToCollapseFunctions();
            mFunctionLayout.getLayoutParams().height = 0;
        }
    }

    /**
     * Skipped while an expand or collapse is running, or when the bar is already not VISIBLE.
     */
    public void collapseFunctions() {
        if (!isPlaying() && isFunctionVisible()) {
            mAnimCollapse.start();
        }
    }

    public void expandFunctions() {
        if (!isPlaying() && !isFunctionVisible()) {
            mAnimExpand.start();
        }
    }

    public void postToCollapseFunctions() {
        postDelayed(mRunnableCollapse, 1500);
    }

    public void cancelToCollapseFunctions() {
        removeCallbacks(mRunnableCollapse);
    }

    /**
     * Cancelling first leaves one pending collapse, due 1500 ms after the latest call.
     */
    public void resetFunctionsState() {
        cancelToCollapseFunctions();
        expandFunctions();
        postToCollapseFunctions();
    }

    private boolean isFunctionVisible() {
        return mFunctionLayout.getVisibility() == VISIBLE;
    }

    private boolean isFunctionHidden() {
        return mFunctionLayout.getLayoutParams().height == 0;
    }

    private boolean isPlaying() {
        return mAnimCollapse.isPlaying() || mAnimExpand.isPlaying();
    }
}
