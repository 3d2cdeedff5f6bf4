/*
 * View that takes the parent's width and exactly the height of the system status bar, as reported
 * by QMUIStatusBarHelper. With the fitLowerSdk attribute set, it paints a grey background on
 * Android versions before M.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvivia.developer.free.music.online.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class StatusBarView extends View {

  /**
   * Read only by the three-argument constructor; the one-argument constructor leaves it false.
   */
  public boolean mFitLowerSdk;

  public StatusBarView(Context context) {
    super(context);
  }

  public StatusBarView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusBarView);
    // Without the fitLowerSdk attribute, no fallback colour is applied.
    mFitLowerSdk = a.getBoolean(R.styleable.StatusBarView_fitLowerSdk, false);
    a.recycle();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Checked once, when inflation finishes, so changing the field later has no effect on the
    // background.
    if (mFitLowerSdk && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      setBackgroundColor(Color.GRAY);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores the height spec completely: the height always comes from the status bar, while the
    // width takes the size from the parent's spec.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
        QMUIStatusBarHelper.getStatusbarHeight(getContext()));
  }
}
