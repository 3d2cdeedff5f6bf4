/*
 * Stands in for the device's media store under Robolectric (host setup, not app code). Registered
 * with Robolectric.setupContentProvider(MediaStoreProvider.class, "media"), it answers the app's
 * queries, updates and deletes on content://media/{external,internal}/audio/media[/id] from the
 * audio rows added with addSong; both volumes share the rows. Selections may only be terms
 * "column =|!=|>= value" (value ? or a literal) joined by AND, the ones the app uses; sortOrder
 * may only be one column name.
 */
package host;

import static android.provider.MediaStore.Audio.Media.ALBUM;
import static android.provider.MediaStore.Audio.Media.ALBUM_ID;
import static android.provider.MediaStore.Audio.Media.ARTIST;
import static android.provider.MediaStore.Audio.Media.ARTIST_ID;
import static android.provider.MediaStore.Audio.Media.DATA;
import static android.provider.MediaStore.Audio.Media.DURATION;
import static android.provider.MediaStore.Audio.Media.IS_MUSIC;
import static android.provider.MediaStore.Audio.Media.IS_RINGTONE;
import static android.provider.MediaStore.Audio.Media.TITLE;
import static android.provider.MediaStore.Audio.Media._ID;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {_ID, TITLE, ARTIST, ARTIST_ID, ALBUM, ALBUM_ID, DURATION,
            DATA, IS_MUSIC, IS_RINGTONE};
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*(=|!=|>=)\\s*(\\S+)");

    private final List<ContentValues> mRows = new ArrayList<>();
    private long mNextId = 1;

    /**
     * Records an audio file that the run has made; rows with the same artist (album) name share its
     * id. Returns the row id, the last segment of the song's content uri.
     */
    public long addSong(String title, String artist, String album, long duration, String path) {
        long id = mNextId++;
        long artistId = id;
        long albumId = id;
        for (ContentValues row : mRows) {
            if (artist.equals(row.getAsString(ARTIST))) {
                artistId = row.getAsLong(ARTIST_ID);
            }
            if (album.equals(row.getAsString(ALBUM))) {
                albumId = row.getAsLong(ALBUM_ID);
            }
        }
        ContentValues row = new ContentValues();
        row.put(_ID, id);
        row.put(TITLE, title);
        row.put(ARTIST, artist);
        row.put(ARTIST_ID, artistId);
        row.put(ALBUM, album);
        row.put(ALBUM_ID, albumId);
        row.put(DURATION, duration);
        row.put(DATA, path);
        row.put(IS_MUSIC, 1);
        row.put(IS_RINGTONE, 0);
        mRows.add(row);
        return id;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        List<ContentValues> rows = select(uri, selection, selectionArgs);
        if (sortOrder != null) {
            // Values compare as strings, so numbers order by text ("10" before "9") and a null
            // value throws. The real store orders them in SQL instead.
            Collections.sort(rows, (a, b) -> a.getAsString(sortOrder).compareTo(b.getAsString(sortOrder)));
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = select(uri, selection, selectionArgs);
        for (ContentValues row : rows) {
            row.putAll(values);
        }
        return rows.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = select(uri, selection, selectionArgs);
        mRows.removeAll(rows);
        return rows.size();
    }

    /**
     * The app never inserts into the media store.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private List<ContentValues> select(Uri uri, String selection, String[] selectionArgs) {
        // An item uri (.../audio/media/<id>) narrows the rows to that id.
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : mRows) {
            if ((id == null || id.equals(row.getAsString(_ID))) && matches(row, selection, selectionArgs)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean matches(ContentValues row, String selection, String[] selectionArgs) {
        if (selection == null) {
            return true;
        }
        int arg = 0;
        for (String term : selection.split(" AND ")) {
            Matcher m = TERM.matcher(term.trim());
            if (!m.matches()) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            String column = m.group(1);
            String value = m.group(3).equals("?") ? selectionArgs[arg++] : m.group(3);
            boolean match;
            switch (m.group(2)) {
                case "=":
                    match = value.equals(row.getAsString(column));
                    break;
                case "!=":
                    // A null column counts as a match here. SQL treats NULL != value as not true
                    // and leaves the row out.
                    match = !value.equals(row.getAsString(column));
                    break;
                default:
                    match = row.getAsLong(column) >= Long.parseLong(value);
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }
}
