package com.dorvivia.developer.free.music.online.model.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's songs from the media store, sorted by title.
 */
public class SongLoader {
    // The setting ("ignore songs less than") names no length, so songs under 30 seconds are left out.
    public static final long IGNORE_DURATION_MS = 30 * 1000;

    public static List<LocalSongBean> getAllSongs(Context context) {
        // Rows the media store does not flag as music (IS_MUSIC 0) never appear here.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "!=0";
        String[] selectionArgs = null;
        if (SPHelper.isSettingIgnoreSongsLessThan()) {
            // DURATION is in milliseconds, so the bound argument is "30000" and a 29,999 ms song
            // is left out.
            selection += " AND " + MediaStore.Audio.Media.DURATION + ">=?";
            selectionArgs = new String[]{String.valueOf(IGNORE_DURATION_MS)};
        }
        return querySongs(context, selection, selectionArgs);
    }

    /**
     * Any audio row with this id, even a short one; EMPTY_SONG when there is none.
     */
    public static LocalSongBean getSongById(Context context, String id) {
        List<LocalSongBean> songs = querySongs(context, MediaStore.Audio.Media._ID + "=?", new String[]{id});
        // Only the first row is used; an unknown id gives EMPTY_SONG rather than null.
        return songs.isEmpty() ? LocalSongBean.EMPTY_SONG : songs.get(0);
    }

    private static List<LocalSongBean> querySongs(Context context, String selection, String[] selectionArgs) {
        List<LocalSongBean> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA},
                selection, selectionArgs, MediaStore.Audio.Media.TITLE);
        // The resolver gives null when no media store answers.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            // Index 4 (ALBUM_ID) and index 6 (DURATION) are read as longs; the others are read as
            // strings, in projection order.
            songs.add(new LocalSongBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getLong(4), cursor.getString(5), cursor.getLong(6),
                    cursor.getString(7)));
        }
        cursor.close();
        return songs;
    }
}
