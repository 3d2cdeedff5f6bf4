/*
 * Android service that plays videos in a floating overlay window through a YouTube player view and
 * passes player events on to registered listeners and sliding-panel activities. onCreate inflates
 * a dismiss area and the player layout, binds the controls with ButterKnife and adds both as
 * overlay windows; the player window stays hidden until a video loads. Start commands and the
 * static helpers take the current video from VideoDataHolder. loadVideo then resets the cached
 * VideoInfoBean, shows the window, refreshes the notification and asks the player to load the
 * video. Most YouTubeListener callbacks store their value in that cache, refresh the controls and
 * forward it to the listeners, so a newly registered listener can be replayed the current state;
 * the show* methods resize and move the same window for each display mode.
 */
package com.dorvivia.developer.free.music.online.service;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.bean.VideoInfoBean;
import com.dorvivia.developer.free.music.online.listener.OnPlayerGestureListener;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.model.loader.PlaylistLoader;
import com.dorvivia.developer.free.music.online.service.notification.BaseMediaNotification;
import com.dorvivia.developer.free.music.online.service.notification.YoutubeNotification;
import com.dorvivia.developer.free.music.online.ui.activity.MainActivity;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubeSaveModeActivity;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.TimeFormat;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.player.YoutubePlayerControllerLayout;
import com.dorvivia.developer.free.music.online.view.player.YoutubePlayerLayout;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.jaedongchicken.ytplayer.YoutubePlayerView.STATE;
import com.jaedongchicken.ytplayer.YoutubePlayerView.YouTubeListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service is its own player listener and seek-bar listener, and handles clicks for the bound
 * controls, so every player event passes through it before reaching mListenerList.
 */
public class YoutubeService extends BaseMediaService
        implements View.OnClickListener, YouTubeListener, OnSeekChangeListener {

    /**
     * Milliseconds between reaching the end of a video and calling playNext, used through
     * mPlayerView.postDelayed.
     */
    public static final int PLAY_NEXT_DELAY = 1000;

    /**
     * The last element is treated as the foreground activity by onClick and startLatestActivity;
     * registerSlidingPlayerActivity skips duplicates.
     */
    public final LinkedList<BaseSlidingPlayerActivity> mActivityList = new LinkedList<>();
    /**
     * Guarded by synchronizing on the list itself; registerYoutubeListener does not check for
     * duplicates, so adding the same listener twice makes it receive each event twice.
     */
    public final LinkedList<YouTubeListener> mListenerList = new LinkedList<>();

    /**
     * One params object is shared by all display modes; each show* method overwrites size,
     * position, gravity and flags and then pushes it through updateViewLayout.
     */
    public WindowManager.LayoutParams mPlayerWinParams;
    public YoutubePlayerLayout mLayoutPlayer;

    public WindowManager mWindowManager;
    /**
     * Window params for the dismiss area at the bottom of the screen, which is also handed to
     * OnPlayerGestureListener.
     */
    public WindowManager.LayoutParams mDeleteWinParams;
    public FrameLayout mDeleteLayout;

    // 控制
    @BindView(R.id.layout_controller)
    public YoutubePlayerControllerLayout mLayoutController;
    /**
     * These views are found inside mLayoutPlayer by ButterKnife.bind in initPlayerLayout, so they
     * are null until that call runs.
     */
    @BindView(R.id.youtube_player)
    public YoutubePlayerView mPlayerView;
    @BindView(R.id.cover_view)
    public View mCoverView;
    @BindView(R.id.iv_play)
    public ToggleImageView mIvPlay;
    @BindView(R.id.iv_function_play)
    public ToggleImageView mIvSmallPlay;
    @BindView(R.id.iv_favorite)
    public ToggleImageView mIvFavorite;
    @BindView(R.id.sb_progress)
    public IndicatorSeekBar mSbPortrait;
    @BindView(R.id.sb_full_progress)
    public IndicatorSeekBar mSbFullscreen;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_current)
    public TextView mTvCurrent;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;

    /**
     * Handles touches on mCoverView to drag the floating window; only showOutside enables it.
     */
    public OnPlayerGestureListener mOnPlayerGestureListener;

    // 数据
    public YoutubeNotification mNotify;
    /**
     * Holds the latest value of every player event so that onListen can replay it to listeners
     * registered later.
     */
    public VideoInfoBean mVideoInfo = new VideoInfoBean();
    /**
     * Set while the user drags a seek bar, so onCurrentMills stops moving the bars under the
     * finger.
     */
    public boolean mTouchingSeekBar;
    /**
     * Set in onApiChange and cleared on the first PLAYING state, so the played-times count rises
     * once per loaded video and not on each resume.
     */
    public boolean mIsNewVideo;
    /**
     * Stops onCurrentMills from posting more than one playNext while progress updates keep
     * arriving near the end of a video.
     */
    public boolean mIsPreparingToPlayNext;

    /**
     * Binds only when the overlay permission is held; without it nothing happens and the
     * connection never gets a callback.
     */
    public static void bindService(Activity activity,
                                   ServiceConnection conn) {
        if (PermissionHelper.hasOverlayPermission(activity)) {
            Intent intent = new Intent(activity, YoutubeService.class);
            activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Creates the notification lazily; releaseNotify nulls the field, so this recreates it for the
     * next video.
     */
    private void createNotify() {
        if (mNotify == null) {
            mNotify = new YoutubeNotification();
            mNotify.init(this);
        }
    }

    private void initControlLayout() {
        // Starts both the portrait indicator and the fullscreen time labels at zero until
        // onDuration and onCurrentMills deliver real values.
        setIndicatorText(0, 0);
        mSbPortrait.setOnSeekChangeListener(this);

        mTvCurrent.setText(TimeFormat.durationFormat(0));
        mTvDuration.setText(TimeFormat.durationFormat(0));
        mSbFullscreen.setOnSeekChangeListener(this);
    }

    /**
     * Copies the new video's metadata into the cache and then runs the same values through the
     * listener callbacks, so the controls, the notification state and all listeners are reset
     * together before the player reports anything.
     */
    private void initDataBeforeLoading(VideoBean videoBean, boolean showPlayer) {
        mVideoInfo.currentMsec = 0;
        mVideoInfo.duration = 0;
        mVideoInfo.videoTitle = videoBean.title;
        mVideoInfo.videoChannelTitle = videoBean.channelTitle;
        mVideoInfo.videoId = videoBean.id;
        mVideoInfo.videoThumbUrl = videoBean.thumbUrl;
        mVideoInfo.errCode = 0;
        // Favorite state is read from the database and not from the bean, so it matches the
        // default folder at load time.
        mVideoInfo.favorite = DBHelper.isVideoInDefaultFolder(this, videoBean);

        // Duration 0 sets both seek bars to max 0 and the labels to zero, and it also keeps the
        // end-of-video check in onCurrentMills from firing until the real duration arrives.
        onDuration(mVideoInfo.duration);
        onCurrentMills(mVideoInfo.currentMsec);
        onVideoTitle(mVideoInfo.videoTitle, mVideoInfo.videoChannelTitle);
        onVideoId(mVideoInfo.videoId);
        onVideoThumbUrl(mVideoInfo.videoThumbUrl);
        onFavorite(mVideoInfo.favorite);

        // When showing, the panels of the registered activities are also shown in their
        // non-loading state; showLoadingPlaylist calls the same method with true.
        if (showPlayer) {
            appearPlayer();
            for (BaseSlidingPlayerActivity activity : mActivityList) {
                activity.showPanel(false);
            }
        }
        // Tells subscribers elsewhere in the app that a new video is starting.
        EventBus.getDefault().post(new MsgBean("loadNewVideo", null));
    }

    private void initDeleteLayout() {
        // Inflated with no parent because it becomes the root view of its own overlay window.
        mDeleteLayout = (FrameLayout) View.inflate(this, R.layout.layout_youtube_delete_player, null);
        mDeleteLayout.setVisibility(View.GONE);
    }

    private void initDeleteWindowManager() {
        mDeleteWinParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O on; older versions
        // use TYPE_SYSTEM_ALERT.
        mDeleteWinParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mDeleteWinParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch-modal, so touches and key input outside the dismiss area
        // still reach whatever lies below.
        mDeleteWinParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        mDeleteWinParams.x = 0;
        mDeleteWinParams.y = 0;
        mDeleteWinParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mDeleteWinParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDeleteWinParams.gravity = Gravity.START | Gravity.BOTTOM;
        mDeleteWinParams.windowAnimations = android.R.style.Animation_InputMethod;

        // If the window cannot be added, for example because the overlay permission was withdrawn,
        // the service quits instead of running with no window.
        try {
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(mDeleteLayout, mDeleteWinParams);
        } catch (Exception e) {
            e.printStackTrace();
            quit();
        }
    }

    private void initPlayerLayout() {
        // Inflated before initControlLayout and initPlayerWindowManager because both use views
        // bound here.
        mLayoutPlayer = (YoutubePlayerLayout) View.inflate(this, R.layout.layout_youtube_player, null);
        ButterKnife.bind(this, mLayoutPlayer);

        // The service is passed as the player listener, so onReady arrives here once the player
        // can load videos.
        mPlayerView.initialize(this);
    }

    private void initPlayerWindowManager() {
        mPlayerWinParams = new WindowManager.LayoutParams();
        mPlayerWinParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mPlayerWinParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_KEEP_SCREEN_ON keeps the display awake while the player window is shown;
        // FLAG_LAYOUT_NO_LIMITS allows the window to extend past the screen edges and is cleared
        // by enterFullscreen.
        mPlayerWinParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        mPlayerWinParams.gravity = Gravity.START | Gravity.TOP;
        mPlayerWinParams.windowAnimations = android.R.style.Animation_Dialog;

        // The listener receives the shared params and both layouts, so it can move the player
        // window and use the dismiss area while dragging.
        mOnPlayerGestureListener = new OnPlayerGestureListener(this,
                mPlayerWinParams,
                mLayoutPlayer,
                mDeleteLayout);
        mCoverView.setOnTouchListener(mOnPlayerGestureListener);

        try {
            // Fetched again here because this method adds a second window.
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            //播放器布局
            mWindowManager.addView(mLayoutPlayer, mPlayerWinParams);
            // The window is added first so later updateViewLayout calls have a view to act on, and
            // then hidden; disappearPlayer pauses and releases the notification only if the layout
            // was visible.
            disappearPlayer();

            VideoBean currentVideo = VideoDataHolder.getCurrentVideo();
            if (currentVideo != null) {
                // Fills the UI with the queued video's metadata but keeps the window hidden, which
                // is why showPlayer is false.
                initDataBeforeLoading(currentVideo, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            quit();
        }
    }

    /**
     * Does nothing when no current video is set; otherwise it resets the state, shows the window
     * and records the video as recently played.
     */
    private void loadVideo() {
        VideoBean currentVideo = VideoDataHolder.getCurrentVideo();
        if (currentVideo != null) {
            createNotify();
            initDataBeforeLoading(currentVideo, true);

            // createNotify runs just before this, so the null check matters only if notification
            // setup leaves the field null.
            if (mNotify != null) {
                mNotify.updateInfo(mVideoInfo);
            }
            // If the player is not ready yet, only the metadata is shown; onReady calls loadVideo
            // again once the player is ready and the window is visible.
            if (mPlayerView.isReady()) {
                mPlayerView.onLoadVideo(currentVideo.id, 0);
                // Making the cover transparent lets the video show while the cover still catches
                // touches for the gesture listener and the click handler.
                mCoverView.setAlpha(0);
            }
            updateRecentPlay(currentVideo);
        }
    }

    // 监听逻辑
    private void onListen(YouTubeListener listener) {
        listener.onReady();
        listener.onStateChange(mVideoInfo.state);
        listener.onPlaybackQualityChange(mVideoInfo.quality);
        listener.onPlaybackRateChange(mVideoInfo.rate);
        listener.onError(mVideoInfo.errCode);
        listener.onApiChange(mVideoInfo.api);
        listener.onDuration(mVideoInfo.duration);
        listener.onCurrentMills(mVideoInfo.currentMsec);
        listener.onVideoTitle(mVideoInfo.videoTitle, mVideoInfo.videoChannelTitle);
        listener.onVideoId(mVideoInfo.videoId);
        listener.onVideoThumbUrl(mVideoInfo.videoThumbUrl);
        listener.onFavorite(mVideoInfo.favorite);
        listener.onChangePlayMode();
        listener.logs(mVideoInfo.log);
        // Playlist loading is replayed only while PlaylistLoader holds a current playlist.
        PlaylistBean currentPlaylist = PlaylistLoader.getInstance()
                .getCurrentPlaylist();
        if (currentPlaylist != null) {
            listener.onLoadingPlaylist(
                    currentPlaylist.title,
                    currentPlaylist.thumbUrl);
        }
    }

    /**
     * Stops the notification before releasing it and clears the field so createNotify can make a
     * new one.
     */
    private void releaseNotify() {
        if (mNotify != null) {
            mNotify.stop();
            mNotify.release();
            mNotify = null;
        }
    }

    private void removeViewFromManager() {
        // Removes both windows at once and clears the manager, so a second call does nothing; the
        // show* methods need mWindowManager afterwards.
        if (mWindowManager != null) {
            mWindowManager.removeViewImmediate(mLayoutPlayer);
            mWindowManager.removeViewImmediate(mDeleteLayout);
            mWindowManager = null;
        }
    }

    /**
     * Formats the portrait bar indicator as "current/duration", using the same formatter as the
     * time labels.
     */
    private void setIndicatorText(long currentMsec, long duration) {
        String pattern = TimeFormat.durationFormat(currentMsec) + "/" +
                TimeFormat.durationFormat(duration);
        mSbPortrait.setIndicatorTextFormat(pattern);
    }

    /**
     * Shows the playlist's title and thumbnail while it loads; without a current playlist neither
     * listeners nor panels are told anything.
     */
    private void showLoadingPlaylist() {
        PlaylistBean currentPlaylist = PlaylistLoader.getInstance().getCurrentPlaylist();
        if (currentPlaylist != null) {
            onLoadingPlaylist(
                    currentPlaylist.title,
                    currentPlaylist.thumbUrl);
            for (BaseSlidingPlayerActivity activity : mActivityList) {
                activity.showPanel(true);
            }
        }
    }

    /**
     * Starts or resumes the service with whatever VideoDataHolder already holds.
     */
    public static void showVideos(Context context) {
        showVideos(context, null, 0);
    }

    public static void showVideos(Context context,
                                  List<VideoBean> list,
                                  int currentIndex) {
        // Checked before the request, since after a fresh grant the service start is put off by
        // 200 ms and without one it starts at once.
        final boolean needDelay = !PermissionHelper.hasOverlayPermission(context);
        PermissionHelper.requestOverlayPermission(context,
                new PermissionHelper.SimpleRequestListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        if (needDelay) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startService();
                                }
                            }, 200);
                        } else {
                            startService();
                        }
                    }

                    // A null list keeps the existing queue. Loads running in PlaylistLoader are
                    // cancelled so they cannot replace the queue just set.
                    private void startService() {
                        if (list != null) {
                            VideoDataHolder.setVideoList(list, currentIndex);
                        }
                        PlaylistLoader.getInstance().cancelAll();
                        Intent intent = new Intent(context, YoutubeService.class);
                        // Started as a foreground service so it keeps running when no activity is
                        // bound; onStartCommand then picks the video to play.
                        ContextCompat.startForegroundService(context, intent);
                    }
                });
    }

    /**
     * Stores the video in the recent list and asks subscribers to refresh it; loadVideo calls this
     * on each load.
     */
    private void updateRecentPlay(VideoBean videoBean) {
        DBHelper.recordNewRecentVideos(this, videoBean);
        EventBus.getDefault().post(new MsgBean("updateRecentPlayVideos", null));
    }

    private void updateVideoPlayedTimes(VideoBean videoBean) {
        // The database returns the new count, and the event carries it so screens showing the
        // count need not query again.
        int playedTimes = DBHelper.recordNewVideoPlayedTimes(this, videoBean);
        EventBus.getDefault().post(new MsgBean("updateVideoPlayedTimes",
                playedTimes));
    }

    /**
     * Sends a start command that stops local music and shows the playlist loading state instead of
     * loading a video.
     */
    public static void waitingPlaylistPlayAll(Context context) {
        Intent intent = new Intent(context, YoutubeService.class);
        intent.putExtra("WAITING_PLAYLIST_PLAY_ALL", true);
        context.startService(intent);
    }

    /**
     * Only makes the layout visible; it does not start playback or the notification, which
     * loadVideo handles.
     */
    public void appearPlayer() {
        synchronized (this) {
            if (!isPlayerAppeared()) {
                mLayoutPlayer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hiding pauses playback and drops the notification. INVISIBLE keeps the window attached, so
     * appearPlayer can show it again without adding a view.
     */
    public void disappearPlayer() {
        synchronized (this) {
            if (isPlayerAppeared()) {
                playOrPause(false);
                mLayoutPlayer.setVisibility(View.INVISIBLE);
                releaseNotify();
            }
        }
    }

    /**
     * XOR flips FLAG_LAYOUT_NO_LIMITS: the other modes leave it set, so coming from one of them
     * this clears it and the window stays within the screen while filling it.
     */
    public void enterFullscreen() {
        mPlayerWinParams.gravity = Gravity.START | Gravity.TOP;
        mPlayerWinParams.flags = mPlayerWinParams.flags ^
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mPlayerWinParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mPlayerWinParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowManager.updateViewLayout(mLayoutPlayer, mPlayerWinParams);
        // Dragging is turned off so touches on the cover reach the click handler that toggles the
        // fullscreen controls.
        mOnPlayerGestureListener.setEnabled(false);

        mLayoutPlayer.hideFunctions();
        mLayoutController.hidePortrait();
        mLayoutController.showFullscreen();
    }

    /**
     * Opens the save-mode activity in a new task because a service has no task of its own;
     * autoPlay is passed through as an extra.
     */
    public void enterSaveMode(boolean autoPlay) {
        Intent intent = new Intent(this, YoutubeSaveModeActivity.class);
        intent.putExtra("AUTO_PLAY", autoPlay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Sending through a PendingIntent and falling back to startActivity if the send
            // throws.
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(intent);
        }
    }

    /**
     * Leaving fullscreen returns to the large portrait layout, which also sets
     * FLAG_LAYOUT_NO_LIMITS again.
     */
    public void exitFullscreen() {
        showLarge();
    }

    @Override
    public synchronized boolean isPlayerAppeared() {
        return mLayoutPlayer.getVisibility() == View.VISIBLE;
    }

    @Override
    public synchronized boolean isPlaying() {
        return mPlayerView.isPlaying();
    }

    @Override
    public void logs(String log) {
        mVideoInfo.log = log;
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.logs(log);
            }
        }
    }

    @Override
    public void onApiChange(String api) {
        // The player reports an API change when a video loads, so this marks the start of a new
        // video for the played-times count in onStateChange.
        mVideoInfo.api = api;

        // 设置为新视频
        mIsNewVideo = true;

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onApiChange(api);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every binder gives clients this same service
        // instance.
        return new YoutubeBinder();
    }

    @Override
    public void onChangePlayMode() {
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onChangePlayMode();
            }
        }
    }

    @OnClick({R.id.iv_zoom_in, R.id.iv_zoom_out, R.id.iv_lock,
            R.id.iv_function_play_next, R.id.iv_link_to_youtube, R.id.iv_queue,
            R.id.iv_function_play, R.id.iv_share, R.id.iv_favorite,
            R.id.iv_play, R.id.iv_play_next, R.id.iv_play_previous,
            R.id.iv_function_save_mode, R.id.cover_view})
    @Override
    public void onClick(View view) {
        // Buttons that open screens act on the most recently registered activity; with none
        // registered those buttons do nothing.
        BaseSlidingPlayerActivity activity = null;
        if (!mActivityList.isEmpty()) {
            activity = mActivityList.getLast();
        }

        // Any control other than the cover resets the controller's state; a cover tap is left out
        // because it toggles the controller itself.
        if (view != mCoverView) {
            mLayoutController.resetControllerState();
        }
        switch (view.getId()) {
            // The function-row buttons reset the function row and then fall through to the same
            // action as the matching main button.
            case R.id.iv_function_play_next:
                mLayoutPlayer.resetFunctionsState();
            case R.id.iv_play_next:
                playNext();
                break;
            case R.id.iv_link_to_youtube:
                if (activity != null) {
                    activity.exitFullscreen();
                    YoutubeDataHelper.linkToYoutube(this,
                            VideoDataHolder.getCurrentVideo());
                }
                break;
            case R.id.iv_lock:
                mLayoutController.toggleLockState();
                break;
            case R.id.iv_play_previous:
                playPrevious();
                break;
            case R.id.iv_queue:
                if (activity != null) {
                    activity.exitFullscreen();
                    activity.showPlayingQueueOnline();
                }
                break;
            case R.id.iv_function_play:
                mLayoutPlayer.resetFunctionsState();
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.iv_favorite:
                toggleFavorite();
                break;
            case R.id.iv_share:
                if (activity != null) {
                    activity.exitFullscreen();
                    YoutubeDataHelper.shareVideo(this,
                            VideoDataHolder.getCurrentVideo());
                }
                break;
            case R.id.iv_zoom_in:
                if (activity != null) {
                    activity.enterFullscreen();
                }
                break;
            case R.id.iv_zoom_out:
                if (activity != null) {
                    activity.exitFullscreen();
                }
                break;
            case R.id.cover_view:
                if (activity != null
                        && !activity.isSlidingUpPanelCollapsed()) {
                    if (activity.isFullscreen()) {
                        mLayoutController.toggleFullscreen();
                    } else {
                        mLayoutController.togglePortrait();
                    }
                }
                break;
            case R.id.iv_function_save_mode:
                enterSaveMode(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotify();
        initDeleteLayout();
        initDeleteWindowManager();
        initPlayerLayout();
        initControlLayout();
        initPlayerWindowManager();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCurrentMills(long mills) {
        mVideoInfo.currentMsec = mills;
        if (!mTouchingSeekBar) {
            mSbPortrait.setProgress(mills);
            setIndicatorText(mills, mVideoInfo.duration);

            mTvCurrent.setText(TimeFormat.durationFormat(mills));
            mSbFullscreen.setProgress(mills);
        }

        // 马上判断是否需要播放下一个视频
        long duration = mVideoInfo.duration;
        // The video counts as finished once it is within 500 ms of its end, because the last
        // progress tick may not equal the duration. With duration 200000 and a tick at 199600,
        // playNext runs about 1000 ms later.
        if (duration > 0 && mills >= duration - 500) {
            if (!mIsPreparingToPlayNext) {
                mIsPreparingToPlayNext = true;
                mPlayerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playNext();
                        // The flag is cleared only after playNext, so ticks from the old video
                        // that are still near the end cannot schedule a second skip.
                        mIsPreparingToPlayNext = false;
                    }
                }, PLAY_NEXT_DELAY);
            }
        }

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onCurrentMills(mills);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseNotify();
        mPlayerView.onDestroy();
        removeViewFromManager();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDuration(long duration) {
        mVideoInfo.duration = duration;
        // Both bars use milliseconds as their range, matching the values given to setProgress and
        // seekTo.
        mSbPortrait.setMax(duration);
        mSbFullscreen.setMax(duration);

        mTvDuration.setText(TimeFormat.durationFormat(duration));

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onDuration(duration);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Kept so togglePlay can reload the video instead of toggling when the stored code is 5.
        mVideoInfo.errCode = errorCode;
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onError(errorCode);
            }
        }
    }

    @Override
    public void onFavorite(boolean favorite) {
        mVideoInfo.favorite = favorite;
        if (mNotify != null) {
            mNotify.updateFavoriteState(favorite);
        }
        mIvFavorite.setChecked(favorite);

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onFavorite(favorite);
            }
        }
    }

    @Override
    public void onLoadingPlaylist(String title, String thumbUrl) {
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onLoadingPlaylist(title, thumbUrl);
            }
        }
    }

    @Override
    public void onPlaybackQualityChange(String qualityName) {
        mVideoInfo.quality = qualityName;
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onPlaybackQualityChange(qualityName);
            }
        }
    }

    @Override
    public void onPlaybackRateChange(String speed) {
        mVideoInfo.rate = speed;

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onPlaybackRateChange(speed);
            }
        }
    }

    @Override
    public void onReady() {
        if (isPlayerAppeared()) {
            loadVideo();
        }

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onReady();
            }
        }
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        if (seekParams.fromUser) {
            setIndicatorText(seekParams.progress, mVideoInfo.duration);
            mTvCurrent.setText(TimeFormat.durationFormat(seekParams.progress));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VideoBean currentVideo = VideoDataHolder.getCurrentVideo();

        if (intent != null) {
            boolean waitingPlaylistPlayAll = intent.getBooleanExtra(
                    "WAITING_PLAYLIST_PLAY_ALL", false);
            // In playlist mode the service quits first, which hides the player or stops the
            // service, and then shows the loading state of the pending playlist.
            if (waitingPlaylistPlayAll) {
                //退出本地音乐播放
                EventBus.getDefault().post(new MsgBean("quitMusic", null));
                quit();
                // 等待加载播放列表
                showLoadingPlaylist();
            } else {
                if (currentVideo != null) {
                    // The same video already on screen just resumes; anything else stops local
                    // music, reloads and marks video as the latest media type.
                    if (currentVideo.id.equals(mVideoInfo.videoId)
                            && isPlayerAppeared()) {
                        playOrPause(true);
                    } else {
                        EventBus.getDefault().post(new MsgBean("quitMusic", null));
                        loadVideo();
                        SPHelper.setLatestPlayingMediaTypeVideo();
                    }
                }
            }
        } else {
            // A null intent means the system restarted the service after a kill; it quits and
            // clears the queue only when the queue is already empty.
            quit(VideoDataHolder.getVideoList().isEmpty());
        }
        // START_STICKY asks the system to recreate the service after a kill, which is the
        // null-intent case above.
        return START_STICKY;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        mTouchingSeekBar = true;
        mLayoutController.cancelToHideController();
    }

    @Override
    public void onStateChange(STATE state) {
        mVideoInfo.state = state;

        // All states other than PLAYING count as not playing for the notification and both play
        // buttons.
        boolean isPlaying = state == STATE.PLAYING;
        if (mNotify != null) {
            mNotify.updatePlaybackState(isPlaying);
        }
        mIvPlay.setChecked(isPlaying);
        mIvSmallPlay.setChecked(isPlaying);

        // Playback is paused when the window is hidden, and the played-times count rises only on
        // the first PLAYING after a new video.
        if (isPlaying) {
            if (isPlayerAppeared()) {
                if (mIsNewVideo) {
                    mIsNewVideo = false;
                    VideoBean currentVideo = VideoDataHolder.getCurrentVideo();
                    if (currentVideo != null) {
                        updateVideoPlayedTimes(currentVideo);
                    }
                }
            } else {
                playOrPause(false);
            }
        }

        // Playback is also paused if it starts while the screen is locked.
        if (isPlaying && UIUtils.isScreenLocked(this)) {
            playOrPause(false);
        }

        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onStateChange(state);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        seekTo(seekBar.getProgress());
        mTouchingSeekBar = false;
        mLayoutController.postToHideController();
    }

    @Override
    public void onVideoId(String videoId) {
        mVideoInfo.videoId = videoId;
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onVideoId(videoId);
            }
        }
    }

    @Override
    public void onVideoThumbUrl(String thumbUrl) {
        mVideoInfo.videoThumbUrl = thumbUrl;
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onVideoThumbUrl(thumbUrl);
            }
        }
    }

    @Override
    public void onVideoTitle(String videoTitle, String channelTitle) {
        mVideoInfo.videoTitle = videoTitle;
        mVideoInfo.videoChannelTitle = channelTitle;
        // The shown title joins the video and channel titles with " - "; listeners get the two
        // separately.
        mTvTitle.setText(videoTitle + " - " + channelTitle);
        synchronized (mListenerList) {
            for (YouTubeListener listener : mListenerList) {
                listener.onVideoTitle(videoTitle, channelTitle);
            }
        }
    }

    @Override
    public synchronized void playNext() {
        VideoDataHolder.nextIndex();
        loadVideo();
    }

    @Override
    public synchronized void playOrPause(boolean playOrPause) {
        if (playOrPause) {
            mPlayerView.play();
        } else {
            mPlayerView.pause();
        }
    }

    @Override
    public synchronized void playPrevious() {
        VideoDataHolder.previousIndex();
        loadVideo();
    }

    @Override
    public synchronized void quit() {
        quit(false);
    }

    /**
     * With clearList the queue is emptied and the activities hide their panels. The service stops
     * itself only when no listener is registered; otherwise it just hides the player so bound
     * screens keep working.
     */
    public synchronized void quit(boolean clearList) {
        if (clearList) {
            VideoDataHolder.clear();
            for (BaseSlidingPlayerActivity activity : mActivityList) {
                activity.hidePanel();
            }
        }
        releaseNotify();
        if (mListenerList.isEmpty()) {
            stopSelf();
        } else {
            disappearPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitVideo(MsgBean msgBean) {
        if (msgBean.msg.equals("quitVideo")) {
            quit();
        }
    }

    @Override
    public boolean receiveNotifyBroadcast() {
        return SPHelper.isLatestPlayingMediaTypeVideo();
    }

    public void registerSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        synchronized (mActivityList) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    public void registerYoutubeListener(YouTubeListener listener) {
        // The listener gets the current state first, outside the list lock, and only then joins
        // the list for live events.
        onListen(listener);
        synchronized (mListenerList) {
            mListenerList.add(listener);
        }
    }

    /**
     * Takes milliseconds as a float because the player's seekTo does; the seek bar's progress is
     * passed straight in.
     */
    public synchronized void seekTo(float mills) {
        mPlayerView.seekTo(mills);
    }

    /**
     * Full-width portrait player: the width is the shorter screen side and the height keeps the
     * ratio of the large dimens. With a 1080 px short side and a ratio of 0.5625 the window is
     * 1080 by 607, cut down from 607.5.
     */
    public void showLarge() {

        int screenWidth = UIUtils.getScreenWidth(this);
        int screenHeight = UIUtils.getScreenHeight(this);
        int smallSide = Math.min(screenWidth, screenHeight);

        float scale = getResources().getDimension(R.dimen.youtube_player_height_large) /
                getResources().getDimension(R.dimen.youtube_player_width_large);

        mPlayerWinParams.width = smallSide;
        mPlayerWinParams.height = (int) (smallSide * scale);
        mPlayerWinParams.x = 0;
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // Placed below the status bar plus 56 dp.
        mPlayerWinParams.y = statusHeight + UIUtils.dp2px(this, 56);
        mPlayerWinParams.gravity = Gravity.START | Gravity.TOP;

        mPlayerWinParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mWindowManager.updateViewLayout(mLayoutPlayer, mPlayerWinParams);
        mOnPlayerGestureListener.setEnabled(false);

        mLayoutPlayer.hideFunctions();
        mLayoutController.hideFullscreen();
        mLayoutController.showPortrait();
    }

    /**
     * Floating mode: a fixed-size window, 42 dp taller than the player dimen, placed at the
     * position SPHelper stored or, by default, 8 dp from the right of the short side and 200 dp
     * from the top.
     */
    public void showOutside() {

        int screenWidth = UIUtils.getScreenWidth(this);
        int screenHeight = UIUtils.getScreenHeight(this);
        int smallSide = Math.min(screenWidth, screenHeight);

        mPlayerWinParams.width = getResources()
                .getDimensionPixelSize(R.dimen.youtube_player_width_outside);
        mPlayerWinParams.height = getResources()
                .getDimensionPixelSize(R.dimen.youtube_player_height_outside)
                + UIUtils.dp2px(this, 42);
        int defaultX = smallSide - mPlayerWinParams.width -
                UIUtils.dp2px(this, 8);
        int defaultY = UIUtils.dp2px(this, 200);
        mPlayerWinParams.x = SPHelper.getYoutubePlayerPosX(defaultX);
        mPlayerWinParams.y = SPHelper.getYoutubePlayerPosY(defaultY);
        mPlayerWinParams.gravity = Gravity.START | Gravity.TOP;

        mPlayerWinParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mWindowManager.updateViewLayout(mLayoutPlayer, mPlayerWinParams);
        // The only mode that enables dragging, so the gesture listener can move the window and use
        // the dismiss area.
        mOnPlayerGestureListener.setEnabled(true);

        mLayoutPlayer.showFunctions();
        mLayoutController.hidePortrait();
        mLayoutController.hideFullscreen();
    }

    /**
     * The save-mode dimens are scaled by the short side over 360 dp, so a screen whose short side
     * equals 360 dp gets the dimen width unchanged and a short side 1.5 times that gets 1.5 times
     * the width; the height keeps the dimen ratio.
     */
    public void showSaveMode() {
        int screenWidth = UIUtils.getScreenWidth(this);
        int screenHeight = UIUtils.getScreenHeight(this);
        int smallSide = Math.min(screenWidth, screenHeight);

        float width = getResources().getDimension(R.dimen.youtube_player_width_save_mode);
        float height = getResources().getDimension(R.dimen.youtube_player_height_save_mode);

        mPlayerWinParams.width = (int) (width * smallSide / UIUtils.dp2px(this, 360));
        mPlayerWinParams.height = (int) (mPlayerWinParams.width * height / width);

        // Centered across the short side, then placed 234 dp below the status bar.
        mPlayerWinParams.x = (int) ((smallSide - mPlayerWinParams.width) / 2.0f);
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        mPlayerWinParams.y = statusHeight + UIUtils.dp2px(this, 234);
        mPlayerWinParams.gravity = Gravity.START | Gravity.TOP;

        mPlayerWinParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mWindowManager.updateViewLayout(mLayoutPlayer, mPlayerWinParams);
        mOnPlayerGestureListener.setEnabled(false);

        mLayoutPlayer.hideFunctions();
        mLayoutController.hidePortrait();
        mLayoutController.hideFullscreen();
    }

    /**
     * Fixed small window at the bottom-start corner, 10 dp in from the side and 5.5 dp up from the
     * bottom.
     */
    public void showSmall() {

        mPlayerWinParams.width = getResources().getDimensionPixelSize(R.dimen.youtube_player_width_small);
        mPlayerWinParams.height = getResources().getDimensionPixelSize(R.dimen.youtube_player_height_small);
        mPlayerWinParams.x = UIUtils.dp2px(this, 10);
        mPlayerWinParams.y = UIUtils.dp2px(this, 5.5f);
        mPlayerWinParams.gravity = Gravity.START | Gravity.BOTTOM;
        mPlayerWinParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mWindowManager.updateViewLayout(mLayoutPlayer, mPlayerWinParams);
        mOnPlayerGestureListener.setEnabled(false);

        mLayoutPlayer.hideFunctions();
        mLayoutController.hidePortrait();
        mLayoutController.hideFullscreen();
    }

    /**
     * Brings back the most recently registered activity, or MainActivity when none is registered,
     * as a new task because a service has no task of its own.
     */
    public void startLatestActivity() {
        Class activityClass;
        if (mActivityList.isEmpty()) {
            activityClass = MainActivity.class;
        } else {
            activityClass = mActivityList.getLast().getClass();
        }

        Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Request code 1000 keeps this PendingIntent apart from the one in enterSaveMode,
            // which uses 0, since FLAG_UPDATE_CURRENT would otherwise overwrite its extras.
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(this,
                            1000,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            startActivity(intent);
        }
    }

    @Override
    public synchronized boolean toggleFavorite() {
        VideoBean currentVideo = VideoDataHolder.getCurrentVideo();
        if (currentVideo == null) {
            return false;
        }

        boolean addOrRemove = DBHelper.toggleVideoInDefaultFolder(this, currentVideo);
        onFavorite(addOrRemove);
        EventBus.getDefault().post(
                new MsgBean("updateFavoriteVideoInActivity",
                        currentVideo));
        EventBus.getDefault().post(
                new MsgBean("updateFavoriteVideoInFolder",
                        new Object[]{
                                FolderBean.getDefaultFolder(this, true),
                                currentVideo
                        }
                ));
        return addOrRemove;
    }

    @Override
    public synchronized void togglePlay() {
        // error code 5: reload the current video instead of toggling
        if (mVideoInfo.errCode == 5) {
            loadVideo();
        } else {
            playOrPause(!isPlaying());
        }
    }

    /**
     * Activities should unregister when they go away, since the service keeps a reference to each
     * registered one.
     */
    public void unregisterSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
    }

    public void unregisterYoutubeListener(YouTubeListener listener) {
        synchronized (mListenerList) {
            mListenerList.remove(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteVideoInService")) {
            VideoBean videoBean = (VideoBean) msgBean.obj;
            if (videoBean.equals(VideoDataHolder.getCurrentVideo())) {
                onFavorite(DBHelper.isVideoInDefaultFolder(this, videoBean));
            }
        }
    }

    /**
     * Binder handed to clients in onBind; getService gives them the running service so they can
     * register listeners and activities.
     */
    public class YoutubeBinder extends Binder {

        public YoutubeService getService() {
            return YoutubeService.this;
        }
    }

}
