/*
 * Builds the artist list by grouping AlbumLoader's albums under their artist id, then sorts the
 * artists by name, ignoring case. getArtistById rebuilds the whole list and scans it, so each
 * lookup reads all albums again.
 */
package com.dorvivia.developer.free.music.online.model.loader;

import android.content.Context;

import com.dorvivia.developer.free.music.online.bean.LocalAlbumBean;
import com.dorvivia.developer.free.music.online.bean.LocalArtistBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the albums of AlbumLoader by their artist id.
 */
public class ArtistLoader {

    public static List<LocalArtistBean> getAllArtists(Context context) {
        // LinkedHashMap keeps each artist's albums in the order AlbumLoader returns them, which is
        // sorted by title.
        Map<String, LocalArtistBean> artists = new LinkedHashMap<>();
        for (LocalAlbumBean album : AlbumLoader.getAllAlbums(context)) {
            LocalArtistBean artist = artists.get(album.getArtistId());
            if (artist == null) {
                // The artist is created empty; only the albums are added here.
                artist = new LocalArtistBean();
                artists.put(album.getArtistId(), artist);
            }
            artist.albums.add(album);
        }
        List<LocalArtistBean> list = new ArrayList<>(artists.values());
        Collections.sort(list, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return list;
    }

    /**
     * Never null: an unknown id gives an artist without albums.
     */
    public static LocalArtistBean getArtistById(Context context, String id) {
        // A linear scan over a freshly built list; the first artist whose id equals the given id
        // is returned.
        for (LocalArtistBean artist : getAllArtists(context)) {
            if (artist.getId().equals(id)) {
                return artist;
            }
        }
        return new LocalArtistBean();
    }
}
