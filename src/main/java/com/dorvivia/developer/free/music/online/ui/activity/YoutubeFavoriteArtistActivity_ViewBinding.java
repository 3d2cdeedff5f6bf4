/*
 * Binds the favorite-artists screen. It calls the parent binding for the base views, assigns the
 * toolbar title and artist list fields, and wires the back icon to finish. unbind reverses this:
 * it clears the fields and the click listener before releasing the parent binding.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class YoutubeFavoriteArtistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public YoutubeFavoriteArtistActivity target;

  public View viewBack;

  @UiThread
  public YoutubeFavoriteArtistActivity_ViewBinding(YoutubeFavoriteArtistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeFavoriteArtistActivity_ViewBinding(final YoutubeFavoriteArtistActivity target,
      View source) {
    // Parent views are bound first, so this class handles only the views declared by this
    // activity.
    super(target, source);

    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    viewBack = view;
    // The debouncing listener filters rapid repeated taps, so a burst of taps closes the screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    YoutubeFavoriteArtistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mRvArtist = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
