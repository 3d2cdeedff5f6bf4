/*
 * Connects LocalAlbumActivity to its layout through ButterKnife. The constructor resolves every
 * annotated field from the view tree and attaches the play-all and back click handlers. unbind
 * reverses this and may run only once. Both constructors and unbind delegate to the base binding
 * so that its own fields are handled too.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class LocalAlbumActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    public LocalAlbumActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    public View fabPlayAllView;
    public View ivBackView;

    @UiThread
    public LocalAlbumActivity_ViewBinding(LocalAlbumActivity target) {
        // With no explicit root, the whole window decor view is searched for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalAlbumActivity_ViewBinding(final LocalAlbumActivity target, View source) {
        // The base binding runs first, so its fields are bound before this class touches the
        // target.
        super(target, source);

        this.target = target;

        // Each lookup is a required one. A missing view, or one of the wrong type, fails
        // immediately with an exception that names the field, instead of leaving it null.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", ViewGroup.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.fab_play_all, "method 'playAll'");
        fabPlayAllView = view;
        // The debouncing listener drops extra taps that arrive before the first click is handled,
        // so one quick double tap queues the songs only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAll();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        LocalAlbumActivity target = this.target;
        // Calling unbind twice throws instead of silently clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mTvToolbarTitle = null;
        target.mIvBlur = null;
        target.mLayoutDetail = null;
        target.mIvThumb = null;
        target.mTvTitle = null;
        target.mTvArtist = null;
        target.mTvCount = null;
        target.mRvSong = null;

        // Listeners are detached before the view references are dropped, so the buttons no longer
        // hold the activity.
        fabPlayAllView.setOnClickListener(null);
        fabPlayAllView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
