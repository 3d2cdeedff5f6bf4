/*
 * Binds LocalSongFragment's count label and song list and wires the shuffle-all view to
 * shuffleAll. Construction fails if a required view is missing or of the wrong type. unbind clears
 * both fields and the click listener, and may be called only once.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class LocalSongFragment_ViewBinding implements Unbinder {
    public LocalSongFragment target;

    /**
     * The shuffle view has no field in the fragment, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    public View shuffleAllView;

    @UiThread
    public LocalSongFragment_ViewBinding(final LocalSongFragment target, View source) {
        this.target = target;

        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);
        // This view is looked up only for its click handler; it is not stored in the fragment.
        View view = Utils.findRequiredView(source, R.id.tv_shuffle_all, "method 'shuffleAll'");
        shuffleAllView = view;
        // The debouncing listener ignores a second tap that lands before the first has been
        // handled, so a quick double tap does not shuffle and start playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shuffleAll();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalSongFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first marks this binder as used, so a repeated unbind hits the check
        // above.
        this.target = null;

        target.mTvCount = null;
        target.mRvSong = null;

        shuffleAllView.setOnClickListener(null);
        shuffleAllView = null;
    }
}
