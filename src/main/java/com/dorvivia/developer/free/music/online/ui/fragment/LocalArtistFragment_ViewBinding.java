/*
 * Binds the artist list view into LocalArtistFragment when the layout is ready and clears it on
 * unbind. Construction fails if the view is missing or not a RecyclerView. The binder can be
 * unbound once; a second unbind throws.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class LocalArtistFragment_ViewBinding implements Unbinder {
    public LocalArtistFragment target;

    @UiThread
    public LocalArtistFragment_ViewBinding(LocalArtistFragment target, View source) {
        this.target = target;

        target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalArtistFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first marks this binder as used, so a repeated unbind hits the check
        // above.
        this.target = null;

        target.mRvArtist = null;
    }
}
