/*
 * Gives every media service one shared broadcast receiver that turns notification action strings
 * into calls on the abstract playback methods each subclass implements. The receiver is registered
 * in onCreate and unregistered in onDestroy, so a subclass that overrides either method must call
 * super. Each broadcast first passes through receiveNotifyBroadcast(), which decides whether this
 * service reacts at all. For a YoutubeService, play, previous and next are ignored while the
 * screen is locked.
 */
package com.dorvivia.developer.free.music.online.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dorvivia.developer.free.music.online.util.UIUtils;

/**
 * 这样做是为了所有的{@link Service}都可以拥有相同的媒体按钮广播接收器
 * Also add abstract methods such as {@link #playOrPause(boolean)}, {@link #togglePlay()}
 */
public abstract class BaseMediaService extends Service {

    public static final String ACTION_TOGGLE_FAVORITE = "TOGGLE_FAVORITE";
    public static final String ACTION_TOGGLE_PLAY = "TOGGLE_PLAY";
    public static final String ACTION_PLAY_PREVIOUS = "PLAY_PREVIOUS";
    public static final String ACTION_PLAY_NEXT = "PLAY_NEXT_VIDEO";
    public static final String ACTION_QUIT = "QUIT";

    /**
     * A broadcast with no action, or one arriving while receiveNotifyBroadcast() is false, is
     * dropped before any method runs. Action strings that match no case also do nothing.
     */
    public BroadcastReceiver mMediaButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !receiveNotifyBroadcast()) {
                return;
            }
            switch (action) {
                case ACTION_TOGGLE_FAVORITE:
                    toggleFavorite();
                    break;
                case ACTION_TOGGLE_PLAY:
                    // The lock check applies only when this instance is a YoutubeService; any
                    // other subclass toggles even on a locked screen. Favorite and quit are never
                    // gated by the lock.
                    if (!(BaseMediaService.this instanceof YoutubeService) || !UIUtils.isScreenLocked(BaseMediaService.this)) {
                        togglePlay();
                    }
                    break;
                case ACTION_PLAY_PREVIOUS:
                    if (!(BaseMediaService.this instanceof YoutubeService) || !UIUtils.isScreenLocked(BaseMediaService.this)) {
                        playPrevious();
                    }
                    break;
                case ACTION_PLAY_NEXT:
                    if (!(BaseMediaService.this instanceof YoutubeService) || !UIUtils.isScreenLocked(BaseMediaService.this)) {
                        playNext();
                    }
                    break;
                case ACTION_QUIT:
                    quit();
                    break;
            }
        }
    };

    public abstract void playPrevious();

    public abstract void playNext();

    public abstract void playOrPause(boolean playOrPause);

    public abstract void togglePlay();

    public abstract boolean isPlaying();

    public abstract void quit();

    public abstract boolean toggleFavorite();

    public abstract boolean isPlayerAppeared();

    /**
     * Every registered service receives each of these broadcasts, so returning false makes this
     * one ignore all of them and leaves them to another service.
     */
    public abstract boolean receiveNotifyBroadcast();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TOGGLE_FAVORITE);
        filter.addAction(ACTION_TOGGLE_PLAY);
        filter.addAction(ACTION_PLAY_PREVIOUS);
        filter.addAction(ACTION_PLAY_NEXT);
        filter.addAction(ACTION_QUIT);
        // Only this app's own notification actions may reach the receiver, not other apps' broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mMediaButtonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMediaButtonReceiver, filter, getPackageName() + ".permission.MEDIA_BUTTON", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mMediaButtonReceiver);
    }

}
