/*
 * Leaves the app from an activity, optionally via the home screen, and checks installed packages
 * through ConfigLoader.
 */
package com.obdatra.app.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import promote.core.ConfigLoader;

public class AppUtil {
    /**
     * Finishes the activity; with toHome the launcher is brought to the front first.
     */
    public static void exit(Activity activity, boolean toHome) {
        if (toHome) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is set because the home screen runs in its own task, outside this
            // activity's.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);
        }
        activity.finish();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return ConfigLoader.isPackageInstalled(context, packageName);
    }
}
