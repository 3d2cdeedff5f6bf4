package com.dorvivia.developer.free.music.online.model.loader;

import android.content.Context;

import com.dorvivia.developer.free.music.online.bean.LocalAlbumBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the songs of SongLoader by album, so albums follow the same ignore setting; the album's
 * artist is that of its first song.
 */
public class AlbumLoader {

    public static List<LocalAlbumBean> getAllAlbums(Context context) {
        // Keyed by albumId in first-seen order. The sort is stable, so titles equal apart from
        // case keep the order of their first song.
        Map<Long, LocalAlbumBean> albums = new LinkedHashMap<>();
        for (LocalSongBean song : SongLoader.getAllSongs(context)) {
            LocalAlbumBean album = albums.get(song.albumId);
            if (album == null) {
                // The album id is the string form of albumId, which getAlbumById compares with.
                album = new LocalAlbumBean(String.valueOf(song.albumId), song.albumName, song.artistId, song.artistName);
                albums.put(song.albumId, album);
            }
            album.songs.add(song);
        }
        List<LocalAlbumBean> list = new ArrayList<>(albums.values());
        Collections.sort(list, (a, b) -> a.getTitle().compareToIgnoreCase(b.getTitle()));
        return list;
    }

    /**
     * Never null: an unknown id gives an empty album.
     */
    public static LocalAlbumBean getAlbumById(Context context, String id) {
        // Each lookup loads and groups all songs again.
        for (LocalAlbumBean album : getAllAlbums(context)) {
            if (album.getId().equals(id)) {
                return album;
            }
        }
        return new LocalAlbumBean();
    }
}
