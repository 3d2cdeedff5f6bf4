package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.os.Bundle;

/**
 * A light screen whose status bar always shows black text, also when the panel collapses.
 */
public abstract class BaseDarkStatusBarActivity extends BaseSlidingPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied once the base creation has run; mustStatusBarBlackText keeps the collapsed-panel
        // case black too.
        setStatusBarBlackText(true);
    }

    @Override
    public boolean mustStatusBarBlackText() {
        return true;
    }
}
