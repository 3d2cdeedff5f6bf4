// Replacement for SnappyDB (its native store cannot load on this host), written from this app's callers.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {
    /** The store is a folder in the app's files dir, one file per key. */
    public static DB open(Context context) throws SnappydbException {
        return new DB(new File(context.getFilesDir(), "snappydb"));
    }
}
