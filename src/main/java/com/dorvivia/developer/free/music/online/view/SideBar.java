/*
 * Vertical index strip that draws its labels in equal-height rows and, when touch is enabled, maps
 * the finger position to a row. A change of row highlights that label, tells the listener, and
 * shows the label in an optional dialog TextView. The field choose holds the selected index and is
 * shared by touch handling, drawing and setChoosePos; -1 means nothing is selected.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dorvivia.developer.free.music.online.R;

public class SideBar extends View {
    
    /**
     * False by default, so touches are ignored until setTouchable(true).
     */
    public boolean mTouchable = false;
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * 28 default labels, and drawing and touch both split the height by this length.
     */
    public String[] letters = {"Hot", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};
    public TextView mTvDialog;
    public int choose = -1;
    public Paint paint;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.hind_regular));
    }
    
    /**
     * Sets the dialog text to the selected label; it only ever makes the dialog visible, and
     * hiding is done by the up or cancel handling.
     */
    private void changeTextDialogPos(boolean isShowing) {
        if (mTvDialog != null) {
            mTvDialog.setText(letters[choose]);
            if(isShowing){
                mTvDialog.setVisibility(View.VISIBLE);
            }
        }
    }
 
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the event as unhandled, so the strip does not take the gesture.
        if(!mTouchable){
            return false;
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Row under the finger: with height 560 and 28 labels, y = 130 gives 130 / 560 * 28 = 6.5,
        // truncated to 6, which is "F". A touch above the top or below the bottom gives an index
        // outside the array and is filtered below.
        final int c = (int) (y / getHeight() * letters.length);
        switch (action){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(mTvDialog != null){
                    // INVISIBLE hides the dialog but keeps its place in the layout.
                    mTvDialog.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Only a change of row notifies, so sliding inside one row calls the listener
                // once.
                if (c >= 0 && c < letters.length && oldChoose != c) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[c]);
                    }
                    choose = c;
                    invalidate();
                }
                // Runs after the range check, so the dialog shows the letter under the finger.
                changeTextDialogPos(true);
                break;
        }
        // Claims every event while touchable so the rest of the gesture keeps arriving.
        return true;
    }
       
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 570-pixel height with 28 labels gives rows of 20 pixels and leaves
        // 10 pixels blank at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#B3B3B3"));
            paint.setAntiAlias(true);
            // Colour and size are reset for every label, so only the chosen row keeps the
            // highlight.
            paint.setTextSize(spToPx(9));
            if (i == choose) {
                paint.setColor(Color.parseColor("#4B67F1"));
                paint.setFakeBoldText(true);
            }
            // Centres the label horizontally by subtracting half its measured width from the
            // middle.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom edge of row i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Clears the highlight bold so the next letter starts from the defaults set above; the
            // colour is set again at the top of the loop and the typeface is kept.
            paint.setFakeBoldText(false);
        }
        
    }
    
    /**
     * Selects a row from code without calling the listener; the dialog text is updated but not
     * made visible.
     */
    public void setChoosePos(int pos){
        choose = pos;
        changeTextDialogPos(false);
        invalidate();
    }

    /**
     * Touch mapping uses the new length at once, but nothing is redrawn until the next invalidate.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
    }
    
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }
    
    public void setTextView(TextView mTvDialog) {
        this.mTvDialog = mTvDialog;
    }
    
    public void setTouchable(boolean touchable){
        mTouchable = touchable;
    }

    /**
     * Converts scaled pixels to pixels with the device's display metrics, so labels follow the
     * user's font scale.
     */
    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Receives the label of each newly touched row.
     */
    public interface OnTouchingLetterChangedListener {
        
        void onTouchingLetterChanged(String s);
    }
}
