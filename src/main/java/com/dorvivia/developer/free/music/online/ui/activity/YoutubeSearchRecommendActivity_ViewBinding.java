/*
 * Wires YoutubeSearchRecommendActivity's views. It finds the theme list, both tag layouts and the
 * history container and writes them into the activity's fields. Clicks on the search bar, the
 * delete-history icon and the back icon are routed to goToSearch, deleteHistory and finish. Each
 * clicked view is kept in its own field so unbind can detach its listener. The superclass binding
 * runs first and unbinds last.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl7.tag.TagLayout;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class YoutubeSearchRecommendActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public YoutubeSearchRecommendActivity target;

  public View layoutSearchView;

  public View ivDeleteHistoryView;

  public View ivBackView;

  @UiThread
  public YoutubeSearchRecommendActivity_ViewBinding(YoutubeSearchRecommendActivity target) {
    // The decor view is the root, so the lookups below search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeSearchRecommendActivity_ViewBinding(final YoutubeSearchRecommendActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type makes this throw, with the quoted field name in the
    // message, so layout mismatches fail at bind time.
    target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
    target.mTagLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tag_layout_recommend, "field 'mTagLayoutRecommend'", TagLayout.class);
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", ViewGroup.class);
    target.mTagLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tag_layout_history, "field 'mTagLayoutHistory'", TagLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'goToSearch'");
    layoutSearchView = view;
    // The debouncing listener drops further taps until the current click has been handled, so a
    // quick double tap does not start two search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'deleteHistory'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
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
    YoutubeSearchRecommendActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTheme = null;
    target.mTagLayoutRecommend = null;
    target.mLayoutHistory = null;
    target.mTagLayoutHistory = null;

    // Each listener captures the activity, so clearing it stops these views from keeping the
    // activity reachable after unbind.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
