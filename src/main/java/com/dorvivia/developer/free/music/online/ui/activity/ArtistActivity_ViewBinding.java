/*
 * Connects ArtistActivity to its layout. The constructor assigns the sticky header container, the
 * artist RecyclerView, the side bar and the popup TextView, and sets debounced click listeners
 * that send the search and back icons to search and finish. Each lookup is required, so a missing
 * id or a view of the wrong type makes binding fail, with the description string naming the field
 * or method. unbind nulls the four view fields and the two listeners once; a second call throws.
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
import com.dorvivia.developer.free.music.online.view.SideBar;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;

public class ArtistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private ArtistActivity target;

  private View searchView;
  private View backView;

  @UiThread
  public ArtistActivity_ViewBinding(ArtistActivity target) {
    // Uses the window's decor view as the root, so all ids in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistActivity_ViewBinding(ArtistActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also checks the found view against the given class, so the layout
    // must use a StickyHeadContainer for this id.
    target.mStickyContainer = Utils.findRequiredViewAsType(source, R.id.shc, "field 'mStickyContainer'", StickyHeadContainer.class);
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    searchView = view;
    // Debouncing drops a click that follows another too quickly, so a fast double tap starts the
    // search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    ArtistActivity target = this.target;
    // Nulling target before releasing anything makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStickyContainer = null;
    target.mRvArtist = null;
    target.mSideBar = null;
    target.mTvDialog = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent binding's own views are released last, after this class has cleared its fields.
    super.unbind();
  }
}
