/*
 * Connects LocalSortFolderItemActivity to its layout: the constructor looks up each annotated
 * view, stores it in the activity's field, and hooks the click handlers for select-all, add to
 * folder, play next, remove and back. The superclass binding runs first in the constructor and
 * last in unbind. unbind must be called once: it nulls the activity fields, detaches each click
 * listener and marks itself cleared, and a second call throws.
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

public class LocalSortFolderItemActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * Becomes null in unbind; that null is how a repeated unbind is detected.
     */
    public LocalSortFolderItemActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    public View tbSelectAllView;
    public View tvAddToFolderView;
    public View tvPlayNextView;
    public View tvRemoveView;
    public View ivBackView;

    @UiThread
    public LocalSortFolderItemActivity_ViewBinding(LocalSortFolderItemActivity target) {
        // With no source view given, the window's decor view is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalSortFolderItemActivity_ViewBinding(final LocalSortFolderItemActivity target, View source) {
        // The base binding is set up before this class's views.
        super(target, source);

        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A missing required view makes the lookup throw, and the description string names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
        target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
        tbSelectAllView = view;
        // Each click runs through Butterknife's DebouncingOnClickListener before reaching the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleSelectAll();
            }
        });
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_add_to_folder, "field 'mTvAddToFolder' and method 'addToFolder'");
        target.mTvAddToFolder = Utils.castView(view2, R.id.tv_add_to_folder, "field 'mTvAddToFolder'", TextView.class);
        tvAddToFolderView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToFolder();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'playNext'");
        target.mTvPlayNext = Utils.castView(view3, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
        tvPlayNextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'remove'");
        target.mTvRemove = Utils.castView(view4, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
        tvRemoveView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remove();
            }
        });
        // The back view has no field in the activity; it is bound only to trigger finish.
        View view5 = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        ivBackView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        LocalSortFolderItemActivity target = this.target;
        // A second unbind finds target already cleared and fails instead of touching nulled
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTbSelectAll = null;
        target.mRvVideo = null;
        target.mTvAddToFolder = null;
        target.mTvPlayNext = null;
        target.mTvRemove = null;

        // Listeners are removed so the views no longer point at the activity.
        tbSelectAllView.setOnClickListener(null);
        tbSelectAllView = null;
        tvAddToFolderView.setOnClickListener(null);
        tvAddToFolderView = null;
        tvPlayNextView.setOnClickListener(null);
        tvPlayNextView = null;
        tvRemoveView.setOnClickListener(null);
        tvRemoveView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Base bindings are released after this class's own.
        super.unbind();
    }
}
