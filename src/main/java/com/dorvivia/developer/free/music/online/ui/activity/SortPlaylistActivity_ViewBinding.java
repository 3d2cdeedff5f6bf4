/*
 * Binds the shared sort layout for playlists. The title, select-all toggle, RecyclerView and
 * delete button are found under the root and written into the activity. Clicks on the toggle, the
 * delete button and the back icon go through debounced listeners to toggleSelectAll, delete and
 * finish. Those three views are remembered so unbind can drop their listeners, then null the
 * activity's fields and hand off to the parent unbind.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

/**
 * Binds the playlist sort screen and routes select-all, delete and back to their handlers.
 */
public class SortPlaylistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    public SortPlaylistActivity target;

    public View selectAllView;
    public View deleteView;
    public View backView;

    @UiThread
    public SortPlaylistActivity_ViewBinding(SortPlaylistActivity target) {
        // The decor view is the root when none is given, so lookups cover the full window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SortPlaylistActivity_ViewBinding(final SortPlaylistActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Found as a plain View, then cast to ToggleButton, because the same view also receives
        // the click listener; either step throws if the id is missing or the type differs.
        View view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
        target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleSelectAll();
            }
        });
        // Looked up and cast to RecyclerView in a single call, since it takes no click listener.
        target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'delete'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        // Only a listener is attached to the back icon; the activity has no field for it.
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
        SortPlaylistActivity target = this.target;
        // Target is nulled on the first unbind, so a repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTbSelectAll = null;
        target.mRvSort = null;
        target.mTvDelete = null;

        // Each listener is detached before its view reference is cleared.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Runs last, so the parent clears its bindings after this class has released its own.
        super.unbind();
    }
}
