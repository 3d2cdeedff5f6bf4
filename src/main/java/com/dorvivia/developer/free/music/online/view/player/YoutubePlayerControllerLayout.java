/*
 * Drives the overlay controls shown over a video player in two forms: a single portrait layer that
 * fades in and out, and a fullscreen layer made of top, middle and bottom bands. Animations are
 * built once after inflation. Before starting any animation, the show, hide and toggle methods
 * check visibility (GONE means the form is off), alpha (zero means faded out) and whether an
 * animation is running. Showing controls restarts a 3-second timer whose runnable fades out
 * whichever form is on screen, and hiding a form cancels that timer. In fullscreen, a lock button
 * can hide the children of every band except itself.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.github.florent37.expectanim.ExpectAnim;

import static com.github.florent37.expectanim.core.Expectations.aboveOf;
import static com.github.florent37.expectanim.core.Expectations.alignBottom;
import static com.github.florent37.expectanim.core.Expectations.alignTop;
import static com.github.florent37.expectanim.core.Expectations.alpha;
import static com.github.florent37.expectanim.core.Expectations.belowOf;
import static com.github.florent37.expectanim.core.Expectations.invisible;
import static com.github.florent37.expectanim.core.Expectations.visible;

public class YoutubePlayerControllerLayout extends FrameLayout {

    @BindView(R.id.layout_portrait) public ViewGroup mLayoutPortrait;
    @BindView(R.id.layout_fullscreen) public ViewGroup mLayoutFullscreen;

    @BindView(R.id.layout_top) public ViewGroup mLayoutTop;
    @BindView(R.id.layout_middle) public ViewGroup mLayoutMiddle;
    @BindView(R.id.layout_bottom) public ViewGroup mLayoutBottom;

    @BindView(R.id.iv_lock) public ToggleImageView mIvLock;

    /**
     * Null until onFinishInflate builds them, so no show, hide or toggle call may come before
     * inflation finishes.
     */
    public ExpectAnim mAnimShowPortrait;
    public ExpectAnim mAnimHidePortrait;

    public ExpectAnim mAnimShowTop;
    public ExpectAnim mAnimHideTop;

    public ExpectAnim mAnimShowMiddle;
    public ExpectAnim mAnimHideMiddle;

    public ExpectAnim mAnimShowBottom;
    public ExpectAnim mAnimHideBottom;

    /**
     * Portrait is tried first; the fullscreen bands are hidden only when portrait is gone or
     * already faded. Each toggle does nothing while its animation is still running.
     */
    public Runnable mRunnableHide = new Runnable() {
        @Override
        public void run() {
            if (!isPortraitGone() && !isPortraitHidden()) {
                togglePortrait();
            } else if (!isFullscreenGone() && !isFullscreenHidden()) {
                toggleFullscreen();
            }
        }
    };

    public YoutubePlayerControllerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the animations below, which need the bound views as their
        // targets.
        ButterKnife.bind(this);

        mAnimShowPortrait = new ExpectAnim().expect(mLayoutPortrait).toBe(
                visible(),
                alpha(1)
        ).toAnimation().setDuration(300);
        mAnimHidePortrait = new ExpectAnim().expect(mLayoutPortrait).toBe(
                invisible(),
                alpha(0)
        ).toAnimation().setDuration(300);

        // When shown, the top band slides to this layout's top edge; when hidden, it moves to just
        // above that edge, out of view. The bottom band mirrors this below, and the middle band
        // only fades.
        mAnimShowTop = new ExpectAnim().expect(mLayoutTop).toBe(
                visible(),
                alignTop(this)
        ).toAnimation().setDuration(300);
        mAnimHideTop = new ExpectAnim().expect(mLayoutTop).toBe(
                invisible(),
                aboveOf(this)
        ).toAnimation().setDuration(300);
        mAnimShowMiddle = new ExpectAnim().expect(mLayoutMiddle).toBe(
                visible(),
                alpha(1)
        ).toAnimation().setDuration(300);
        mAnimHideMiddle = new ExpectAnim().expect(mLayoutMiddle).toBe(
                invisible(),
                alpha(0)
        ).toAnimation().setDuration(300);
        mAnimShowBottom = new ExpectAnim().expect(mLayoutBottom).toBe(
                visible(),
                alignBottom(this)
        ).toAnimation().setDuration(300);
        mAnimHideBottom = new ExpectAnim().expect(mLayoutBottom).toBe(
                invisible(),
                belowOf(this)
        ).toAnimation().setDuration(300);
    }

    /**
     * Acts only when the portrait layer is GONE. It fades in only if the layer was left at alpha
     * 0, then restarts the auto-hide timer.
     */
    public void showPortrait() {
        if (isPortraitGone()) {
            mLayoutPortrait.setVisibility(VISIBLE);
            if (isPortraitHidden()) {
                mAnimShowPortrait.start();
            }
            resetControllerState();
        }
    }

    /**
     * Cancels the timer before removal. Alpha is left as is, so a later showPortrait fades in only
     * if the layer had been faded out.
     */
    public void hidePortrait() {
        if (!isPortraitGone()) {
            cancelToHideController();
            mLayoutPortrait.setVisibility(GONE);
        }
    }

    /**
     * Ignored while the portrait layer is gone or mid-animation. Only the showing branch restarts
     * the timer.
     */
    public void togglePortrait() {
        if (!isPortraitGone() && !isPortraitPlaying()) {
            if (isPortraitHidden()) {
                mAnimShowPortrait.start();
                resetControllerState();
            } else {
                mAnimHidePortrait.start();
            }
        }
    }

    /**
     * If the bands were faded out, toggleFullscreen brings them back. A locked state is undone, so
     * fullscreen opens unlocked, and the timer is restarted.
     */
    public void showFullscreen() {
        if (isFullscreenGone()) {
            mLayoutFullscreen.setVisibility(VISIBLE);
            if (isFullscreenHidden()) {
                toggleFullscreen();
            }
            if (mIvLock.isChecked()) {
                toggleLockState();
            }
            resetControllerState();
        }
    }

    /**
     * Unlocks before hiding so the band children are visible again, then cancels the timer.
     */
    public void hideFullscreen() {
        if (!isFullscreenGone()) {
            if (mIvLock.isChecked()) {
                toggleLockState();
            }
            cancelToHideController();
            mLayoutFullscreen.setVisibility(GONE);
        }
    }

    /**
     * The visible and running state of the whole fullscreen form is read from the middle band
     * alone. All three bands are started together with the same 300 ms duration, so the middle
     * band stands for them all.
     */
    public void toggleFullscreen() {
        if (!isFullscreenGone() && !isFullscreenPlaying()) {
            if (isFullscreenHidden()) {
                mAnimShowTop.start();
                mAnimShowMiddle.start();
                mAnimShowBottom.start();
                resetControllerState();
            } else {
                mAnimHideTop.start();
                mAnimHideMiddle.start();
                mAnimHideBottom.start();
            }
        }
    }

    /**
     * 3000 ms after the last reset, mRunnableHide runs through this view's message queue.
     */
    public void postToHideController() {
        postDelayed(mRunnableHide, 3000);
    }

    public void cancelToHideController() {
        removeCallbacks(mRunnableHide);
    }

    /**
     * Removing before posting leaves exactly one pending hide, so each interaction pushes the
     * deadline back to a full 3 seconds.
     */
    public void resetControllerState() {
        cancelToHideController();
        postToHideController();
    }

    /**
     * Flips the lock button's checked state. When locked, band backgrounds become transparent and
     * children INVISIBLE; when unlocked, the parsed hex color returns as the background and
     * children become VISIBLE.
     */
    public void toggleLockState() {
        boolean isLocked = !mIvLock.isChecked();
        mIvLock.setChecked(isLocked);

        int color = isLocked ? Color.TRANSPARENT : Color.parseColor("#73000000");
        mLayoutTop.setBackgroundColor(color);
        mLayoutBottom.setBackgroundColor(color);

        // INVISIBLE rather than GONE, so the bands keep their layout size while locked.
        int visibility = isLocked ? INVISIBLE : VISIBLE;
        setChildVisibility(mLayoutTop, visibility);
        setChildVisibility(mLayoutMiddle, visibility);
        setChildVisibility(mLayoutBottom, visibility);
    }

    // The lock button itself is skipped so it stays reachable while locked
    private void setChildVisibility(ViewGroup parent, int visibility) {
        // Only direct children are changed; views nested deeper follow their parent's visibility.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != mIvLock) {
                child.setVisibility(visibility);
            }
        }
    }

    private boolean isPortraitGone() {
        return mLayoutPortrait.getVisibility() == View.GONE;
    }

    /**
     * The exact comparison with 0 matches the end value of the hide animation, so a layer mid-fade
     * counts as not hidden.
     */
    private boolean isPortraitHidden() {
        return mLayoutPortrait.getAlpha() == 0;
    }

    private boolean isPortraitPlaying() {
        return mAnimShowPortrait.isPlaying() || mAnimHidePortrait.isPlaying();
    }

    private boolean isFullscreenGone() {
        return mLayoutFullscreen.getVisibility() == GONE;
    }

    private boolean isFullscreenHidden() {
        return mLayoutMiddle.getAlpha() == 0f;
    }

    private boolean isFullscreenPlaying() {
        return mAnimShowMiddle.isPlaying() || mAnimHideMiddle.isPlaying();
    }
}
