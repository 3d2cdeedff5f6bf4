/*
 * Connects a SleepTimerDialogFragment to its inflated dialog view. The constructor finds each view
 * by id, casts it to the field's type, stores it in the fragment, and attaches click listeners
 * that call setSleepTimer and cancelSleepTimer. ButterKnife.bind creates this object and returns
 * it as the Unbinder the fragment keeps; unbind then nulls the fragment's fields and detaches the
 * listeners. The two View fields are kept so unbind can still reach the clickable views after the
 * fragment's fields are cleared.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SleepTimerDialogFragment_ViewBinding implements Unbinder {
  public SleepTimerDialogFragment target;

  public View mTvSetView;
  public View mTvCancelView;

  @UiThread
  public SleepTimerDialogFragment_ViewBinding(SleepTimerDialogFragment target, View source) {
    this.target = target;

    // The quoted text names the field and appears in the exception message when the id is missing
    // or the view has another type.
    target.mTvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'mTvSelectedTime'", TextView.class);
    target.mSbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'mSbTime'", IndicatorSeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'setSleepTimer'");
    target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
    mTvSetView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap does not start the service twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSleepTimer();
      }
    });
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_timer, "field 'mTvCancel' and method 'cancelSleepTimer'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_timer, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSleepTimer();
      }
    });
    target.mTvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'mTvCountDownTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimerDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectedTime = null;
    target.mSbTime = null;
    target.mTvSet = null;
    target.mLayoutCountDown = null;
    target.mTvCancel = null;
    target.mTvCountDownTime = null;

    // Listeners are removed through the stored views because the fragment's fields were already
    // nulled above.
    mTvSetView.setOnClickListener(null);
    mTvSetView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}
