/*
 * Builds and reposts the media notification that keeps a player service in the foreground. init
 * must run first: it stores the service and manager, creates the channel on Android O and later,
 * and starts the foreground state. The setters each change one field and repost the whole
 * notification from every stored field through build. stop leaves the foreground state and removes
 * the notification, and release cancels it by id. Subclasses give the id and turn their info bean
 * into a title, text and favorite flag.
 */
package com.dorvivia.developer.free.music.online.service.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.service.BaseMediaService;

/**
 * The foreground notification of a media service. Its buttons broadcast the actions that
 * BaseMediaService receives; every change rebuilds and reposts it.
 */
public abstract class BaseMediaNotification<S extends BaseMediaService, I> {

    /**
     * Shared by every subclass, so the music and video notifications sit in one channel.
     */
    private static final String CHANNEL_ID = "media_playback";

    public S mService;
    public NotificationManager mManager;
    public String mTitle;
    public String mText;
    public boolean mFavorite;
    public boolean mPlaying;

    public abstract int notificationId();

    public abstract void updateInfo(I info);

    /**
     * Until setInfo runs, the first notification is built with null title and text and both flags
     * false.
     */
    public void init(S service) {
        mService = service;
        mManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; older builders take no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.player_channel), NotificationManager.IMPORTANCE_LOW));
        }
        service.startForeground(notificationId(), build());
    }

    /**
     * Each call rebuilds all five actions, so a changed favorite icon shows up at once.
     */
    public void setInfo(String title, String text, boolean favorite) {
        mTitle = title;
        mText = text;
        mFavorite = favorite;
        mManager.notify(notificationId(), build());
    }

    public void updateFavoriteState(boolean favorite) {
        mFavorite = favorite;
        mManager.notify(notificationId(), build());
    }

    public void updatePlaybackState(boolean isPlaying) {
        mPlaying = isPlaying;
        mManager.notify(notificationId(), build());
    }

    /**
     * With true, the notification is removed along with the foreground state.
     */
    public void stop() {
        mService.stopForeground(true);
    }

    public void release() {
        mManager.cancel(notificationId());
    }

    /**
     * Every action uses request code 0, but each intent has its own action string, so each button
     * keeps a separate PendingIntent. FLAG_UPDATE_CURRENT keeps one per action, and setPackage
     * limits delivery to this app's receivers.
     */
    private PendingIntent action(String action) {
        Intent intent = new Intent(action).setPackage(mService.getPackageName());
        return PendingIntent.getBroadcast(mService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Actions are indexed 0 to 4 in the order they are added. The compact view shows 1, 2 and 3,
     * which are previous, play and next, so reordering the addAction calls changes which buttons
     * show there.
     */
    @SuppressWarnings("deprecation")
    private Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(mService, CHANNEL_ID) : new Notification.Builder(mService);
        return builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(mTitle)
                .setContentText(mText)
                .addAction(mFavorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off,
                        mService.getString(R.string.player_favorite), action(BaseMediaService.ACTION_TOGGLE_FAVORITE))
                .addAction(android.R.drawable.ic_media_previous,
                        mService.getString(R.string.player_previous), action(BaseMediaService.ACTION_PLAY_PREVIOUS))
                .addAction(mPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        mService.getString(R.string.player_play), action(BaseMediaService.ACTION_TOGGLE_PLAY))
                .addAction(android.R.drawable.ic_media_next,
                        mService.getString(R.string.player_next), action(BaseMediaService.ACTION_PLAY_NEXT))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel,
                        mService.getString(R.string.player_quit), action(BaseMediaService.ACTION_QUIT))
                .setStyle(new Notification.MediaStyle().setShowActionsInCompactView(1, 2, 3))
                .build();
    }
}
