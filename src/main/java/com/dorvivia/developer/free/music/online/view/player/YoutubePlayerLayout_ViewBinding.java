/*
 * Binds the player layout's cover view and function bar to its fields by id and clears them on
 * unbind; the layout reads both when it builds its animations.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class YoutubePlayerLayout_ViewBinding implements Unbinder {
    public YoutubePlayerLayout target;

    @UiThread
    public YoutubePlayerLayout_ViewBinding(YoutubePlayerLayout target) {
        this(target, target);
    }

    /**
     * Required lookups throw if an id is missing, and the function bar must also be a ViewGroup.
     */
    @UiThread
    public YoutubePlayerLayout_ViewBinding(YoutubePlayerLayout target, View source) {
        this.target = target;

        target.mCoverView = Utils.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
        target.mFunctionLayout = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'mFunctionLayout'", ViewGroup.class);
    }

    /**
     * Usable once: a second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        YoutubePlayerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverView = null;
        target.mFunctionLayout = null;
    }
}
