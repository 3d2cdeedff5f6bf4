/*
 * Plays local songs from MusicDataHolder through one reused MediaPlayer and reports progress to
 * the notification and to registered listeners. Every on* callback writes its value into the
 * mMusicInfo snapshot and then fans out to mListenerList, so onListen can replay the full state to
 * a listener that registers later. A typical run goes showSongs, then onStartCommand, which either
 * resumes or calls playSong, then playAndSeek, which takes audio focus, resets the player,
 * prepares it asynchronously and starts on prepare, with completion moving to the next song. quit
 * releases the notification, the player and audio focus, and stops the service only when no
 * listener is registered. EventBus messages link it with video playback, favorites screens and the
 * sleep timer.
 */
package com.dorvivia.developer.free.music.online.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.MusicInfoBean;
import com.dorvivia.developer.free.music.online.listener.OnLocalMusicListener;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.model.loader.PlaylistLoader;
import com.dorvivia.developer.free.music.online.service.notification.MusicNotification;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends BaseMediaService implements
        OnLocalMusicListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Activities whose player panel is shown whenever a song loads and hidden when quit clears the
     * queue.
     */
    public final LinkedList<BaseSlidingPlayerActivity> mActivityList = new LinkedList<>();
    /**
     * Receives every state change; access is guarded by locking this list. Its emptiness decides
     * whether quit stops the service.
     */
    public final LinkedList<OnLocalMusicListener> mListenerList = new LinkedList<>();
    public AudioManager mAudioManager;
    public AudioFocusRequest mAudioFocusRequest;
    public MusicNotification mNotify;
    /**
     * Current song state, kept in step by the on* callbacks and replayed to new listeners by
     * onListen.
     */
    public MusicInfoBean mMusicInfo = new MusicInfoBean();
    public MediaPlayer mMediaPlayer;
    /**
     * Created on the main thread, where Android instantiates services; it runs the once-a-second
     * progress ticker, which removeCallbacksAndMessages(null) cancels in several places.
     */
    public Handler mHandler = new Handler();

    /**
     * On Android O and later this abandons the request built in initAudioFocus; earlier versions
     * abandon by listener. Failures are only logged.
     */
    private void abandonAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            } else {
                mAudioManager.abandonAudioFocus(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, but binding does not call onStartCommand, so
     * no playback starts from this alone.
     */
    public static void bindService(Activity activity,
                                   ServiceConnection serviceConnection) {
        Intent i = new Intent(activity, MusicService.class);
        activity.bindService(i, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Created lazily; releaseNotify nulls it so the next playAndSeek or onCreate builds a fresh
     * one.
     */
    private void createNotify() {
        if (mNotify == null) {
            mNotify = new MusicNotification();
            mNotify.init(this);
        }
    }

    /**
     * Before Android O only mAudioManager is set and mAudioFocusRequest stays null; the pre-O
     * branches elsewhere use the listener form instead.
     */
    private void initAudioFocus() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setOnAudioFocusChangeListener(this)
                    .build();
        }
    }

    /**
     * Publishes the new song before preparation finishes, with duration and position reset to 0
     * and favorite read from the database, so the UI switches immediately. Clearing error here is
     * what lets togglePlay resume normally after a failed song.
     */
    private void initDataBeforeLoading(LocalSongBean localSong) {
        mMusicInfo.id = localSong.id;
        mMusicInfo.title = localSong.title;
        mMusicInfo.artist = localSong.artistName;
        mMusicInfo.thumbUrl = localSong.getThumbUri().toString();
        mMusicInfo.duration = 0;
        mMusicInfo.currentMsec = 0;
        mMusicInfo.favorite = DBHelper.isSongInDefaultFolder(this, localSong);
        mMusicInfo.error = false;

        onSongId(mMusicInfo.id);
        onSongTitle(mMusicInfo.title, mMusicInfo.artist);
        onSongThumbUrl(mMusicInfo.thumbUrl);
        onDuration(mMusicInfo.duration);
        onCurrentMills(mMusicInfo.currentMsec);
        onFavorite(mMusicInfo.favorite);

        // Show the player panel
        for (BaseSlidingPlayerActivity activity : mActivityList) {
            activity.showPanel(false);
        }

        // Posted on every load, including the priming call from onCreate, which plays nothing.
        EventBus.getDefault().post(new MsgBean("loadNewSong", null));
    }

    /**
     * Brings a newly registered listener up to date with a single call of each callback.
     */
    private void onListen(OnLocalMusicListener listener) {
        listener.onStateChange(isPlaying());
        listener.onDuration(mMusicInfo.duration);
        listener.onCurrentMills(mMusicInfo.currentMsec);
        listener.onSongTitle(mMusicInfo.title, mMusicInfo.artist);
        listener.onSongId(mMusicInfo.id);
        listener.onSongThumbUrl(mMusicInfo.thumbUrl);
        listener.onFavorite(mMusicInfo.favorite);
        listener.onChangePlayMode();
    }

    /**
     * Shares the service monitor with playNext, playOrPause, seekTo and the rest. If focus is
     * denied, requestAudioFocus has already shown a toast and nothing changes; with no current
     * song it also returns early.
     */
    private synchronized void playAndSeek(final int seekTo) {
        if (!requestAudioFocus()) {
            return;
        }
        LocalSongBean localSong = MusicDataHolder.getCurrentSong();
        if (localSong == null) {
            return;
        }

        // Cancels the old progress ticker before the player is reset, so it cannot read a position
        // from a player being reloaded.
        mHandler.removeCallbacksAndMessages(null);
        createNotify();
        initDataBeforeLoading(localSong);

        if (mNotify != null) {
            mNotify.updateInfo(mMusicInfo);
        }
        // The existing player is reused through reset(); the three listeners below are installed
        // again on every load.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        } else {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            mMediaPlayer.setDataSource(MusicService.this, localSong.getFileUri());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Position reported is the requested seekTo, not one read back from the
                    // player; playSong passes 0, seekTo on a missing player passes the user's
                    // position.
                    mMediaPlayer.seekTo(seekTo);
                    mMediaPlayer.start();
                    onCurrentMills(seekTo);
                    onDuration(mMediaPlayer.getDuration());
                    onStateChange(true);
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Finishing a song advances the queue index and loads the next song through
                    // the same path.
                    playNext();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onStateChange(false);
                    MusicService.this.onError();
                    return true;
                }
            });
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync sets the error flag, so the next
            // togglePlay retries with playSong.
            e.printStackTrace();
            onError();
        }
    }

    private synchronized void playSong() {
        playAndSeek(0);
    }

    private void releaseNotify() {
        if (mNotify != null) {
            mNotify.stop();
            mNotify.release();
            mNotify = null;
        }
    }

    private void releasePlayer() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A player that stop() refused (e.g. idle after a failed load) is still released.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // Listeners and the notification are always told playback stopped, even when no player
            // existed.
            onStateChange(false);
        }
    }

    /**
     * Returns true only for AUDIOFOCUS_REQUEST_GRANTED; a missing manager, an exception, or any
     * other result (including delayed) shows the toast and returns false.
     */
    private boolean requestAudioFocus() {
        if (mAudioManager != null) {
            try {
                int result;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = mAudioManager.requestAudioFocus(mAudioFocusRequest);
                } else {
                    result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, R.string.audio_focus_denied, Toast.LENGTH_SHORT).show();
        return false;
    }

    public static void showSongs(Context context) {
        showSongs(context, null, 0);
    }

    /**
     * A null list keeps the current queue and index. startForegroundService then reaches
     * onStartCommand, which decides between resuming and loading.
     */
    public static void showSongs(Context context, List<LocalSongBean> songBeanList, int index) {
        if (songBeanList != null) {
            MusicDataHolder.setSongList(songBeanList, index);
        }
        PlaylistLoader.getInstance().cancelAll();
        ContextCompat.startForegroundService(context, new Intent(context, MusicService.class));
    }

    @Override
    public synchronized boolean isPlayerAppeared() {
        return mMediaPlayer != null;
    }

    @Override
    public synchronized boolean isPlaying() {
        try {
            // isPlaying() throws IllegalStateException on a player in a bad state; that case
            // counts as not playing.
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent or transient loss pauses; ducking and regaining focus are ignored, so
        // playback does not resume by itself after a transient loss.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                playOrPause(false);
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder();
    }

    @Override
    public void onChangePlayMode() {
        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onChangePlayMode();
            }
        }
    }

    @Override
    public void onCreate() {
        // super registers the media button receiver. If a song is already current, its info and
        // the panel are primed without starting playback.
        super.onCreate();
        initAudioFocus();
        createNotify();

        LocalSongBean localSong = MusicDataHolder.getCurrentSong();
        if (localSong != null) {
            initDataBeforeLoading(localSong);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onCurrentMills(long currentMsec) {
        mMusicInfo.currentMsec = currentMsec;
        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onCurrentMills(currentMsec);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The notification goes first, then the player, so the final onStateChange(false) finds no
        // notification to update.
        super.onDestroy();
        releaseNotify();
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDuration(long duration) {
        mMusicInfo.duration = duration;
        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onDuration(duration);
            }
        }
    }

    @Override
    public void onError() {
        mMusicInfo.error = true;
        mHandler.removeCallbacksAndMessages(null);
        Toast.makeText(this, R.string.cannot_play_this_song, Toast.LENGTH_SHORT).show();
        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onError();
            }
        }
    }

    @Override
    public void onFavorite(boolean favorite) {
        mMusicInfo.favorite = favorite;
        if (mNotify != null) {
            mNotify.updateFavoriteState(favorite);
        }

        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onFavorite(favorite);
            }
        }
    }

    @Override
    public void onSongId(String songId) {
        mMusicInfo.id = songId;
        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onSongId(songId);
            }
        }
    }

    @Override
    public void onSongThumbUrl(String thumbUrl) {
        mMusicInfo.thumbUrl = thumbUrl;

        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onSongThumbUrl(thumbUrl);
            }
        }
    }

    @Override
    public void onSongTitle(String title, String artist) {
        mMusicInfo.title = title;
        mMusicInfo.artist = artist;

        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onSongTitle(title, artist);
            }
        }
    }

    /**
     * If the current song is already loaded into the player, it resumes at its position; otherwise
     * video playback is stopped, the song loads from 0 and music becomes the latest media type,
     * which lets receiveNotifyBroadcast accept notification actions. A null intent or no current
     * song ends in quit, clearing the queue and panels only when the song list is empty.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocalSongBean localSong = MusicDataHolder.getCurrentSong();
        if (intent != null && localSong != null) {
            if (localSong.id.equals(mMusicInfo.id) &&
                    isPlayerAppeared()) {
                playOrPause(true);
            } else {
                // Stop video playback
                EventBus.getDefault().post(new MsgBean("quitVideo", null));
                playSong();
                SPHelper.setLatestPlayingMediaTypeMusic();
            }
        } else {
            quit(MusicDataHolder.getSongList().isEmpty());
        }
        // After the process is killed the system recreates the service with a null intent, which
        // lands in the quit branch.
        return START_STICKY;
    }

    @Override
    public void onStateChange(boolean isPlaying) {
        if (mNotify != null) {
            mNotify.updatePlaybackState(isPlaying);
        }
        // Stop any running progress updates before (re)starting them
        mHandler.removeCallbacksAndMessages(null);
        if (isPlaying) {
            // Each run reports the position and reposts itself 1000 ms later until removed, for
            // example 61500 then 62500 while playing.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCurrentMills(mMediaPlayer.getCurrentPosition());
                    mHandler.postDelayed(this, 1000L);
                }
            });
        }
        synchronized (mListenerList) {
            for (OnLocalMusicListener listener : mListenerList) {
                listener.onStateChange(isPlaying);
            }
        }
    }

    @Override
    public synchronized void playNext() {
        MusicDataHolder.nextIndex();
        playSong();
    }

    /**
     * Resuming needs audio focus; when denied the player stays paused. The finally block reports
     * the player's real state rather than the requested one, and any exception from the player is
     * reported through onError.
     */
    @Override
    public synchronized void playOrPause(boolean resume) {
        try {
            if (resume) {
                if (requestAudioFocus()) {
                    mMediaPlayer.start();
                }
            } else {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError();
        } finally {
            onStateChange(isPlaying());
        }
    }

    @Override
    public synchronized void playPrevious() {
        MusicDataHolder.previousIndex();
        playSong();
    }

    @Override
    public void quit() {
        quit(false);
    }

    /**
     * true also empties MusicDataHolder and hides every panel. The service stays alive while any
     * listener is registered, so a bound screen keeps it running.
     */
    public void quit(boolean hidePlayerPanel) {
        if (hidePlayerPanel) {
            MusicDataHolder.clear();
            for (BaseSlidingPlayerActivity activity : mActivityList) {
                activity.hidePanel();
            }
        }
        releaseNotify();
        releasePlayer();
        abandonAudioFocus();

        if (mListenerList.isEmpty()) {
            stopSelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitMusic(MsgBean msgBean) {
        if (msgBean.msg.equals("quitMusic")) {
            quit();
        }
    }

    @Override
    public boolean receiveNotifyBroadcast() {
        return SPHelper.isLatestPlayingMediaTypeMusic();
    }

    public void registerLocalMusicListener(OnLocalMusicListener listener) {
        // Replays the snapshot before adding, so the listener gets current state once and then
        // live updates.
        onListen(listener);
        synchronized (mListenerList) {
            mListenerList.add(listener);
        }
    }

    public void registerSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        synchronized (mActivityList) {
            mActivityList.add(activity);
        }
    }

    /**
     * With no player yet this loads the current song and starts it at msec; otherwise it only
     * moves the playhead.
     */
    public synchronized void seekTo(int msec) {
        try {
            if (mMediaPlayer == null) {
                playAndSeek(msec);
            } else {
                mMediaPlayer.seekTo(msec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized boolean toggleFavorite() {
        LocalSongBean musicBean = MusicDataHolder.getCurrentSong();
        if (musicBean == null) {
            return false;
        }
        // Returns the new state from the database, which is then pushed to the notification,
        // listeners and the two EventBus messages.
        boolean favorite = DBHelper.toggleSongInDefaultFolder(this, musicBean);
        onFavorite(favorite);

        EventBus.getDefault().post(new MsgBean("updateFavoriteSongInActivity", musicBean));
        EventBus.getDefault().post(new MsgBean("updateFavoriteSongInFolder", new Object[]{
                FolderBean.getDefaultFolder(this, false), musicBean
        }));
        return favorite;
    }

    @Override
    public synchronized void togglePlay() {
        // After a failed load, play restarts the song from 0 instead of resuming a player that
        // never prepared.
        if (mMusicInfo.error) {
            playSong();
        } else {
            playOrPause(!isPlaying());
        }
    }

    public void unregisterLocalMusicListener(OnLocalMusicListener listener) {
        synchronized (mListenerList) {
            mListenerList.remove(listener);
        }
    }

    public void unregisterSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteSong(MsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteSongInService")) {
            LocalSongBean songBean = (LocalSongBean) msgBean.obj;
            // Only the current song's favorite state is refreshed from the database; messages for
            // other songs are ignored.
            if (songBean.equals(MusicDataHolder.getCurrentSong())) {
                onFavorite(DBHelper.isSongInDefaultFolder(this, songBean));
            }
        }
    }

    public class MusicBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }
    }

}
