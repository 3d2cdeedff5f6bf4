/*
 * Frame that switches between three child panels for a search: loading, empty and no network. Each
 * show method makes the frame visible with exactly one panel visible and the other two gone. hide
 * only hides the frame and leaves the panels as they were, and the next show call sets all three
 * again. The show methods need the panels bound in onFinishInflate first.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;

public class SearchStateLayout extends FrameLayout {

  @BindView(R.id.layout_loading)
  public ViewGroup mLayoutLoading;
  @BindView(R.id.layout_empty)
  public ViewGroup mLayoutEmpty;
  @BindView(R.id.layout_no_network)
  public ViewGroup mLayoutNoNetwork;

  public SearchStateLayout(@NonNull Context context) {
    super(context);
  }

  public SearchStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchStateLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // The three panels come from the inflated children, so they exist only after this binding.
    ButterKnife.bind(this);
  }

  public void showEmpty() {
    setVisibility(View.VISIBLE);
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.VISIBLE);
    mLayoutNoNetwork.setVisibility(View.GONE);
  }

  public void showLoading() {
    setVisibility(View.VISIBLE);
    mLayoutLoading.setVisibility(View.VISIBLE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutNoNetwork.setVisibility(View.GONE);
  }

  public void showNoNetwork() {
    setVisibility(View.VISIBLE);
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutNoNetwork.setVisibility(View.VISIBLE);
  }
}
