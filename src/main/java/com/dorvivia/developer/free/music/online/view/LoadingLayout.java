/*
 * Linear layout that, once inflated from XML, binds its loading ImageView with ButterKnife and
 * plays an animated GIF in it through Glide. Binding happens in onFinishInflate, so mIvLoading is
 * set only when the layout is inflated from XML holding iv_loading; the constructors add nothing
 * of their own.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.glide.GlideApp;

public class LoadingLayout extends LinearLayout {
    @BindView(R.id.iv_loading)
    public ImageView mIvLoading;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initLoading() {
        // asGif decodes the drawable as an animation; IMMEDIATE priority puts this load ahead of
        // other pending Glide requests.
        GlideApp.with(getContext())
                .asGif()
                .load(R.drawable.ic_loading)
                .priority(Priority.IMMEDIATE)
                .into(mIvLoading);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before initLoading, which needs mIvLoading to be set.
        ButterKnife.bind(this);

        initLoading();
    }
}
