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

/**
 * Connects LocalArtistActivity to its layout through ButterKnife. It resolves every annotated
 * field, including the header block and both lists, and wires the play-all and back clicks. unbind
 * undoes this exactly once. The base binding is constructed first and unbound last, around this
 * class's own work.
 */
public class LocalArtistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {

    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    public LocalArtistActivity target;

    /**
     * The two clicked views are retained only so unbind can remove their listeners.
     */
    public View fabPlayAllView;
    public View ivBackView;

    @UiThread
    public LocalArtistActivity_ViewBinding(LocalArtistActivity target) {
        // Without a given root, the window decor view is the tree searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalArtistActivity_ViewBinding(final LocalArtistActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup fails at bind time, naming the field, if the id is absent or the
        // view has an unexpected type.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", ViewGroup.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        // The header is bound while it is still inside the layout. The activity only later moves
        // it into the song adapter.
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", ViewGroup.class);
        target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRvAlbum'", RecyclerView.class);
        target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.fab_play_all, "method 'playAll'");
        fabPlayAllView = view;
        // Debouncing ignores additional taps that arrive before the first click is processed, so
        // rapid taps do not queue the songs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler calls through the final target captured here, not through the field
                // that unbind clears.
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
        LocalArtistActivity target = this.target;

        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mTvToolbarTitle = null;
        target.mIvBlur = null;
        target.mLayoutDetail = null;
        target.mIvThumb = null;
        target.mTvTitle = null;
        target.mTvCount = null;
        target.mLayoutHeader = null;
        target.mRvAlbum = null;
        target.mRvSong = null;

        // Removing the listeners drops the buttons' reference to the activity before the view
        // fields are nulled.
        fabPlayAllView.setOnClickListener(null);
        fabPlayAllView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // The base class clears its own bindings after this class has finished.
        super.unbind();
    }
}
