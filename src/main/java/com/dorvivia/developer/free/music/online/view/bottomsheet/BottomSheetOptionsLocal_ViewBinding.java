/*
 * Connects a BottomSheetOptionsLocal to its layout. It assigns the thumbnail, title, artist,
 * cancel, play-next and remove views to the sheet's fields. It wires cancel to dismiss, and wires
 * play next, remove, add to folder, ringtone, share and delete to onClick. Every wired view is
 * also held here so unbind can remove its listener. unbind clears the sheet's six fields and the
 * seven view references, and throws if run a second time.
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

public class BottomSheetOptionsLocal_ViewBinding implements Unbinder {
  public BottomSheetOptionsLocal target;

  public View cancelView;

  public View playNextView;

  public View removeView;

  public View addToFolderView;

  public View ringtoneView;

  public View shareView;

  public View deleteView;

  @UiThread
  public BottomSheetOptionsLocal_ViewBinding(BottomSheetOptionsLocal target) {
    // Searches the dialog window's decor view, so the content view must be set first, as the
    // sheet's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetOptionsLocal_ViewBinding(final BottomSheetOptionsLocal target, View source) {
    this.target = target;

    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'onClick'");
    target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'onClick'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Add to folder, ringtone, share and delete have no field on the sheet; these view references
    // are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "method 'onClick'");
    addToFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ringtone, "method 'onClick'");
    ringtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    deleteView = view;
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
    BottomSheetOptionsLocal target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvTitle = null;
    target.mTvArtist = null;
    target.mTvCancel = null;
    target.mTvPlayNext = null;
    target.mTvRemove = null;

    // Removing the listeners stops these views from calling back into a sheet whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    addToFolderView.setOnClickListener(null);
    addToFolderView = null;
    ringtoneView.setOnClickListener(null);
    ringtoneView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
