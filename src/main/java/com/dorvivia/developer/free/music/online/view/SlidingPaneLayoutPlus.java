/*
 * Lays out two children, a fixed menu at the left and content that ViewDragHelper slides right
 * over it, by at most the menu's width. mSlideOffset, the fraction opened, drives layout, the fade
 * drawn over the content and the listener. While closed, only an edge drag from the left can
 * capture the content; while open, any touch on the content is taken here to drag it or to tap it
 * shut. Open and close calls and finger releases start a settle animation run one frame at a time;
 * once the drag state is idle, the open state, the menu's visibility and the listener's callbacks
 * are brought into line.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A drawer whose first child is the menu pane and whose second child is the content. Opening
 * slides the content right by the menu's width, uncovering the menu beneath it. The content can
 * be dragged open from its left edge and dragged or tapped closed; the menu is hidden while closed.
 */
public class SlidingPaneLayoutPlus extends ViewGroup {

    /**
     * Gets the slide fraction on every move, and open or closed once each time the settled side
     * changes.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    private final ViewDragHelper mDragHelper;
    private PanelSlideListener mPanelSlideListener;
    private int mSliderFadeColor = 0xCCCCCCCC;
    // 0 closed .. 1 open
    private float mSlideOffset;
    // where the pane is or is heading
    private boolean mOpen;
    // the last state told to the listener
    private boolean mDispatchedOpen;
    private float mDownX;
    private float mDownY;
    // moves the content a step per frame until it has settled
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling moves the content one step and returns true while more steps
            // remain, so the runnable reposts itself until the content stops.
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SlidingPaneLayoutPlus.this, this);
            }
        }
    };

    public SlidingPaneLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Enables edge tracking, so a drag from the left edge reaches onEdgeDragStarted.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    private View getMenu() {
        return getChildAt(0);
    }

    private View getContent() {
        return getChildAt(1);
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void openPane() {
        slideTo(true);
    }

    public void closePane() {
        slideTo(false);
    }

    private void slideTo(boolean open) {
        // mOpen is set at once, before the animation ends, so isOpen tells where the pane is
        // heading.
        mOpen = open;
        if (open) {
            // The menu is made visible before sliding, so it shows as the content uncovers it.
            getMenu().setVisibility(VISIBLE);
        }
        // smoothSlideViewTo returns false when the content is already at the target, and no settle
        // runs then.
        if (mDragHelper.smoothSlideViewTo(getContent(), open ? getMenu().getWidth() : 0, 0)) {
            settle();
        }
    }

    private void settle() {
        // Removing the old runnable first keeps at most one settle loop running.
        removeCallbacks(mSettleRunnable);
        ViewCompat.postOnAnimation(this, mSettleRunnable);
    }

    /**
     * The color laid over the content as it slides open, reaching its full alpha when open.
     */
    public void setSliderFadeColor(int color) {
        mSliderFadeColor = color;
        invalidate();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The menu starts hidden, matching the closed start state in which mDispatchedOpen is
        // false.
        getMenu().setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the size given by the parent's specs; the children are measured with the same
        // specs.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View menu = getMenu();
        View content = getContent();
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        // Content is placed from the slide fraction, so a new layout pass keeps it where it was:
        // offset 0.5 with a 300 px menu puts its left edge at 150.
        int left = (int) (mSlideOffset * menu.getMeasuredWidth());
        content.layout(left, 0, left + content.getMeasuredWidth(), content.getMeasuredHeight());
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // The fade's alpha grows with the slide: a color alpha of 200 at offset 0.25 gives 50.
        int alpha = (int) (Color.alpha(mSliderFadeColor) * mSlideOffset);
        if (child == getContent() && alpha > 0) {
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // The scaled alpha goes into the top byte, and the low 24 bits keep the color's RGB.
            canvas.drawColor(alpha << 24 | mSliderFadeColor & 0xFFFFFF);
            canvas.restore();
        }
        return result;
    }

    /**
     * While open, every touch on the content is taken here, to drag it or tap it closed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An ACTION_DOWN at or right of the content's left edge while open is intercepted, so the
        // rest of that gesture comes to onTouchEvent.
        boolean onOpenContent = mOpen && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() >= getContent().getLeft();
        return mDragHelper.shouldInterceptTouchEvent(ev) || onOpenContent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the drag helper first so drags and settles work; the down point is
        // stored to tell taps from drags.
        mDragHelper.processTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOpen
                && ev.getX() >= getContent().getLeft()
                && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) < mDragHelper.getTouchSlop()) {
            // A release inside the content that moved less than the touch slop counts as a tap:
            // with a slop of 8 px, a move of 3 by 4 px (distance 5) closes the pane.
            closePane();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Content is captured directly only while open; when closed, onEdgeDragStarted
            // captures it instead.
            return child == getContent() && mOpen;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Edge drags open a closed pane only; the menu is made visible before the content
            // starts to move.
            if (!mOpen) {
                getMenu().setVisibility(VISIBLE);
                mDragHelper.captureChildView(getContent(), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper take horizontal drags even over clickable children.
            return getMenu().getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between closed and fully open: with a 300 px menu, 350 becomes 300
            // and -20 becomes 0.
            return Math.max(0, Math.min(left, getMenu().getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Fraction of the menu uncovered: left 150 of a 300 px menu gives 0.5.
            mSlideOffset = (float) left / getMenu().getWidth();
            invalidate();
            if (mPanelSlideListener != null) {
                mPanelSlideListener.onPanelSlide(changedView, mSlideOffset);
            }
        }

        /**
         * A fling decides the side; without one the pane goes to the nearer side.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A rightward fling opens and a leftward one closes; with no fling, offset 0.6 opens
            // and 0.4 closes.
            mOpen = xvel > 0 || xvel == 0 && mSlideOffset > 0.5f;
            // settleCapturedViewAt returns false when the content already rests at the target, and
            // no settle runs then.
            if (mDragHelper.settleCapturedViewAt(mOpen ? getMenu().getWidth() : 0, 0)) {
                settle();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            // mOpen is recomputed from where the content actually stopped, so any fraction above
            // zero counts as open.
            mOpen = mSlideOffset > 0;
            // The menu is hidden only once the content has fully closed.
            getMenu().setVisibility(mOpen ? VISIBLE : INVISIBLE);
            // Callbacks fire only when the settled side differs from the last one reported, so
            // settling twice on the same side reports once; the recorded side updates even with no
            // listener.
            if (mOpen != mDispatchedOpen) {
                mDispatchedOpen = mOpen;
                if (mPanelSlideListener == null) {
                    return;
                }
                if (mOpen) {
                    mPanelSlideListener.onPanelOpened(getContent());
                } else {
                    mPanelSlideListener.onPanelClosed(getContent());
                }
            }
        }
    }
}
