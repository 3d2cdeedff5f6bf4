/*
 * Groups local albums under one artist and derives everything else from that list. The name and id
 * come from the first album, while counts and songs are summed or concatenated across all albums.
 * Only the album list is parceled, and equality and hashing depend on that list alone, so two
 * beans with equal album lists are interchangeable.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LocalArtistBean implements Parcelable {
    public static final Creator<LocalArtistBean> CREATOR = new Creator<LocalArtistBean>() {
        public LocalArtistBean createFromParcel(Parcel parcel) {
            return new LocalArtistBean(parcel);
        }

        public LocalArtistBean[] newArray(int size) {
            return new LocalArtistBean[size];
        }
    };
    /**
     * Album order matters, because the first entry supplies the artist name and id.
     */
    public List<LocalAlbumBean> albums = new ArrayList<>();

    public int describeContents() {
        return 0;
    }

    public static final String BASE_IMAGE_URL = "http://ws.audioscrobbler.com/2.0?format=json&autocorrect=1&api_key=YOUR_API_KEY&method=artist.getinfo&artist=";

    public LocalArtistBean(Parcel parcel) {
        // Must mirror writeToParcel, which writes only this typed list.
        albums = parcel.createTypedArrayList(LocalAlbumBean.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.albums);
    }

    public LocalArtistBean() {
    }

    /**
     * Copies the given albums into the list this bean already owns instead of keeping the caller's
     * list.
     */
    public LocalArtistBean(@NonNull List<LocalAlbumBean> list) {
        this.albums.addAll(list);
    }

    public String getName() {
        return safeGetFirstAlbum().getArtistName();
    }

    public String getId() {
        return safeGetFirstAlbum().getArtistId();
    }

    /**
     * Adds up each album's own song count, which gives zero when there are no albums.
     */
    public int getSongCount() {
        int totalSongCount = 0;
        for (LocalAlbumBean album : this.albums) {
            totalSongCount += album.getSongCount();
        }
        return totalSongCount;
    }

    public int getAlbumCount() {
        return this.albums.size();
    }

    @SuppressLint("DefaultLocale")
    public boolean isUnknownName() {
        String name = getName();
        if (!TextUtils.isEmpty(name)) {
            String trim = name.trim();
            if (TextUtils.isEmpty(trim)) {
                return false;
            }
            trim = trim.toLowerCase();
            if (trim.equals("unknown") || trim.equals("<unknown>")) {
                return true;
            }
            return false;
        }
        return false;
    }

    @NonNull
    public LocalAlbumBean safeGetFirstAlbum() {
        if (this.albums.isEmpty()) {
            return new LocalAlbumBean();
        }
        return this.albums.get(0);
    }

    @NonNull
    public List<LocalSongBean> getSongs() {
        List<LocalSongBean> songs = new ArrayList<>();
        for (LocalAlbumBean localAlbumBean : this.albums) {
            songs.addAll(localAlbumBean.songs);
        }
        return songs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a LocalArtistBean even when
        // it holds the same albums.
        if (obj == null || LocalArtistBean.class != obj.getClass()) {
            return false;
        }
        LocalArtistBean artistBean = (LocalArtistBean) obj;
        if (this.albums == null) {
            if (artistBean.albums != null) {
                return false;
            }
        } else if (!this.albums.equals(artistBean.albums)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.albums != null ? this.albums.hashCode() : 0;
    }

}
