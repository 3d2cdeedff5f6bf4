/*
 * Looks up the controller layout's portrait and fullscreen layers, its three bands and its lock
 * button by id, stores them in the layout's fields, and clears them again on unbind. The layout
 * builds its animations from these fields, so binding must run before that.
 */
package com.dorvivia.developer.free.music.online.view.player;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;

public class YoutubePlayerControllerLayout_ViewBinding implements Unbinder {
    public YoutubePlayerControllerLayout target;

    /**
     * Searches the layout's own view tree.
     */
    @UiThread
    public YoutubePlayerControllerLayout_ViewBinding(YoutubePlayerControllerLayout target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing or the view is not the requested class, and the
     * quoted text names the field in that message.
     */
    @UiThread
    public YoutubePlayerControllerLayout_ViewBinding(YoutubePlayerControllerLayout target, View source) {
        this.target = target;

        target.mLayoutPortrait = Utils.findRequiredViewAsType(source, R.id.layout_portrait, "field 'mLayoutPortrait'", ViewGroup.class);
        target.mLayoutFullscreen = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'mLayoutFullscreen'", ViewGroup.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", ViewGroup.class);
        target.mLayoutMiddle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'mLayoutMiddle'", ViewGroup.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ViewGroup.class);
        target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ToggleImageView.class);
    }

    /**
     * Works once: a second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        YoutubePlayerControllerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutPortrait = null;
        target.mLayoutFullscreen = null;
        target.mLayoutTop = null;
        target.mLayoutMiddle = null;
        target.mLayoutBottom = null;
        target.mIvLock = null;
    }
}
