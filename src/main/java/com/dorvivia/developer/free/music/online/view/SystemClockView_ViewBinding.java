/*
 * Finds the three clock text views by id in a source view, assigns them to a SystemClockView's
 * fields, and clears them again on unbind. The one-argument constructor searches inside the target
 * view itself.
 */
package com.dorvivia.developer.free.music.online.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;

public class SystemClockView_ViewBinding implements Unbinder {
  public SystemClockView target;

  @UiThread
  public SystemClockView_ViewBinding(SystemClockView target) {
    this(target, target);
  }

  @UiThread
  public SystemClockView_ViewBinding(SystemClockView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'mTvWeekday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemClockView target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvDate = null;
    target.mTvWeekday = null;
  }
}
