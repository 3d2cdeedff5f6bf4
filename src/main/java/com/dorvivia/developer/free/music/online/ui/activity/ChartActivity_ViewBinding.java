/*
 * Binds ChartActivity's two recycler views by id and routes the search and back icons to search
 * and finish through debouncing click listeners. unbind nulls the fields, removes both listeners
 * and then calls the base unbind; a second call throws.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;

public class ChartActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public ChartActivity target;

  /**
   * Both icon views are kept only so unbind can clear their listeners.
   */
  public View ivSearchView;

  public View ivBackView;

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartActivity_ViewBinding(final ChartActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type.
    target.mRvTopTracks = Utils.findRequiredViewAsType(source, R.id.rv_top_tracks, "field 'mRvTopTracks'", FixedRecyclerView.class);
    target.mRvChart = Utils.findRequiredViewAsType(source, R.id.rv_chart, "field 'mRvChart'", FixedRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    ChartActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

target.mRvTopTracks = null;
    target.mRvChart = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
