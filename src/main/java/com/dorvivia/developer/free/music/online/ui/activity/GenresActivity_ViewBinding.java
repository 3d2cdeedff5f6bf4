/*
 * Binds GenresActivity's mood row and genre grid and sends taps on the back icon to finish. The
 * constructor calls the base binding first, and unbind calls its unbind last. A second unbind
 * throws, because target is cleared on the first.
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
 * Binds GenresActivity's two lists and its back icon.
 */
public class GenresActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  public GenresActivity target;

  public View ivBackView;

  @UiThread
  public GenresActivity_ViewBinding(GenresActivity target) {
    // Looks up ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenresActivity_ViewBinding(final GenresActivity target, View source) {
    // The base binding is built first, so base views are ready before these.
    super(target, source);

    this.target = target;

    target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", FixedRecyclerView.class);
    target.mRvGenres = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'mRvGenres'", FixedRecyclerView.class);
    // Throws when iv_back is missing, naming finish in the message.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    ivBackView = view;
    // Quick repeated taps are debounced, so a burst does not call finish more than once in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fields can still be cleared after this.target is nulled.
    GenresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTheme = null;
    target.mRvGenres = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Last step, mirroring the super call at the start of construction.
    super.unbind();
  }
}
