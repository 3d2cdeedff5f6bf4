/*
 * Callbacks for local playback: play mode, play state, duration and position in milliseconds,
 * errors, favourite status and current song details.
 */
package com.dorvivia.developer.free.music.online.listener;

public interface OnLocalMusicListener {

    void onChangePlayMode();

    void onStateChange(boolean state);

    void onDuration(long mills);

    void onCurrentMills(long mills);

    void onError();

    void onFavorite(boolean favorite);

    void onSongId(String id);

    void onSongThumbUrl(String url);

    void onSongTitle(String title, String author);
}
