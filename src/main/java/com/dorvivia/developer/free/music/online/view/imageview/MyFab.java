package com.dorvivia.developer.free.music.online.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdatra.app.lib.listener.OnTouchScaleListener;

/**
 * A floating button that shrinks away on collapse() and grows back on expand(). Repeated calls in
 * the same direction are ignored; a call in the other direction turns a running animation round.
 */
public class MyFab extends AppCompatImageView {
    /**
     * True from the start of collapse() and false from the start of expand(). It tracks the
     * requested direction, not whether the animation has finished.
     */
    private boolean mCollapsed;

    public MyFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        //控件点击时，缩放一下
        setOnTouchListener(new OnTouchScaleListener());
    }

    public void collapse() {
        if (mCollapsed) {
            return;
        }
        mCollapsed = true;
        // INVISIBLE only once the shrink ends, so the button keeps its layout space.
        animate().alpha(0).scaleX(0).scaleY(0).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                // If expand() came in before the shrink finished, the flag is false again and the
                // view must stay visible.
                if (mCollapsed) {
                    setVisibility(INVISIBLE);
                }
            }
        });
    }

    public void expand() {
        if (!mCollapsed) {
            return;
        }
        mCollapsed = false;
        // This must be VISIBLE before the grow starts, or the grow would run on an invisible view
        // after a finished collapse.
        setVisibility(VISIBLE);
        animate().alpha(1).scaleX(1).scaleY(1).setDuration(150);
    }
}
