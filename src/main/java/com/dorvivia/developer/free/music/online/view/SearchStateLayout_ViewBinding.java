/*
 * Assigns SearchStateLayout's three panel fields from views found by ID under a source view, and
 * nulls them in unbind. All three lookups are required, so a layout missing any panel fails at
 * construction.
 */
package com.dorvivia.developer.free.music.online.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class SearchStateLayout_ViewBinding implements Unbinder {

  /**
   * Non-null while bound; unbind sets it to null to record that the bindings are gone.
   */
  public SearchStateLayout target;

  @UiThread
  public SearchStateLayout_ViewBinding(SearchStateLayout target) {
    // Uses the layout as its own search root.
    this(target, target);
  }

  @UiThread
  public SearchStateLayout_ViewBinding(SearchStateLayout target, View source) {
    this.target = target;

    target.mLayoutLoading = Utils
        .findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'",
            ViewGroup.class);
    target.mLayoutEmpty = Utils
        .findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", ViewGroup.class);
    target.mLayoutNoNetwork = Utils
        .findRequiredViewAsType(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'",
            ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and nulls the field first, so a repeated unbind throws instead of clearing twice.
    SearchStateLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutLoading = null;
    target.mLayoutEmpty = null;
    target.mLayoutNoNetwork = null;
  }
}
