/*
 * Touch listener that shrinks a view while it is pressed and restores full size on release or
 * cancel.
 */
package com.obdatra.app.lib.listener;

import android.view.MotionEvent;
import android.view.View;

public class OnTouchScaleListener implements View.OnTouchListener {
    /**
     * Scale while pressed; 0.96 shrinks the view by four percent.
     */
    public float mScale = 0.96f;

    public OnTouchScaleListener() {
    }

    public OnTouchScaleListener(float scale) {
        mScale = scale;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(mScale);
                v.setScaleY(mScale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setScaleX(1f);
                v.setScaleY(1f);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
