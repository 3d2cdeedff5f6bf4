/*
 * Connects BottomSheetOptionsPlaylist's thumbnail, name, count and cancel fields to views under a
 * root view and routes the cancel, play-all and delete clicks to the sheet, then undoes it in
 * unbind. The single-argument constructor uses the sheet window's decor view as that root. Every
 * lookup is required and names the field or method it serves in ButterKnife's error when the id is
 * missing. Clicks pass through DebouncingOnClickListener so quick repeated taps are dropped.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;

public class BottomSheetOptionsPlaylist_ViewBinding implements Unbinder {
  public BottomSheetOptionsPlaylist target;

  /**
   * Views holding click listeners, kept so unbind can remove them.
   */
  public View cancelClickView;

  public View playAllClickView;

  public View deleteClickView;

  @UiThread
  public BottomSheetOptionsPlaylist_ViewBinding(BottomSheetOptionsPlaylist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetOptionsPlaylist_ViewBinding(final BottomSheetOptionsPlaylist target,
      View source) {
    this.target = target;

    View view;
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // The cancel view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // Play all and delete have handlers but no field.
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onClick'");
    playAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetOptionsPlaylist target = this.target;
    // Only one unbind is allowed; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mTvCancel = null;

    // Listeners are cleared so the views stop referencing the sheet.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    playAllClickView.setOnClickListener(null);
    playAllClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
