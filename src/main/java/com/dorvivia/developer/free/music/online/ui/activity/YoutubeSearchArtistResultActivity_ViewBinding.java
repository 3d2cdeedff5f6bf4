/*
 * Connects a YoutubeSearchArtistResultActivity to its views. The constructor finds the toolbar
 * title and the artist list, writes them into the activity's fields, and makes the back icon call
 * the activity's finish. unbind undoes each of those steps in turn. The superclass binds first in
 * the constructor and unbinds last, so the base bindings exist before these are set and outlive
 * them on teardown.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class YoutubeSearchArtistResultActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  public YoutubeSearchArtistResultActivity target;

  public View ivBackView;

  @UiThread
  public YoutubeSearchArtistResultActivity_ViewBinding(YoutubeSearchArtistResultActivity target) {
    // The window's decor view is the lookup root, so any view in the whole activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeSearchArtistResultActivity_ViewBinding(final YoutubeSearchArtistResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    View view;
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
    YoutubeSearchArtistResultActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mRvArtist = null;

    // The anonymous listener captures the final target, so detaching it stops the back icon from
    // keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
