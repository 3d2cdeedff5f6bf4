/*
 * Connects a BottomSheetOptionsFolder to its layout. It finds the thumbnail, name, cloud and count
 * views and assigns them to the sheet's fields. It wires the cancel view to the sheet's dismiss
 * and the rename, delete and play-all views to its onClick. Each wired view is kept in a field
 * here so unbind can remove its listener. unbind clears the sheet's fields and these references,
 * and may be called only once.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;

public class BottomSheetOptionsFolder_ViewBinding implements Unbinder {
  public BottomSheetOptionsFolder target;

  public View cancelView;

  public View renameView;

  public View deleteView;

  public View playAllView;

  @UiThread
  public BottomSheetOptionsFolder_ViewBinding(BottomSheetOptionsFolder target) {
    // Searches the dialog window's decor view, so the sheet's content view must already be set, as
    // the sheet's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetOptionsFolder_ViewBinding(final BottomSheetOptionsFolder target, View source) {
    this.target = target;

    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'mIvCloud'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    View view;
    // This view both fills a field and gets a listener, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener keeps a quick double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rename, "field 'mTvRename' and method 'onClick'");
    target.mTvRename = Utils.castView(view, R.id.tv_rename, "field 'mTvRename'", TextView.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Play all has no field on the sheet; playAllView is the only reference to it, and unbind uses
    // it.
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onClick'");
    playAllView = view;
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
    BottomSheetOptionsFolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvName = null;
    target.mIvCloud = null;
    target.mTvCount = null;
    target.mTvCancel = null;
    target.mTvRename = null;
    target.mTvDelete = null;

    // The listeners are removed so these views no longer call into the sheet after its fields are
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
