/*
 * Converts between dp and pixels and reads screen, action-bar and lock state. It also toggles
 * system bars through the decor view's UI flags, shows or hides the soft keyboard, and restyles
 * navigation menu separators. Every method is static and uses only the context or activity passed
 * in.
 */
package com.dorvivia.developer.free.music.online.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

public class UIUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5.5 dp at density 1.5 is
        // 8.25 + 0.5 = 8.75, giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, int px) {
        // Not rounded: 15 px at density 2 gives 7.5.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The display size without the navigation bar.
     */
    public static Point getAppUsableScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Pixel width from the resources' display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks actionBarSize, and the height is
        // then 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Turns the resolved dimension into whole pixels for this display.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * True while the screen is off or the keyguard is showing.
     */
    public static boolean isScreenLocked(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return !powerManager.isInteractive() || keyguardManager.isKeyguardLocked();
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first so only the fullscreen bit changes and the other bits
        // stay as they were.
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(hide ? flags | View.SYSTEM_UI_FLAG_FULLSCREEN
                : flags & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY makes a swipe show the bar only for a moment; without it, hiding the
        // navigation bar ends at the first touch.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void closeSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token closes the keyboard whichever view in the window holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        // The view takes focus first, since the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Restyles the group separators of the navigation menu: line color, line height and the
     * line's left and right insets. Separators are styled as the menu list attaches them.
     */
    public static void setNavigationMenuLineStyle(NavigationView navigationView, final int color, final int height,
                                                  final int paddingLeft, final int paddingRight) {
        ((RecyclerView) navigationView.getChildAt(0)).addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    // Runs each time a row attaches, including rows reused after scrolling, so
                    // rebound separators keep the style.
                    @Override
                    public void onChildViewAttachedToWindow(@NonNull View view) {
                        // A separator row is a FrameLayout holding one plain View, the line.
                        if (!(view instanceof FrameLayout) || ((ViewGroup) view).getChildCount() != 1
                                || ((ViewGroup) view).getChildAt(0).getClass() != View.class) {
                            // Other rows, and frames whose single child is a subclass of View such
                            // as a TextView, are left unchanged.
                            return;
                        }
                        View line = ((ViewGroup) view).getChildAt(0);
                        // This cast holds because the check above proved the parent is a
                        // FrameLayout.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) line.getLayoutParams();
                        params.height = height;
                        params.leftMargin = paddingLeft;
                        params.rightMargin = paddingRight;
                        // Setting the params again makes the new height and margins take effect on
                        // the next layout.
                        line.setLayoutParams(params);
                        line.setBackgroundColor(color);
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(@NonNull View view) {
                    }
                });
    }
}
