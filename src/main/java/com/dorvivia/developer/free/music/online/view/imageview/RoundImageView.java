/*
 * Clips all drawing to a rounded rectangle the size of the view, rebuilding the path on each draw
 * so size changes are followed; setRectRadius takes the radius in pixels and redraws.
 */
package com.dorvivia.developer.free.music.online.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvivia.developer.free.music.online.util.UIUtils;

/**
 * An image clipped, background included, to a rectangle with rounded corners (5dp unless set).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is converted from dp, so the corner looks the same across screen densities.
        mRadius = UIUtils.dp2px(context, 5);
    }

    public void setRectRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * Overriding draw rather than onDraw is what lets the clip cover the background as well.
     */
    @Override
    public void draw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore bracket the clip so it does not carry over to later drawing on this
        // canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restore();
    }
}
