/*
 * Wires the views that BaseSaveModeActivity declares. The constructor looks up the six display
 * views under the source view, and the play, next and previous buttons, storing each button and
 * routing its clicks to togglePlay, playNext or playPrevious. unbind clears every field and
 * listener once; a second call throws. Subclass bindings must call this unbind.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binds the save-mode views and the three play buttons. Subclasses without their own binding use
 * this one.
 */
public class BaseSaveModeActivity_ViewBinding implements Unbinder {
    public BaseSaveModeActivity target;

    public View ivPlayView;
    public View ivPlayNextView;
    public View ivPlayPreviousView;

    @UiThread
    public BaseSaveModeActivity_ViewBinding(BaseSaveModeActivity target) {
        // With no source view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSaveModeActivity_ViewBinding(final BaseSaveModeActivity target, View source) {
        this.target = target;

        // One local is reused for the three button lookups.
        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", IndicatorSeekBar.class);
        // The play button is both a field and a click target, so it is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
        // castView checks that the found view is a ToggleImageView before assigning it.
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
        ivPlayView = view;
        // Debouncing drops a click that follows the previous one too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePlay();
            }
        });
        // Next and previous are click targets only; just the view is kept, so unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'playNext'");
        ivPlayNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_previous, "method 'playPrevious'");
        ivPlayPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPrevious();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSaveModeActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer points at its views.
        target.mIvBlur = null;
        target.mIvThumb = null;
        target.mTvTitle = null;
        target.mTvCurrent = null;
        target.mTvDuration = null;
        target.mSbProgress = null;
        target.mIvPlay = null;

        // The anonymous listeners capture the activity, so they are removed before the view
        // references are dropped.
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivPlayNextView.setOnClickListener(null);
        ivPlayNextView = null;
        ivPlayPreviousView.setOnClickListener(null);
        ivPlayPreviousView = null;
    }
}
