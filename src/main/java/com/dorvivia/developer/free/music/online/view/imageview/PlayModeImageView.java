package com.dorvivia.developer.free.music.online.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

/**
 * Shows the saved play mode as its image level (0 list loop, 1 single loop, 2 shuffle), so its
 * src is a level-list. A click moves to the next mode, saves it and tells the listener, which
 * passes it on to the playing service's onChangePlayMode().
 */
public class PlayModeImageView extends AppCompatImageView implements View.OnClickListener {

    public interface OnChangePlayModeListener {
        void onChangePlayMode();
    }

    private OnChangePlayModeListener mListener;

    public PlayModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Reads the saved mode here so the icon is already right when the view is inflated.
        updatePlayMode();
    }

    public void setOnChangePlayModeListener(OnChangePlayModeListener listener) {
        mListener = listener;
    }

    public void updatePlayMode() {
        setImageLevel(SPHelper.getPlayMode());
    }

    /**
     * List loop, then single loop, then shuffle, then list loop again.
     */
    @Override
    public void onClick(View v) {
        // Mode 2 (shuffle) gives (2 + 1) % 3 = 0 (list loop). The new mode is saved before the
        // listener runs, so anything reading SPHelper then sees it.
        SPHelper.setPlayMode((SPHelper.getPlayMode() + 1) % 3);
        updatePlayMode();
        // Without a listener, the saved mode and the icon still change.
        if (mListener != null) {
            mListener.onChangePlayMode();
        }
    }
}
