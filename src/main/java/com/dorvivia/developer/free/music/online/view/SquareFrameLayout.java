/*
 * Frame layout that is measured as a square, with its width deciding both sides.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

  public SquareFrameLayout(Context context) {
    super(context);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measuring with the width spec for both axes makes the height follow the width: a width of
    // exactly 300 pixels yields 300 by 300.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
