// Replacement for the IndicatorSeekBar library (com.warkiz.widget, not served by Maven), written from this app's callers: only what they use.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar that reports to an OnSeekChangeListener and shows its indicator text above the thumb while dragged. */
public class IndicatorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener mListener;
    private String mIndicatorText;
    private boolean mTracking;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorPaint.setColor(Color.WHITE);
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setOnSeekBarChangeListener(this);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    /**
     * The string is drawn exactly as given; the library's IndicatorSeekBar instead fills in
     * placeholders such as ${PROGRESS} with the current value.
     */
    public void setIndicatorTextFormat(String format) {
        mIndicatorText = format;
        invalidate();
    }

    /**
     * The fraction is dropped, so 2.7 gives 2; the library's bar can keep float progress.
     */
    public void setProgress(float progress) {
        setProgress((int) progress);
    }

    public void setMax(float max) {
        setMax((int) max);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mListener != null) {
            SeekParams params = new SeekParams();
            params.progress = progress;
            params.fromUser = fromUser;
            mListener.onSeeking(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTracking = true;
        if (mListener != null) {
            mListener.onStartTrackingTouch(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTracking = false;
        invalidate();
        if (mListener != null) {
            mListener.onStopTrackingTouch(this);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTracking && mIndicatorText != null && getThumb() != null) {
            float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
            float y = Math.max(mIndicatorPaint.getTextSize(), getPaddingTop() + getThumb().getBounds().top);
            canvas.drawText(mIndicatorText, x, y, mIndicatorPaint);
        }
    }
}
