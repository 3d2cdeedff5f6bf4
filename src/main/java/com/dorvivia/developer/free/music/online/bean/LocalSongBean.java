/*
 * Holds one media-store song's fields, turns its album id and song id into the album-art and audio
 * content URIs, and travels between components as a Parcelable. The parcel constructor reads the
 * fields in the same order and types that writeToParcel writes them, so the two must be changed
 * together. EMPTY_SONG gives callers a non-null value to test against.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One song of the device's media store; songs are equal when their media store ids are.
 */
public class LocalSongBean implements Parcelable {
    /**
     * getThumbUri appends albumId to this base as a numeric path segment.
     */
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /** Returned by the loaders instead of null when no song matches. */
    public static final LocalSongBean EMPTY_SONG = new LocalSongBean("", "", "", "", 0, "", 0, "");

    /**
     * Kept as a string because getFileUri appends it as a path segment; equals and hashCode look
     * only at this field.
     */
    public String id;
    public String title;
    public String artistName;
    public String artistId;
    public long albumId;
    public String albumName;
    public long duration;
    public String data;

    public LocalSongBean() {
    }

    public LocalSongBean(String id, String title, String artistName, String artistId, long albumId,
                         String albumName, long duration, String data) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.artistId = artistId;
        this.albumId = albumId;
        this.albumName = albumName;
        this.duration = duration;
        this.data = data;
    }

    public Uri getThumbUri() {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    public Uri getFileUri() {
        // An id of "42" gives the external audio content URI with "/42" appended.
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, so two beans with the same id but different titles or paths count
        // as one song in sets and in list lookups such as indexOf.
        return obj instanceof LocalSongBean && id != null && id.equals(((LocalSongBean) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    protected LocalSongBean(Parcel in) {
        // Java evaluates arguments left to right, so the reads run in writeToParcel's order: four
        // strings, a long, a string, a long, a string.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong(),
                in.readString(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artistName);
        dest.writeString(artistId);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeLong(duration);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Parcelable requires this static field; Android uses it to rebuild beans and arrays of them
     * from a parcel.
     */
    public static final Creator<LocalSongBean> CREATOR = new Creator<LocalSongBean>() {
        @Override
        public LocalSongBean createFromParcel(Parcel in) {
            return new LocalSongBean(in);
        }

        @Override
        public LocalSongBean[] newArray(int size) {
            return new LocalSongBean[size];
        }
    };
}
