/*
 * Connects AddToFolderLocalActivity to its layout. The constructor finds the folder RecyclerView
 * and the two icons under a root view and gives the icons click listeners that call createFolder
 * and finish. ButterKnife's required-view helpers fail if an id is missing, and the description
 * string names the field or method involved. unbind clears the activity's view field and the
 * listeners, and a second call throws.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class AddToFolderLocalActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private AddToFolderLocalActivity target;

  private View createFolderView;
  private View backView;

  @UiThread
  public AddToFolderLocalActivity_ViewBinding(AddToFolderLocalActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToFolderLocalActivity_ViewBinding(AddToFolderLocalActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_create_folder, "method 'createFolder'");
    createFolderView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap runs createFolder only once.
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
    AddToFolderLocalActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail at once
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFolder = null;

    createFolderView.setOnClickListener(null);
    createFolderView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
