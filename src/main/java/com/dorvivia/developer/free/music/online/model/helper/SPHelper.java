/*
 * Static wrapper around the application's default SharedPreferences. It stores one-shot first-time
 * flags, refresh timestamps, the last playing media type and indices, play mode, sleep timer
 * length, a player position and two boolean settings. init must run with the Application before
 * any other method, because every getter and setter dereferences the shared sPreferences field and
 * would throw while it is still null. Each setter opens its own editor and calls apply, so later
 * getters see the value at once while the disk write happens in the background. Each getter
 * supplies its own default for keys never written.
 */
package com.dorvivia.developer.free.music.online.model.helper;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public final class SPHelper {

    /**
     * Null until init runs; it is public and non-final, so assigning it elsewhere changes the
     * store behind every method here.
     */
    public static SharedPreferences sPreferences;

    /**
     * Keys for one-shot flags: each reads true until its matching not... method stores false, and
     * no method in this class stores true again.
     */
    public static final String FIRST_CHOOSE_INTERESTS = "firstChooseInterests";
    public static final String FIRST_CLICK_GENRES_INTERESTS = "firstClickGenresInterests";
    public static final String FIRST_PROMPT_LOCAL_SONG = "firstPromptLocalSong";
    public static final String FIRST_OPEN_APP = "firstOpenApp";

    /**
     * Keys for millisecond wall-clock timestamps; the getters return 0 for a key never written.
     */
    public static final String LATEST_RECOMMEND_VIDEOS_TIME = "latestRecommendVideosTime";
    public static final String LATEST_RECOMMEND_PLAYLISTS_TIME = "latestRecommendPlaylistsTime";
    public static final String LATEST_RECOMMEND_ARTISTS_TIME = "latestRecommendArtistsTime";
    public static final String LATEST_REFRESH_GENRES_NEW_RELEASE_TIME = "latestRefreshGenresNewReleaseTime";
    public static final String LATEST_PLAYING_MEDIA_TYPE = "latestPlayingMediaType";
    public static final String LATEST_PLAYING_MUSIC_INDEX = "latestPlayingMusicIndex";
    public static final String LATEST_PLAYING_VIDEO_INDEX = "latestPlayingVideoIndex";

    /**
     * Keys whose stored defaults are chosen by their getters, for example 30 for the sleep timer
     * and PLAY_MODE_LIST_LOOP for the play mode.
     */
    public static final String SLEEP_TIMER_MINUTE = "sleepTimerMinute";
    public static final String PLAY_MODE = "playMode";
    /**
     * Values stored under PLAY_MODE; setPlayMode accepts any int without checking, so callers must
     * pass one of these three.
     */
    public static final int PLAY_MODE_LIST_LOOP = 0;
    public static final int PLAY_MODE_SINGLE_LOOP = 1;
    public static final int PLAY_MODE_SHUFFLE = 2;

    /**
     * Pixel coordinates are not implied; the pair is simply two ints written together by
     * setYoutubePlayerPos.
     */
    public static final String PLAYER_POS_X = "playerPosX";
    public static final String PLAYER_POS_Y = "playerPosY";

    public static final String CREATE_ONLINE_FOLDER_AS_DEFAULT_TYPE = "createOnlineFolderAsDefaultType";

    public static final String SETTING_IGNORE_SONGS_LESS_THAN = "settingIgnoreSongsLessThan";


    public static void init(@NonNull Application application) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Stamps System.currentTimeMillis(). Before the first call the matching getter returns 0, so
     * an elapsed-time check against it sees a gap as large as the whole epoch.
     */
    public static void setLatestRecommendArtistsTime() {
        sPreferences.edit().putLong(LATEST_RECOMMEND_ARTISTS_TIME, System.currentTimeMillis()).apply();
    }

    public static void setLatestRecommendPlaylistsTime() {
        sPreferences.edit().putLong(LATEST_RECOMMEND_PLAYLISTS_TIME, System.currentTimeMillis()).apply();
    }

    public static void setLatestRecommendVideosTime() {
        sPreferences.edit().putLong(LATEST_RECOMMEND_VIDEOS_TIME, System.currentTimeMillis()).apply();
    }

    public static void setLatestRefreshGenresNewReleaseTime() {
        sPreferences.edit().putLong(LATEST_REFRESH_GENRES_NEW_RELEASE_TIME, System.currentTimeMillis()).apply();
    }

    // media type: 1 = music, 0 = video
    public static void setLatestPlayingMediaTypeMusic() {
        // The getters compare against these exact ints, so changing 1 or 0 here must be matched in
        // isLatestPlayingMediaTypeMusic and isLatestPlayingMediaTypeVideo.
        sPreferences.edit().putInt(LATEST_PLAYING_MEDIA_TYPE, 1).apply();
    }

    public static void setLatestPlayingMediaTypeVideo() {
        sPreferences.edit().putInt(LATEST_PLAYING_MEDIA_TYPE, 0).apply();
    }

    /**
     * Stores the raw position with no bounds check against any list.
     */
    public static void setLatestPlayingMusicIndex(int pos) {
        sPreferences.edit().putInt(LATEST_PLAYING_MUSIC_INDEX, pos).apply();
    }

    public static void setLatestPlayingVideoIndex(int pos) {
        sPreferences.edit().putInt(LATEST_PLAYING_VIDEO_INDEX, pos).apply();
    }

    public static long getLatestRecommendArtistsTime() {
        return sPreferences.getLong(LATEST_RECOMMEND_ARTISTS_TIME, 0);
    }

    public static long getLatestRecommendPlaylistsTime() {
        return sPreferences.getLong(LATEST_RECOMMEND_PLAYLISTS_TIME, 0);
    }

    public static long getLatestRecommendVideosTime() {
        return sPreferences.getLong(LATEST_RECOMMEND_VIDEOS_TIME, 0);
    }

    public static long getLatestRefreshGenresNewReleaseTime() {
        return sPreferences.getLong(LATEST_REFRESH_GENRES_NEW_RELEASE_TIME, 0);
    }

    public static boolean isLatestPlayingMediaTypeMusic() {
        // The -1 default makes both this and isLatestPlayingMediaTypeVideo return false until one
        // of the media-type setters has run, so a fresh install reports neither type.
        return sPreferences.getInt(LATEST_PLAYING_MEDIA_TYPE, -1) == 1;
    }

    public static boolean isLatestPlayingMediaTypeVideo() {
        return sPreferences.getInt(LATEST_PLAYING_MEDIA_TYPE, -1) == 0;
    }

    public static int getLatestPlayingMusicIndex() {
        // Returns 0 when never stored, which is indistinguishable from a saved index of 0.
        return sPreferences.getInt(LATEST_PLAYING_MUSIC_INDEX, 0);
    }

    public static int getLatestPlayingVideoIndex() {
        return sPreferences.getInt(LATEST_PLAYING_VIDEO_INDEX, 0);
    }


    public static void setPlayMode(int mode) {
        sPreferences.edit().putInt(PLAY_MODE, mode).apply();
    }

    public static int getPlayMode() {
        // Falls back to list loop when no mode has been saved.
        return sPreferences.getInt(PLAY_MODE, PLAY_MODE_LIST_LOOP);
    }


    public static boolean isFirstChooseInterests() {
        // True until notFirstChooseInterests stores false.
        return sPreferences.getBoolean(FIRST_CHOOSE_INTERESTS, true);
    }

    public static void notFirstChooseInterests() {
        sPreferences.edit().putBoolean(FIRST_CHOOSE_INTERESTS, false).apply();
    }

    public static boolean isFirstClickGenresInterests() {
        return sPreferences.getBoolean(FIRST_CLICK_GENRES_INTERESTS, true);
    }

    public static void notFirstClickGenresInterests() {
        sPreferences.edit().putBoolean(FIRST_CLICK_GENRES_INTERESTS, false).apply();
    }

    public static boolean isFirstPromptLocalSong() {
        return sPreferences.getBoolean(FIRST_PROMPT_LOCAL_SONG, true);
    }

    public static void notFirstPromptLocalSong() {
        sPreferences.edit().putBoolean(FIRST_PROMPT_LOCAL_SONG, false).apply();
    }

    public static void setSleepTimerMinute(int minute) {
        sPreferences.edit().putInt(SLEEP_TIMER_MINUTE, minute).apply();
    }

    public static int getSleepTimerMinute() {
        // Defaults to 30 minutes when the user has never chosen a value.
        return sPreferences.getInt(SLEEP_TIMER_MINUTE, 30);
    }


    public static boolean isFirstOpenApp() {
        return sPreferences.getBoolean(FIRST_OPEN_APP, true);
    }

    public static void notFirstOpenApp() {
        sPreferences.edit().putBoolean(FIRST_OPEN_APP, false).apply();
    }


    public static void setYoutubePlayerPos(int x, int y) {
        // Both coordinates are put on one editor, so a single apply writes them together rather
        // than as two separate saves.
        sPreferences.edit().putInt(PLAYER_POS_X, x).putInt(PLAYER_POS_Y, y).apply();
    }

    /**
     * The caller supplies the fallback, since nothing is stored under these keys until
     * setYoutubePlayerPos first runs.
     */
    public static int getYoutubePlayerPosX(int defaultValue) {
        return sPreferences.getInt(PLAYER_POS_X, defaultValue);
    }

    public static int getYoutubePlayerPosY(int defaultValue) {
        return sPreferences.getInt(PLAYER_POS_Y, defaultValue);
    }


    public static void setCreateOnlineFolderAsDefaultType(boolean is) {
        sPreferences.edit().putBoolean(CREATE_ONLINE_FOLDER_AS_DEFAULT_TYPE, is).apply();
    }

    public static boolean isCreateOnlineFolderAsDefaultType() {
        // Defaults to true when never set.
        return sPreferences.getBoolean(CREATE_ONLINE_FOLDER_AS_DEFAULT_TYPE, true);
    }


    public static void setSettingIgnoreSongsLessThan(boolean is) {
        sPreferences.edit().putBoolean(SETTING_IGNORE_SONGS_LESS_THAN, is).apply();
    }

    public static boolean isSettingIgnoreSongsLessThan() {
        // Defaults to true, so this setting is on until explicitly turned off.
        return sPreferences.getBoolean(SETTING_IGNORE_SONGS_LESS_THAN, true);
    }
}
