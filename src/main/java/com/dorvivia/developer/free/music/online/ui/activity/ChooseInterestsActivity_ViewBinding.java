/*
 * Binds ChooseInterestsActivity's two grids and sends taps on the done view to saveInterests
 * through a debouncing listener. The base binding runs first and is undone last. unbind clears the
 * grids and the listener, and throws if called again.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;

/**
 * Binds the genre and mood grids and routes the done button to saveInterests.
 */
public class ChooseInterestsActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  public ChooseInterestsActivity target;

  public View tvDoneView;

  @UiThread
  public ChooseInterestsActivity_ViewBinding(ChooseInterestsActivity target) {
    // Uses the window's decor view as the root in which ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInterestsActivity_ViewBinding(final ChooseInterestsActivity target, View source) {
    // The base fields are bound before this class's own.
    super(target, source);

    this.target = target;

    target.mRvGenres = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'mRvGenres'", FixedRecyclerView.class);
    target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", FixedRecyclerView.class);
    // Throws if the layout lacks tv_done, so the button is required.
    View view = Utils.findRequiredView(source, R.id.tv_done, "method 'saveInterests'");
    tvDoneView = view;
    // Debouncing collapses quick repeat taps, so the interests are not saved and queued twice by
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInterests();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseInterestsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGenres = null;
    target.mRvTheme = null;

    // Detaching the listener drops its reference to the activity.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;

    // The base binding is undone after this class's fields are cleared, the reverse of
    // construction.
    super.unbind();
  }
}
