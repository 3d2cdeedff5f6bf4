// Replacement for the TagLayout library (com.dl7.tag, not served by Maven), written from this app's callers: only what they use.
package com.dl7.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dl7.tag.utils.ColorsFactory;

/** One tag: a pill with a random colour, opaque when checked and half transparent otherwise. */
public class TagView extends TextView {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CHECKED = 1;

    public final int mPosition;
    private final int[] mColors = ColorsFactory.provideColor();
    private final GradientDrawable mBackground = new GradientDrawable();
    private boolean mChecked;

    public TagView(Context context, int position, String text) {
        super(context);
        mPosition = position;
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        mBackground.setCornerRadius(100 * density);
        setBackground(mBackground);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        mBackground.setColor(mColors[checked ? 0 : 1]);
    }

    public int getType() {
        return mChecked ? TYPE_CHECKED : TYPE_NORMAL;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text, int type);
    }
}
