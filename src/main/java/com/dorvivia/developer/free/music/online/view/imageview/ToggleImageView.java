package com.dorvivia.developer.free.music.online.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose checked state is a drawable state, so state_checked selectors switch its image.
 * Clicking does not toggle it; the owner calls setChecked.
 */
public class ToggleImageView extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            // Only an actual change refreshes the drawable state. That makes the view call
            // onCreateDrawableState() again, so state_checked selectors switch.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for state_checked, which mergeDrawableStates() writes into this
        // same array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
