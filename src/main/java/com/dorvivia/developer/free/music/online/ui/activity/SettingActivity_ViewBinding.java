/*
 * Wires the settings screen by looking up its views under a root view, assigning the switch to the
 * activity and attaching debounced click listeners that call toggleIgnore and finish. The parent
 * binding is built first and cleared last. Both clicked views are kept in fields so unbind can
 * detach their listeners, and each construction pairs with one unbind.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

/**
 * Binds the settings switch and routes it and the back icon to their handlers.
 */
public class SettingActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    public SettingActivity target;

    public View ignoreView;
    public View backView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id; the description text names the field and
        // the method in that error.
        View view = Utils.findRequiredView(source, R.id.switch_ignore, "field 'mSwitchIgnore' and method 'toggleIgnore'");
        target.mSwitchIgnore = Utils.castView(view, R.id.switch_ignore, "field 'mSwitchIgnore'", SwitchCompat.class);
        ignoreView = view;
        // Debounced, so a burst of rapid taps runs the handler once rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleIgnore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwitchIgnore = null;

        ignoreView.setOnClickListener(null);
        ignoreView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The parent is released after this level's own fields, reversing the construction order.
        super.unbind();
    }
}
