/*
 * Wires the views that BaseGenresPlaylistActivity declares. The constructor first lets the parent
 * binding wire its own views, then looks up the title and grid under the source view and routes
 * back-icon clicks to finish. unbind undoes the same steps in reverse: it clears these fields and
 * the listener, then lets the parent clear its own.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

/**
 * Binds the title, the playlist grid and the back icon; the genre and mood screens use it too.
 */
public class BaseGenresPlaylistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    public BaseGenresPlaylistActivity target;

    public View ivBackView;

    @UiThread
    public BaseGenresPlaylistActivity_ViewBinding(BaseGenresPlaylistActivity target) {
        // With no source view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseGenresPlaylistActivity_ViewBinding(final BaseGenresPlaylistActivity target, View source) {
        // The parent binding runs first, so the base class's views are bound before these.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type; the quoted text
        // names the field in that error.
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        ivBackView = view;
        // The debouncing listener drops a second click that comes too fast after the first, so
        // finish is not called twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        BaseGenresPlaylistActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvToolbarTitle = null;
        target.mRvPlaylist = null;

        // The anonymous listener holds the activity, so the listener is removed before the view
        // reference is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // The parent clears its bindings last, mirroring the constructor's order.
        super.unbind();
    }
}
