/*
 * Scales a FrameLayout's exact size by comparing the usable screen with a 360 × 640 dp base,
 * optionally clamped by ratio limits set in XML, and then measures its children against the scaled
 * size. The ratios are recomputed at the start of every measure pass: the shorter screen side is
 * compared with the base width and the longer side with the base height. XML attributes choose
 * whether width and height scale on their own, or whether one side scales and the other follows to
 * keep the spec's proportions.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.util.UIUtils;

// change the width/height with screen proportion
public class AutoFitLayout extends FrameLayout {
    public static final int NONE = 0;
    public static final int RELATIVE_TO_WIDTH = 1;
    public static final int RELATIVE_TO_HEIGHT = 2;
    private static final float BASE_WIDTH = 360.0f;
    private static final float BASE_HEIGHT = 640.0f;
    public boolean mScaleWidth;
    public boolean mScaleHeight;
    public float mHeightRatio;
    public float mWidthRatio;
    public float mMaxRatio;
    public float mMinRatio;
    /**
     * NONE, RELATIVE_TO_WIDTH or RELATIVE_TO_HEIGHT; the two relative modes apply only when both
     * measure specs are EXACTLY.
     */
    public int mRelative;

    public AutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        // styleable indices of the AutoFitLayout attributes
        mScaleWidth = typedArray.getBoolean(R.styleable.AutoFitLayout_scaleWidth, false);
        mScaleHeight = typedArray.getBoolean(R.styleable.AutoFitLayout_scaleHeight, false);
        mRelative = typedArray.getInt(R.styleable.AutoFitLayout_relative, NONE);
        mMaxRatio = typedArray.getFloat(R.styleable.AutoFitLayout_maxRatio, 0);
        mMinRatio = typedArray.getFloat(R.styleable.AutoFitLayout_minRatio, 0);
        typedArray.recycle();
    }

    /**
     * A limit of 0 means unset, and each limit is applied only when max is at least min, so a
     * minimum given without a maximum is ignored. With max 1.2 and min 0.9, a ratio of 1.4 becomes
     * 1.2 and 0.8 becomes 0.9.
     */
    private float balanceRatio(float ratio) {
        float finalRatio = ratio;
        if (mMaxRatio > 0 && mMaxRatio >= mMinRatio) {
            finalRatio = Math.min(finalRatio, mMaxRatio);
        }
        if (mMinRatio > 0 && mMaxRatio >= mMinRatio) {
            finalRatio = Math.max(finalRatio, mMinRatio);
        }
        return finalRatio;
    }

    private void resetRatio() {
        Point point = UIUtils.getAppUsableScreenSize(getContext());
        // Taking the min and max of the two sides keeps the ratios the same in portrait and
        // landscape: a 411 × 731 dp screen gives 411/360 ≈ 1.14 and 731/640 ≈ 1.14.
        mWidthRatio = balanceRatio(UIUtils.px2dp(getContext(), Math.min(point.x, point.y)) / BASE_WIDTH);
        mHeightRatio = balanceRatio(UIUtils.px2dp(getContext(), Math.max(point.x, point.y)) / BASE_HEIGHT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        resetRatio();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = newWidth;
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize = newHeight;

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && mRelative == RELATIVE_TO_WIDTH) {
            // The + 0.5f rounds to the nearest pixel, and the height keeps the spec's proportions,
            // so 300 × 150 with ratio 1.2 becomes 360 × 180.
            newWidth = (int) (widthSize * mWidthRatio + 0.5f);
            newHeight = (int) (newWidth * (heightSize / 1f / widthSize) + 0.5f);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && mRelative == RELATIVE_TO_HEIGHT) {
            newHeight = (int) (heightSize * mHeightRatio + 0.5f);
            newWidth = (int) (newHeight * (widthSize / 1f / heightSize) + 0.5f);
        } else {
            if (widthMode == MeasureSpec.EXACTLY && mScaleWidth) {
                newWidth = (int) (widthSize * mWidthRatio + 0.5f);
            } else {
                // An unscaled side takes the spec size for EXACTLY and AT_MOST, and the suggested
                // minimum only for UNSPECIFIED.
                newWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            }

            if (heightMode == MeasureSpec.EXACTLY && mScaleHeight) {
                newHeight = (int) (heightSize * mHeightRatio + 0.5f);
            } else {
                newHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            }
        }

        setMeasuredDimension(newWidth, newHeight);

        // These specs stand for the measured size minus padding and are passed to measureChildren
        // as the parent specs from which each child's own spec is derived.
        int childWidth = newWidth - getPaddingLeft() - getPaddingRight();
        int childHeight = newHeight - getPaddingBottom() - getPaddingTop();
        int childWSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        measureChildren(childWSpec, childHSpec);
    }
}
