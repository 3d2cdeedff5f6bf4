/*
 * Binds MainActivity's sliding layout, drawer navigation, tab strip and view pager, and sends taps
 * on the search and menu icons to search and toggleDrawerLayout. The base binding is built first
 * and undone last. Each icon keeps its own debouncing listener, and its view is stored so unbind
 * can detach it. unbind clears the target first, so a second call throws.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dorvivia.developer.free.music.online.view.SlidingPaneLayoutPlus;
import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MainActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * The guard in unbind reads this; it is null once the bindings are cleared.
     */
    public MainActivity target;

    public View ivSearchView;
    public View ivNavView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Views are found under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // Base bindings come first, so base views are assigned before these four.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated type.
        target.mSuperSlidingLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mSuperSlidingLayout'", SlidingPaneLayoutPlus.class);
        target.mDrawerNav = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mDrawerNav'", NavigationView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);

        // The local view variable is reused for both icons; each one is saved to its own field
        // before the reuse.
        View view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });

        // Debounced on its own, so a quick repeat tap on the menu icon does not toggle the drawer
        // open and shut again.
        view = Utils.findRequiredView(source, R.id.iv_nav, "method 'toggleDrawerLayout'");
        ivNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleDrawerLayout();
            }
        });
    }

    @Override
    public void unbind() {
        // The copy lets the fields be cleared after this.target is set to null.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSuperSlidingLayout = null;
        target.mDrawerNav = null;
        target.mTabLayout = null;
        target.mVpMain = null;

        // Both listeners are detached so neither keeps a reference to the activity.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivNavView.setOnClickListener(null);
        ivNavView = null;

        // The base is unbound last, the reverse of construction.
        super.unbind();
    }
}
