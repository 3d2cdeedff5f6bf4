/*
 * Holds one media-store album with its songs and passes it between components as a Parcelable.
 * Equality and hashing use only the id, so two instances with equal ids match in lists and hash
 * sets whatever songs they hold.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the device's media store with its songs; albums are equal when their ids are.
 */
public class LocalAlbumBean implements Parcelable {
    private String id;
    private String title;
    private String artistId;
    private String artistName;
    /**
     * Starts empty, so getSongCount and safeGetFirstSong work without a null check; the Parcel
     * constructor replaces this list.
     */
    public List<LocalSongBean> songs = new ArrayList<>();

    public LocalAlbumBean() {
    }

    public LocalAlbumBean(String id, String title, String artistId, String artistName) {
        this.id = id;
        this.title = title;
        this.artistId = artistId;
        this.artistName = artistName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getSongCount() {
        return songs.size();
    }

    /**
     * Never null: an album without songs gives LocalSongBean.EMPTY_SONG.
     */
    @NonNull
    public LocalSongBean safeGetFirstSong() {
        return songs.isEmpty() ? LocalSongBean.EMPTY_SONG : songs.get(0);
    }

    @Override
    public boolean equals(Object obj) {
        // A null id never matches, not even another album whose id is also null.
        return obj instanceof LocalAlbumBean && id != null && id.equals(((LocalAlbumBean) obj).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals.
        return id == null ? 0 : id.hashCode();
    }

    protected LocalAlbumBean(Parcel in) {
        // The reads follow writeToParcel's order: id, title, artistId and artistName as strings,
        // then the song list.
        this(in.readString(), in.readString(), in.readString(), in.readString());
        songs = in.createTypedArrayList(LocalSongBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artistId);
        dest.writeString(artistName);
        dest.writeTypedList(songs);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single albums and arrays of them.
     */
    public static final Creator<LocalAlbumBean> CREATOR = new Creator<LocalAlbumBean>() {
        @Override
        public LocalAlbumBean createFromParcel(Parcel in) {
            return new LocalAlbumBean(in);
        }

        @Override
        public LocalAlbumBean[] newArray(int size) {
            return new LocalAlbumBean[size];
        }
    };
}
