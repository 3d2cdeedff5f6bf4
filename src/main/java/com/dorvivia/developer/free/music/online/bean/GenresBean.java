/*
 * Holds a genre's id, title and playlists, and treats two genres as equal when their non-null ids
 * match.
 */
package com.dorvivia.developer.free.music.online.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GenresBean {
    public String id;
    public String title;

    /**
     * Gson reads the list from either "genresList" or "genres" and writes it back as "genresList".
     */
    @SerializedName(value = "genresList", alternate = "genres")
    public List<PlaylistBean> genresList = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GenresBean) {
            String mid = ((GenresBean) obj).id;
            return mid != null && id != null && id.equals(mid);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
