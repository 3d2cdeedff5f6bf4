/*
 * Tells the adapter library's load-more footer which layout to inflate and which child view ids
 * stand for the loading, load-failed and load-ended states.
 */
package com.dorvivia.developer.free.music.online.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorvivia.developer.free.music.online.R;

public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.layout_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.layout_load_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.layout_load_end;
    }
}
