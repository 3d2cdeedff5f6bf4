/*
 * Three separate helpers for local audio files: remove a file's row from the Android media store,
 * mark a song as the system ringtone, and open a share chooser for a song's file.
 */
package com.dorvivia.developer.free.music.online.model.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;

import java.io.File;

// Normal music related operations
public class MusicDataHelper {

    // Remove a file's entry from the media store.
    public static void deleteFromMediaStore(Context context, File file) {
        // Rows are matched on the DATA column equal to the absolute path; getContentUriForPath
        // picks the media store volume for that path. Only the media store row is deleted; the
        // file on disk is not touched here.
        String absolutePath = file.getAbsolutePath();
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(absolutePath);
        context.getContentResolver().delete(contentUri,
                MediaStore.MediaColumns.DATA + "=?", new String[]{absolutePath});
    }

    // Set a song as the current ring tone.
    public static void setSongAsRingtone(Context context, LocalSongBean song) {
        try {
            // Without the write-settings permission, the method only asks for it and returns; the
            // caller has to call again once it is granted.
            if (PermissionHelper.hasWriteSettingPermission(context)) {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = song.getFileUri();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                // Flags the song's media row as a ringtone before checking that the row exists, so
                // the flag can be set even when the system setting is not changed.
                resolver.update(uri, values, null, null);

                // The ringtone setting is written and success is shown only when a row with
                // song.id is found in the external audio store.
                Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, MediaStore.MediaColumns._ID + "=?", new String[]{song.id}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Settings.System.putString(resolver, Settings.System.RINGTONE, uri.toString());
                        Toast.makeText(context, R.string.set_as_ringtone_successfully, Toast.LENGTH_SHORT).show();
                    }
                    cursor.close();
                }
            } else {
                PermissionHelper.requestWriteSettingsPermission(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.set_as_ringtone_failed, Toast.LENGTH_SHORT).show();
        }
    }

    // Share the specified song.
    public static void shareSong(Context context, LocalSongBean song) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + song.data));
        intent.setType("audio/*");
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_via));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Sends the chooser through a PendingIntent; if that is cancelled, it starts the
            // chooser directly.
            PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(chooser);
        }
    }
}
