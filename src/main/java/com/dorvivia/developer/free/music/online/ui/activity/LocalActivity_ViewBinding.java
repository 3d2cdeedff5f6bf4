/*
 * Binds LocalActivity's tab layout and pager fields and routes clicks on the search and back icons
 * to search and finish through debouncing listeners. unbind clears both fields, detaches both
 * listeners, throws IllegalStateException if called twice and finally runs the superclass unbind.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LocalActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    public LocalActivity target;

    public View ivSearchView;
    public View ivBackView;

    @UiThread
    public LocalActivity_ViewBinding(LocalActivity target) {
        // The one-argument form binds against the activity's decor view, covering its whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalActivity_ViewBinding(final LocalActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing smart_tab or vp_local view makes these lookups throw, with the quoted field
        // name in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mVpLocal = Utils.findRequiredViewAsType(source, R.id.vp_local, "field 'mVpLocal'", ViewPager.class);

        View view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });

        // The back icon calls finish, the same override that LocalActivity marks with @OnClick.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        LocalActivity target = this.target;

        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTabLayout = null;
        target.mVpLocal = null;

        // Detaching the listeners releases the anonymous classes that hold the activity.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        super.unbind();
    }
}
