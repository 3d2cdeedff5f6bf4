/*
 * Drives a floating player window by touch. A drag moves it within the real screen bounds and
 * shows a delete target, which is highlighted with a haptic tick when the player overlaps it. On
 * release over the target the service quits; otherwise the position is saved and the controls are
 * scheduled to collapse. A double tap opens the latest activity. onTouch handles the release
 * itself, then passes every event to a GestureDetector whose inner listener records the start
 * position on down and moves the window on scroll.
 */
package com.dorvivia.developer.free.music.online.listener;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.player.YoutubePlayerLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class OnPlayerGestureListener implements View.OnTouchListener {

    public WindowManager mWindowManager;
    public WindowManager.LayoutParams mPlayerParams;
    public YoutubePlayerLayout mPlayerLayout;
    public YoutubeService mService;
    public View mDeleteLayout;
    public ToggleImageView mIvBg;
    public ImageView mIvDelete;
    public GestureDetector mGestureDetector;
    public boolean mEnabled = true;
    /**
     * Window position captured at touch down; scroll offsets are added to it.
     */
    public float mDwmX;
    public float mDwmY;

    public OnPlayerGestureListener(YoutubeService service,
                                   WindowManager.LayoutParams params,
                                   YoutubePlayerLayout playerLayout,
                                   View deleteLayout) {

        mService = service;
        mPlayerParams = params;
        mPlayerLayout = playerLayout;
        mDeleteLayout = deleteLayout;
        mIvBg = deleteLayout.findViewById(R.id.iv_bg);
        mIvDelete = mDeleteLayout.findViewById(R.id.iv_delete);
        mWindowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        mGestureDetector = new GestureDetector(mService, new PlayerGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false lets the event fall through to other handlers.
        if (!mEnabled) return false;

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Hidden on every release, whether the player is then deleted or kept.
            mDeleteLayout.setVisibility(View.GONE);

            if (checkToDeletePlayer()) {

                mService.quit();

            } else {

                SPHelper.setYoutubePlayerPos(mPlayerParams.x, mPlayerParams.y);

                mPlayerLayout.postToCollapseFunctions();
            }
        }
        // The detector receives every event, including ACTION_UP, which it needs to recognise taps
        // and double taps.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setEnabled(boolean enabled) {

        mEnabled = enabled;

        if (!enabled) mDeleteLayout.setVisibility(View.GONE);
    }

    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        private PlayerGestureListener() {}

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            mService.startLatestActivity();

            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {

            // onScroll moves by the total displacement since the first event, not by per-step
            // deltas, so the origin must be recorded here.
            mDwmX = mPlayerParams.x;
            mDwmY = mPlayerParams.y;

            mPlayerLayout.cancelToCollapseFunctions();
            mPlayerLayout.expandFunctions();

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            mDeleteLayout.setVisibility(View.VISIBLE);

            boolean checkToDeletePlayer = checkToDeletePlayer();

            // Vibrates only on the transition into overlap, since mIvBg's checked state still
            // holds the previous result.
            if (checkToDeletePlayer && !mIvBg.isChecked()) mIvBg.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            mIvBg.setChecked(checkToDeletePlayer);

            // The offset runs from the down event's raw position to the current one; the move is
            // skipped if either event is missing.
            if (e1 != null && e2 != null)
                updatePlayerWindowManagerPosition(e2.getRawX() - e1.getRawX(),
                        e2.getRawY() - e1.getRawY());

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    private void updatePlayerWindowManagerPosition(float x, float y) {

        int dwmX = (int) (x + mDwmX);
        int dwmY = (int) (y + mDwmY);

        // Clamps so the whole player stays on screen; on a 1080-wide screen a 200-wide player
        // keeps x within 0..880.
        int maxX = QMUIDisplayHelper.getRealScreenSize(mService)[0] - mPlayerLayout.getWidth();
        int maxY = QMUIDisplayHelper.getRealScreenSize(mService)[1] - mPlayerLayout.getHeight();

        mPlayerParams.x = Math.min(Math.max(dwmX, 0), maxX);
        mPlayerParams.y = Math.min(Math.max(dwmY, 0), maxY);

        mWindowManager.updateViewLayout(mPlayerLayout, mPlayerParams);
    }

    private boolean checkToDeletePlayer() {

        Rect player = getRectInScreen(mPlayerLayout);
        Rect delete = getRectInScreen(mIvDelete);

        // Any overlap counts as a delete; intersect changes only the local delete Rect.
        return delete.contains(player) || delete.intersect(player);
    }

    /**
     * Builds the view's bounds in screen coordinates from its on-screen location and current size.
     */
    private Rect getRectInScreen(View v) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int w = v.getWidth();
        int h = v.getHeight();
        return new Rect(x, y, x + w, y + h);
    }
}
