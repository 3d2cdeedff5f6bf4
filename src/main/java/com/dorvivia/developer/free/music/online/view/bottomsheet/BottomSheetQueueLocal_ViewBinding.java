/*
 * Connects BottomSheetQueueLocal's RecyclerView field to its view under a root view, routes taps
 * on the clear-queue button to clearQueue through a debouncing listener, and releases both in
 * unbind. The single-argument constructor uses the sheet window's decor view as that root.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class BottomSheetQueueLocal_ViewBinding implements Unbinder {
  public BottomSheetQueueLocal target;

  public View clearQueueClickView;

  @UiThread
  public BottomSheetQueueLocal_ViewBinding(BottomSheetQueueLocal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetQueueLocal_ViewBinding(final BottomSheetQueueLocal target, View source) {
    this.target = target;

    View view;
    target.mRvQueue = Utils.findRequiredViewAsType(source, R.id.rv_queue, "field 'mRvQueue'", RecyclerView.class);
    // The clear button has a click method but no field, so it is only looked up.
    view = Utils.findRequiredView(source, R.id.iv_clear_queue, "method 'clearQueue'");
    clearQueueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearQueue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetQueueLocal target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvQueue = null;

    clearQueueClickView.setOnClickListener(null);
    clearQueueClickView = null;
  }
}
