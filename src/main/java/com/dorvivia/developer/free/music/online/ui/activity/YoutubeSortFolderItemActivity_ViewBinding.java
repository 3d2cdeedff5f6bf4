/*
 * Binds YoutubeSortFolderItemActivity. It finds the title, the select-all toggle, the video list
 * and the three action buttons and writes them into the activity's fields. Clicks on the toggle,
 * the action buttons and the back icon go to toggleSelectAll, addToFolder, playNext, remove and
 * finish. A view that is both a field and a click target is found once and then cast, so the field
 * and the listener share the same object. Each clickable view is also stored so unbind can detach
 * it.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class YoutubeSortFolderItemActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public YoutubeSortFolderItemActivity target;

  public View tbSelectAllView;

  public View tvAddToFolderView;

  public View tvPlayNextView;

  public View tvRemoveView;

  public View ivBackView;

  @UiThread
  public YoutubeSortFolderItemActivity_ViewBinding(YoutubeSortFolderItemActivity target) {
    // The decor view is the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeSortFolderItemActivity_ViewBinding(final YoutubeSortFolderItemActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
    // castView checks the type of the view already found; a mismatch throws with the quoted field
    // name.
    target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
    tbSelectAllView = view;
    // Debouncing drops further taps until this click has been handled, so one double tap cannot
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSelectAll();
      }
    });
    // The list is only a field, not a click target, so one typed lookup is enough.
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "field 'mTvAddToFolder' and method 'addToFolder'");
    target.mTvAddToFolder = Utils.castView(view, R.id.tv_add_to_folder, "field 'mTvAddToFolder'", TextView.class);
    tvAddToFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'playNext'");
    target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
    tvPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'remove'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    YoutubeSortFolderItemActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTbSelectAll = null;
    target.mRvVideo = null;
    target.mTvAddToFolder = null;
    target.mTvPlayNext = null;
    target.mTvRemove = null;

    // The listeners capture the activity; detaching them keeps these views from holding it after
    // teardown.
    tbSelectAllView.setOnClickListener(null);
    tbSelectAllView = null;
    tvAddToFolderView.setOnClickListener(null);
    tvAddToFolderView = null;
    tvPlayNextView.setOnClickListener(null);
    tvPlayNextView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The superclass unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
