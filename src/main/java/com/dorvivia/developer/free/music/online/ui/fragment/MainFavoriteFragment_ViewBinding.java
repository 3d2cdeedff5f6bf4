/*
 * Wires MainFavoriteFragment's views and click handlers for ButterKnife. The constructor finds six
 * required views, assigns them to the fragment's fields and attaches debouncing click listeners to
 * seven more views. Those listeners forward to onClick, sortFolder, createFolder and sortPlaylist.
 * Each clickable view is kept in its own field so that unbind can detach its listener later.
 * unbind works once, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.imageview.PhonogramLayout;

public class MainFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks a binding that
   * has been released.
   */
  public MainFavoriteFragment target;

  public View viewLocalMusic;
  public View viewRecentPlay;
  public View viewTopTracks;
  public View viewFavoriteChannels;
  public View viewSortFolder;
  public View viewCreateFolder;
  public View viewSortPlaylist;

  @UiThread
  public MainFavoriteFragment_ViewBinding(MainFavoriteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.mLayoutPhonogram = Utils.findRequiredViewAsType(source, R.id.phonogram_layout, "field 'mLayoutPhonogram'", PhonogramLayout.class);
    target.mTvCountLocalMusic = Utils.findRequiredViewAsType(source, R.id.tv_count_local_music, "field 'mTvCountLocalMusic'", TextView.class);
    target.mTvCountTopTracks = Utils.findRequiredViewAsType(source, R.id.tv_count_top_tracks, "field 'mTvCountTopTracks'", TextView.class);
    target.mTvCountChannels = Utils.findRequiredViewAsType(source, R.id.tv_count_channels, "field 'mTvCountChannels'", TextView.class);
    target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_local_music, "method 'onClick'");
    viewLocalMusic = view;
    // DebouncingOnClickListener forwards the click to doClick, which passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recent_play, "method 'onClick'");
    viewRecentPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_top_tracks, "method 'onClick'");
    viewTopTracks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_favorite_channels, "method 'onClick'");
    viewFavoriteChannels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining handlers take no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_sort_folder, "method 'sortFolder'");
    viewSortFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_folder, "method 'createFolder'");
    viewCreateFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_playlist, "method 'sortPlaylist'");
    viewSortPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortPlaylist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any later unbind call fail the check above.
    this.target = null;

    target.mLayoutPhonogram = null;
    target.mTvCountLocalMusic = null;
    target.mTvCountTopTracks = null;
    target.mTvCountChannels = null;
    target.mRvFolder = null;
    target.mRvPlaylist = null;

    // Removing each listener drops the anonymous class that holds the fragment through the
    // captured target.
    viewLocalMusic.setOnClickListener(null);
    viewLocalMusic = null;
    viewRecentPlay.setOnClickListener(null);
    viewRecentPlay = null;
    viewTopTracks.setOnClickListener(null);
    viewTopTracks = null;
    viewFavoriteChannels.setOnClickListener(null);
    viewFavoriteChannels = null;
    viewSortFolder.setOnClickListener(null);
    viewSortFolder = null;
    viewCreateFolder.setOnClickListener(null);
    viewCreateFolder = null;
    viewSortPlaylist.setOnClickListener(null);
    viewSortPlaylist = null;
  }
}
