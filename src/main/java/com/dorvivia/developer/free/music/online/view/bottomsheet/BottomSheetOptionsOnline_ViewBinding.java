/*
 * Connects BottomSheetOptionsOnline's view fields and click handlers to views found under a root
 * view, and disconnects them again in unbind. The one-argument constructor uses the sheet window's
 * decor view as that root. Each required lookup carries a description naming the field or method
 * it serves, which ButterKnife puts in its error when the id is missing. Clicks go through
 * DebouncingOnClickListener, so rapid repeated taps are dropped before reaching dismiss or
 * onClick.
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

public class BottomSheetOptionsOnline_ViewBinding implements Unbinder {
  public BottomSheetOptionsOnline target;

  /**
   * Clickable views are kept so unbind can detach their listeners; five of them, one per bound
   * click id.
   */
  public View cancelClickView;

  public View playNextClickView;

  public View removeClickView;

  public View addToFolderClickView;

  public View shareClickView;

  @UiThread
  public BottomSheetOptionsOnline_ViewBinding(BottomSheetOptionsOnline target) {
    // The dialog's decor view is the root that holds the content layout set in the sheet's
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetOptionsOnline_ViewBinding(final BottomSheetOptionsOnline target, View source) {
    this.target = target;

    View view;
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvChannelTitle'", TextView.class);
    // The cancel view serves both a field and a click method, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // Play next and remove are also stored as fields because the sheet changes their visibility.
    view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'onClick'");
    target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
    playNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRingtone = Utils.findRequiredViewAsType(source, R.id.tv_ringtone, "field 'mTvRingtone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'onClick'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    // Add-to-folder and share have click handlers but no field, so the view is only looked up.
    view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "method 'onClick'");
    addToFolderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    shareClickView = view;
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
    BottomSheetOptionsOnline target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvTitle = null;
    target.mTvChannelTitle = null;
    target.mTvCancel = null;
    target.mTvPlayNext = null;
    target.mTvRingtone = null;
    target.mTvRemove = null;
    target.mTvDelete = null;

    // Listeners are cleared so the views no longer hold references to the sheet through the
    // anonymous classes.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    playNextClickView.setOnClickListener(null);
    playNextClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
    addToFolderClickView.setOnClickListener(null);
    addToFolderClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
