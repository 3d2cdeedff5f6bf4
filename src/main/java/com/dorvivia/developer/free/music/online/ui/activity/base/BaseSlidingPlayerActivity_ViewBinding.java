/*
 * Binds the views of BaseSlidingPlayerActivity by looking up each id under a root view and storing
 * it in the matching public field, then clears those fields on unbind. The one-argument
 * constructor uses the window's decor view as that root, so it must run after setContentView.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.view.player.SlidingLocalPlayerLayout;
import com.dorvivia.developer.free.music.online.view.player.SlidingYoutubePlayerLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BaseSlidingPlayerActivity_ViewBinding implements Unbinder {
	
	/**
	 * Cleared by unbind; null marks the binding as already released.
	 */
	public BaseSlidingPlayerActivity target;
	
	@UiThread
	public BaseSlidingPlayerActivity_ViewBinding(BaseSlidingPlayerActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public BaseSlidingPlayerActivity_ViewBinding(BaseSlidingPlayerActivity target, View source) {
		this.target = target;
		
		// Each lookup is required: a missing id, or a view of another class for the typed fields,
		// makes ButterKnife throw with the quoted field name in the message.
		target.mSlidingUpPanel = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel_layout, "field 'mSlidingUpPanel'", SlidingUpPanelLayout.class);
		target.mLayoutSlidingYoutubePlayer = Utils.findRequiredViewAsType(source, R.id.layout_sliding_youtube_player, "field 'mLayoutSlidingYoutubePlayer'", SlidingYoutubePlayerLayout.class);
		target.mLayoutSmallYoutubePlayer = Utils.findRequiredView(source, R.id.layout_small_youtube_player, "field 'mLayoutSmallYoutubePlayer'");
		target.mLayoutSlidingLocalPlayer = Utils.findRequiredViewAsType(source, R.id.layout_sliding_local_player, "field 'mLayoutSlidingLocalPlayer'", SlidingLocalPlayerLayout.class);
		target.mLayoutSmallLocalPlayer = Utils.findRequiredView(source, R.id.layout_small_local_player, "field 'mLayoutSmallLocalPlayer'");
		target.mLayoutLoadingPlaylist = Utils.findRequiredView(source, R.id.layout_loading_playlist, "field 'mLayoutLoadingPlaylist'");
	}
	
	@Override
	@CallSuper
	public void unbind() {
		// A second unbind finds target null and throws instead of clearing twice.
		BaseSlidingPlayerActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		// Only the view fields are cleared; services, sheets and other activity state are left as
		// they are.
		target.mSlidingUpPanel = null;
		target.mLayoutSlidingYoutubePlayer = null;
		target.mLayoutSmallYoutubePlayer = null;
		target.mLayoutSlidingLocalPlayer = null;
		target.mLayoutSmallLocalPlayer = null;
		target.mLayoutLoadingPlaylist = null;
	}
}
