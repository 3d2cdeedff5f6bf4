/*
 * Adds one debounced click route, from the subscribe icon to toggleSubscribe, on top of what the
 * parent binding sets up. The icon is kept so unbind can clear its listener before the parent
 * unbinds.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity_ViewBinding;

/**
 * Routes subscribe clicks to toggleSubscribe after the parent binding has bound the playlist views.
 */
public class YoutubePlaylistActivity_ViewBinding extends BaseYoutubePlaylistActivity_ViewBinding {
    public YoutubePlaylistActivity target;

    public View ivSubscribeView;

    @UiThread
    public YoutubePlaylistActivity_ViewBinding(YoutubePlaylistActivity target) {
        // The window's decor view serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YoutubePlaylistActivity_ViewBinding(final YoutubePlaylistActivity target, View source) {
        super(target, source);

        this.target = target;

        // Only the click is bound; this class assigns no activity field from the icon.
        View view = Utils.findRequiredView(source, R.id.iv_subscribe, "method 'toggleSubscribe'");
        ivSubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleSubscribe();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        ivSubscribeView.setOnClickListener(null);
        ivSubscribeView = null;

        super.unbind();
    }
}
