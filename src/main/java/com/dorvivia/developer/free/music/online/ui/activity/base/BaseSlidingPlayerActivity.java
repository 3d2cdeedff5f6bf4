/*
 * Wraps a subclass's content in a sliding-up panel that hosts either a video player or a local
 * song player, and ties both players to their bound services. onCreate builds the views and picks
 * the first panel state from the current or last saved playlist. onResume binds both services
 * through this one connection, and onServiceConnected hands each service to its player view and to
 * any queue sheet already made. expandPanel and collapsePanel store their target in mAimState so
 * onPanelStateChanged can reissue an unfinished move. Fullscreen is read from the requested
 * orientation alone.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.model.loader.PlaylistLoader;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.util.ComponentUtils;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetOptionsLocal;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetOptionsOnline;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetQueueLocal;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetQueueOnline;
import com.dorvivia.developer.free.music.online.view.player.SlidingLocalPlayerLayout;
import com.dorvivia.developer.free.music.online.view.player.SlidingYoutubePlayerLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * There are 3 play{ing,ed} state related components:
 * <ul>
 * <li> A sliding panel holding youtube videos and local songs </li>
 * <li> An youtube video service @{@link YoutubeService} and its player view in the sliding panel </li>
 * <li> A local song service @{@link MusicService} and its player view in the sliding panel </li>
 * </ul>
 */
public abstract class BaseSlidingPlayerActivity extends BaseApiActivity
		implements ServiceConnection, OnGlobalLayoutListener, PanelSlideListener {
	
	/**
	 * Views bound by ButterKnife in onCreate; they hold null until then, so nothing may touch them
	 * before the bind call.
	 */
	@BindView(R.id.sliding_up_panel_layout)
	public SlidingUpPanelLayout mSlidingUpPanel;
	@BindView(R.id.layout_sliding_youtube_player)
	public SlidingYoutubePlayerLayout mLayoutSlidingYoutubePlayer;
	@BindView(R.id.layout_small_youtube_player)
	public View mLayoutSmallYoutubePlayer;
	@BindView(R.id.layout_sliding_local_player)
	public SlidingLocalPlayerLayout mLayoutSlidingLocalPlayer;
	@BindView(R.id.layout_small_local_player)
	public View mLayoutSmallLocalPlayer;
	@BindView(R.id.layout_loading_playlist)
	public View mLayoutLoadingPlaylist;
	/**
	 * Sheets are made on first use by the show methods and then reused; any of them may still be
	 * null, so every use here checks first.
	 */
	public BottomSheetQueueOnline mBottomSheetQueueOnline;
	public BottomSheetQueueLocal mBottomSheetQueueLocal;
	public BottomSheetOptionsOnline mBottomSheetOptionsOnline;
	public BottomSheetOptionsLocal mBottomSheetOptionsLocal;
	/**
	 * Set in onServiceConnected once the matching binder arrives; while null, the service calls in
	 * this class are skipped.
	 */
	public YoutubeService mYoutubeService;
	public MusicService mMusicService;
	/** Set once onResume asked to bind, so onDestroy unbinds even before a service connected. */
	public boolean mBindRequested;
	/**
	 * Target of the last expandPanel or collapsePanel call, kept while the panel moves so
	 * onPanelStateChanged can reissue the move; reset to null when another non-DRAGGING state
	 * arrives.
	 */
	public PanelState mAimState;
	/**
	 * System UI flags saved in onCreate and after each panel expand or collapse; exitFullscreen
	 * writes them back to the decor view.
	 */
	public int mSystemUiOption;
	/**
	 * Status bar text setting last applied by setStatusBarBlackText; starts false, so a first call
	 * with false does nothing.
	 */
	public boolean mIsStatusBarBlackText;
	
	/**
	 * Layout a subclass supplies; createContentView inflates it into the panel's content
	 * container.
	 */
	public abstract int contentLayoutResId();
	/**
	 * Called from onCreate after views are bound and the panel is set up, and before EventBus
	 * registration.
	 */
	public abstract void init(Bundle savedInstanceState);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createContentView());
		QMUIStatusBarHelper.translucent(this);
		// Binding must follow setContentView and come before initSlidingUpPanel and init, which
		// read the bound fields.
		ButterKnife.bind(this);
		// init window
		mSystemUiOption = getWindow().getDecorView().getSystemUiVisibility();
		// init sliding up panel
		initSlidingUpPanel();
		// init activity
		init(savedInstanceState);
		// register eventbus
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// bind service
		if (mYoutubeService == null) {
			// Binding is requested on each resume until the service connects; this activity is its
			// own ServiceConnection, so onServiceConnected tells the two binders apart by type.
			YoutubeService.bindService(this, this);
		}
		if (mMusicService == null) {
			MusicService.bindService(this, this);
			// Set only after the music bind request; onDestroy relies on it to decide whether to
			// call unbindService.
			mBindRequested = true;
		}
		// sliding panel
		checkToShowPlayerState();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Sheets shown as dialogs are closed whenever the activity leaves the foreground.
		dismissBottomSheetDialogs();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// ensure hide outside if playing video out of application
		if (!ComponentUtils.isAppRunningForeground(this)
				|| !ComponentUtils.getRunningAppPackageName(this)
				.equals(getPackageName())) {
			// Reached when the app is no longer in front or the top running package is another
			// one; the video service is then asked to show its player outside the app.
			if (mYoutubeService != null) {
				mYoutubeService.showOutside();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// One unbind call releases this connection for both services, since both were bound with
		// this same ServiceConnection, also while a binding is still pending.
		if (mBindRequested) {
			unbindService(this);
		}
		// Listeners registered in onServiceConnected are removed so the services stop calling back
		// into this finished activity and its views.
		if (mYoutubeService != null) {
			mYoutubeService.unregisterSlidingPlayerActivity(this);
			mYoutubeService.unregisterYoutubeListener(mLayoutSlidingYoutubePlayer);
		}
		if (mMusicService != null) {
			mMusicService.unregisterSlidingPlayerActivity(this);
			mMusicService.unregisterLocalMusicListener(mLayoutSlidingLocalPlayer);
		}
		// Paired with the register call at the end of onCreate.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onBackPressed() {
		// Back presses are handled in order: leave fullscreen first, then collapse an open panel,
		// then let a subclass consume it; only when all three decline does the default handling
		// run.
		if (isFullscreen()) {
			exitFullscreen();
		} else if (!isSlidingUpPanelCollapsed() && !isSlidingUpPanelHidden()) {
			collapsePanel();
		} else if (!needHandleOthersBeforeBackPressed()) {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After a configuration change the video service is told again which mode the requested
		// orientation implies; skipped until it is connected.
		if (mYoutubeService == null) {
			return;
		}
		// keep fullscreen
		if (isFullscreen()) {
			mYoutubeService.enterFullscreen();
		} else {
			mYoutubeService.exitFullscreen();
		}
	}
	
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		// Both services share this connection, so the binder's class decides which one connected.
		if (iBinder instanceof YoutubeService.YoutubeBinder) {
			mYoutubeService = ((YoutubeService.YoutubeBinder) iBinder).getService();
			mYoutubeService.registerSlidingPlayerActivity(this);
			mYoutubeService.registerYoutubeListener(mLayoutSlidingYoutubePlayer);
			// Runs now that the video service exists, since the call from onResume returns early
			// while it is not yet connected.
			checkToShowPlayerState();
			mLayoutSlidingYoutubePlayer.bindVideoService(mYoutubeService);
			// bind service for bottom sheet dialog
			if (mBottomSheetQueueOnline != null) {
				// A queue sheet opened before the connection was created without a service; it
				// receives the service here.
				mBottomSheetQueueOnline.bindVideoService(mYoutubeService);
			}
		} else if (iBinder instanceof MusicService.MusicBinder) {
			mMusicService = ((MusicService.MusicBinder) iBinder).getService();
			mMusicService.registerSlidingPlayerActivity(this);
			mMusicService.registerLocalMusicListener(mLayoutSlidingLocalPlayer);
			mLayoutSlidingLocalPlayer.bindMusicService(mMusicService);
			// bind service for bottom sheet dialog
			if (mBottomSheetQueueLocal != null) {
				mBottomSheetQueueLocal.bindMusicService(mMusicService);
			}
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		// Removes the same listeners as onDestroy; the service fields keep their values, so
		// onResume does not request a new bind while they are non-null.
		if (mYoutubeService != null) {
			mYoutubeService.unregisterSlidingPlayerActivity(this);
			mYoutubeService.unregisterYoutubeListener(mLayoutSlidingYoutubePlayer);
		}
		if (mMusicService != null) {
			mMusicService.unregisterSlidingPlayerActivity(this);
			mMusicService.unregisterLocalMusicListener(mLayoutSlidingLocalPlayer);
		}
	}
	
	@Override
	public void onGlobalLayout() {
		// Runs on each layout pass; while collapsed it asks the service to redraw the small player
		// so its size follows the new layout.
		if (mYoutubeService == null) {
			return;
		}
		// ensure small panel size updated
		if (isSlidingUpPanelCollapsed()) {
			mYoutubeService.showSmall();
		}
	}
	
	/**
	 * Each sheet is optional; only those already created are dismissed.
	 */
	private void dismissBottomSheetDialogs() {
		if (mBottomSheetQueueOnline != null) {
			mBottomSheetQueueOnline.dismiss();
		}
		if (mBottomSheetOptionsOnline != null) {
			mBottomSheetOptionsOnline.dismiss();
		}
		if (mBottomSheetQueueLocal != null) {
			mBottomSheetQueueLocal.dismiss();
		}
		if (mBottomSheetOptionsLocal != null) {
			mBottomSheetOptionsLocal.dismiss();
		}
	}
	
	/**
	 * Hook for subclasses: return true to consume a back press that fullscreen and the panel did
	 * not handle.
	 */
	public boolean needHandleOthersBeforeBackPressed() {
		return false;
	}
	
	public View createContentView() {
		// Inflated without a parent, so the root's layout params from the XML are not applied
		// here; setContentView attaches it afterwards.
		View view = getLayoutInflater().inflate(R.layout.layout_sliding_up_panel, null);
		ViewGroup contentContainer = view.findViewById(R.id.content_container);
		// The subclass layout is attached directly to content_container, so its views sit inside
		// the panel layout and are bound together with it.
		getLayoutInflater().inflate(contentLayoutResId(), contentContainer);
		return view;
	}
	
	/**
	 * Subclasses with a dark status bar theme return true so setStatusBarBlackText leaves the bar
	 * untouched.
	 */
	public boolean isDarkStatusBarTheme() {
		return false;
	}
	
	/**
	 * Return true to keep black status bar text even when the panel collapses.
	 */
	public boolean mustStatusBarBlackText() {
		return false;
	}
	
	public void setStatusBarBlackText(boolean black) {
		// Skips work when the setting is already in effect; for example, two collapses in a row
		// both pass false, but only the first can switch modes.
		if (!isDarkStatusBarTheme() && mIsStatusBarBlackText != black) {
			mIsStatusBarBlackText = black;
			if (black) {
				QMUIStatusBarHelper.setStatusBarLightMode(this);
			} else {
				QMUIStatusBarHelper.setStatusBarDarkMode(this);
			}
		}
	}
	
	private void initSlidingUpPanel() {
		// Touch is off, so the panel moves only through expandPanel and collapsePanel.
		mSlidingUpPanel.setTouchEnabled(false);
		mSlidingUpPanel.addPanelSlideListener(this);
		// A current playlist shows the video player with the loading overlay; otherwise the last
		// saved media type picks a player if its saved list is non-empty, and the video case also
		// needs overlay permission. If none match, the panel height stays as the layout set it.
		if (PlaylistLoader.getInstance().getCurrentPlaylist() != null) { // playing/ed
			mLayoutSlidingYoutubePlayer.setVisibility(VISIBLE);
			mLayoutSlidingLocalPlayer.setVisibility(GONE);
			showPanel(true);
		} else if (PermissionHelper.hasOverlayPermission(this)
				&& SPHelper.isLatestPlayingMediaTypeVideo()
				&& !VideoDataHolder.getVideoList().isEmpty()) {
			// no current playlist, but has latest video playlist
			mLayoutSlidingYoutubePlayer.setVisibility(VISIBLE);
			mLayoutSlidingLocalPlayer.setVisibility(GONE);
			showPanel(false);
		} else if (SPHelper.isLatestPlayingMediaTypeMusic()
				&& !MusicDataHolder.getSongList().isEmpty()) {
			// no current playlist, but has latest local song playlist
			mLayoutSlidingYoutubePlayer.setVisibility(GONE);
			mLayoutSlidingLocalPlayer.setVisibility(VISIBLE);
			showPanel(false);
		}
		// Both player views get this activity whichever one is visible.
		mLayoutSlidingYoutubePlayer.bindSlidingPlayerActivity(this);
		mLayoutSlidingLocalPlayer.bindSlidingPlayerActivity(this);
		// makes the loading layout clickable so it consumes touches
		//noinspection AndroidLintClickableViewAccessibility
		mLayoutLoadingPlaylist.setOnClickListener(null);
	}
	
	public void showPanel(boolean loading) {
		// Height is set only while hidden, that is at height 0 or less; a visible panel keeps its
		// height, while the loading overlay below is updated either way.
		if (isSlidingUpPanelHidden()) {
			mSlidingUpPanel.setPanelHeight(getResources().getDimensionPixelOffset(R.dimen.sliding_panel_height));
			if (mYoutubeService != null) {
				mYoutubeService.showSmall();
			}
		}
		mLayoutLoadingPlaylist.setVisibility(loading ? VISIBLE : GONE);
	}
	
	private void checkToShowPlayerState() {
		// Does nothing until the video service is connected.
		if (mYoutubeService == null) {
			return;
		}
		boolean isFullscreen = isFullscreen();
		// Fullscreen takes priority over the panel: a landscape request hides the status bar and
		// keeps the video fullscreen even when a playlist exists.
		if (isFullscreen) {
			UIUtils.hideStatusBar(this, true);
			mYoutubeService.enterFullscreen();
		} else if (PlaylistLoader.getInstance().getCurrentPlaylist() != null) { // playing/ed
			mLayoutSlidingYoutubePlayer.setVisibility(VISIBLE);
			mLayoutSlidingLocalPlayer.setVisibility(GONE);
			showPanel(true);
		} else {
			// show the youtube player matching the current panel state
			if (!isSlidingUpPanelHidden()) {
				// A hidden panel gets no player call; otherwise the video player size follows the
				// panel, small when collapsed and large in any other state.
				if (isSlidingUpPanelCollapsed()) {
					mYoutubeService.showSmall();
				} else {
					mYoutubeService.showLarge();
				}
			}
		}
	}
	
	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		// Small players fade as the panel opens: offset 0 gives alpha 1, offset 0.25 gives 0.75,
		// offset 1 gives 0.
		mLayoutSmallYoutubePlayer.setAlpha(1 - slideOffset);
		mLayoutSmallLocalPlayer.setAlpha(1 - slideOffset);
	}
	
	@Override
	public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
		// Small players are hidden only on EXPANDED; collapsePanel makes them visible again before
		// moving.
		if (newState == PanelState.EXPANDED) {
			mLayoutSmallYoutubePlayer.setVisibility(GONE);
			mLayoutSmallLocalPlayer.setVisibility(GONE);
		}
		// Reissues the pending move when the panel stops at ANCHORED, or when the ordinals of
		// newState and mAimState add up to 1, which means one is 0 and the other 1. The stored
		// target then picks collapsePanel or expandPanel, and both pass their guard because
		// mAimState is non-null.
		if (newState == PanelState.ANCHORED
				|| (mAimState != null && (1 - newState.ordinal()) == mAimState.ordinal())) {
			if (mAimState == PanelState.COLLAPSED) {
				collapsePanel();
			} else if (mAimState == PanelState.EXPANDED) {
				expandPanel();
			}
		} else if (newState != PanelState.DRAGGING) {
			// Any other settled state ends the pending move; DRAGGING keeps it so the move can
			// still be resolved.
			mAimState = null;
		}
	}
	
	public void hidePanel() {
		// Height 0 is what marks the panel hidden; it is also collapsed and its sheets closed so
		// nothing of it stays open.
		if (!isSlidingUpPanelHidden()) {
			mSlidingUpPanel.setPanelHeight(0);
			collapsePanel();
			dismissBottomSheetDialogs();
		}
	}
	
	public void expandPanel() {
		// Runs from collapsed, or while a move is pending so that onPanelStateChanged can force a
		// retry even when the state check fails.
		if (isSlidingUpPanelCollapsed() || mAimState != null) {
			mAimState = PanelState.EXPANDED;
			mSlidingUpPanel.setPanelState(mAimState);
			setStatusBarBlackText(true);
			// Flags are saved after the status bar change so that exitFullscreen restores this
			// panel's look.
			mSystemUiOption = getWindow().getDecorView().getSystemUiVisibility();
			if (mYoutubeService != null) {
				mYoutubeService.showLarge();
			}
		}
	}
	
	public void collapsePanel() {
		// Runs when not yet collapsed, or during a pending move; the small players are made
		// visible before the state change so onPanelSlide can fade them back in.
		if (!isSlidingUpPanelCollapsed() || mAimState != null) {
			mAimState = PanelState.COLLAPSED;
			mLayoutSmallYoutubePlayer.setVisibility(VISIBLE);
			mLayoutSmallLocalPlayer.setVisibility(VISIBLE);
			mSlidingUpPanel.setPanelState(mAimState);
			if (!mustStatusBarBlackText()) {
				setStatusBarBlackText(false);
			}
			mSystemUiOption = getWindow().getDecorView().getSystemUiVisibility();
			if (mYoutubeService != null) {
				mYoutubeService.showSmall();
			}
		}
	}
	
	public boolean isSlidingUpPanelHidden() {
		// Hidden is defined by height, not by PanelState, so a zero-height collapsed panel counts
		// as both hidden and collapsed.
		return mSlidingUpPanel.getPanelHeight() <= 0;
	}
	
	public boolean isSlidingUpPanelCollapsed() {
		return mSlidingUpPanel.getPanelState() == PanelState.COLLAPSED;
	}
	
	@SuppressLint("SourceLockedOrientationActivity")
	public void enterFullscreen() {
		// Guarded so repeated calls do nothing; the landscape request is itself the flag that
		// isFullscreen reads.
		if (!isFullscreen()) {
			UIUtils.hideStatusBar(this, true);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}
	
	@SuppressLint("SourceLockedOrientationActivity")
	public void exitFullscreen() {
		if (isFullscreen()) {
			// Restores the flags saved by the last panel expand or collapse, or by onCreate, then
			// returns to portrait, which clears the fullscreen flag.
			getWindow().getDecorView().setSystemUiVisibility(mSystemUiOption);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	public boolean isFullscreen() {
		// Any other requested orientation, including unspecified, counts as not fullscreen.
		return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	}
	
	public void showPlayingQueueLocal() {
		// Created once and reused; bound to the music service now if it is connected, otherwise
		// onServiceConnected binds it later.
		if (mBottomSheetQueueLocal == null) {
			mBottomSheetQueueLocal = new BottomSheetQueueLocal(this);
			if (mMusicService != null) {
				mBottomSheetQueueLocal.bindMusicService(mMusicService);
			}
		}
		// resetQueue and scrollToCurrentSong run on every show, not only on creation.
		mBottomSheetQueueLocal.resetQueue();
		mBottomSheetQueueLocal.scrollToCurrentSong();
		mBottomSheetQueueLocal.show();
	}
	
	public void showPlayingQueueOnline() {
		// Same lazy creation as the local queue, with the video service bound now or later in
		// onServiceConnected.
		if (mBottomSheetQueueOnline == null) {
			mBottomSheetQueueOnline = new BottomSheetQueueOnline(this);
			if (mYoutubeService != null) {
				mBottomSheetQueueOnline.bindVideoService(mYoutubeService);
			}
		}
		mBottomSheetQueueOnline.resetQueue();
		mBottomSheetQueueOnline.scrollToCurrentVideo();
		// The online queue uses showAsOverlay, whereas the local queue uses show.
		mBottomSheetQueueOnline.showAsOverlay();
	}
	
	public void showSongOptions(LocalSongBean bean, boolean removeEnabled) {
		// Option sheets are reused across items; setSong replaces the shown song on each call, and
		// no service is bound to them.
		if (mBottomSheetOptionsLocal == null) {
			mBottomSheetOptionsLocal = new BottomSheetOptionsLocal(this);
		}
		mBottomSheetOptionsLocal.setSong(bean, removeEnabled);
		mBottomSheetOptionsLocal.showAsOverlay();
	}
	
	public void showVideoOptions(VideoBean bean, boolean removeEnabled) {
		if (mBottomSheetOptionsOnline == null) {
			mBottomSheetOptionsOnline = new BottomSheetOptionsOnline(this);
		}
		mBottomSheetOptionsOnline.setVideo(bean, removeEnabled);
		mBottomSheetOptionsOnline.showAsOverlay();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void quitVideo(MsgBean msgBean) {
		// Both subscribers receive every MsgBean posted on the default bus; each reacts only to
		// its own message text by swapping which player view is visible.
		if (msgBean.msg.equals("quitVideo")) {
			mLayoutSlidingYoutubePlayer.setVisibility(GONE);
			mLayoutSlidingLocalPlayer.setVisibility(VISIBLE);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void quitMusic(MsgBean msgBean) {
		// Mirror of quitVideo: the video player becomes visible again and the local player is
		// hidden.
		if (msgBean.msg.equals("quitMusic")) {
			mLayoutSlidingYoutubePlayer.setVisibility(VISIBLE);
			mLayoutSlidingLocalPlayer.setVisibility(GONE);
		}
	}
	
}
