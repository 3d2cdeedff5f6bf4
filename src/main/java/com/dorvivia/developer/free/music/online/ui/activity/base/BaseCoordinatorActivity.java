package com.dorvivia.developer.free.music.online.ui.activity.base;

/**
 * A screen under a collapsing header: subclasses set mMustStatusBarBlackText as the header
 * scrolls, so a collapsing panel keeps black status bar text once the header is gone.
 */
public abstract class BaseCoordinatorActivity extends BaseSlidingPlayerActivity {

    /**
     * Starts false, so black status bar text is only forced once a subclass sets it.
     */
    public boolean mMustStatusBarBlackText;

    @Override
    public boolean mustStatusBarBlackText() {
        return mMustStatusBarBlackText;
    }
}
