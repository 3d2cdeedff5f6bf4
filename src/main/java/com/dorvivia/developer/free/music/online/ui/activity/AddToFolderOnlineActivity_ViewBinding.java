/*
 * Connects AddToFolderOnlineActivity to its layout. It finds the folder RecyclerView and attaches
 * debounced click listeners that send the create-folder and back icons to createFolder and finish.
 * ButterKnife's required-view lookups fail on a missing id, and their description strings name the
 * field or method that needed it. unbind releases all of these once and throws if it is called
 * again.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class AddToFolderOnlineActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private AddToFolderOnlineActivity target;

  private View createFolderView;
  private View backView;

  @UiThread
  public AddToFolderOnlineActivity_ViewBinding(AddToFolderOnlineActivity target) {
    // Uses the decor view as the lookup root so that the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToFolderOnlineActivity_ViewBinding(AddToFolderOnlineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_create_folder, "method 'createFolder'");
    createFolderView = view;
    // The debouncing listener ignores a click that comes too soon after a previous one, so
    // createFolder is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AddToFolderOnlineActivity target = this.target;
    // target is nulled before anything else is released, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFolder = null;

    createFolderView.setOnClickListener(null);
    createFolderView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent binding is released only after this class has cleared its own views and
    // listeners.
    super.unbind();
  }
}
