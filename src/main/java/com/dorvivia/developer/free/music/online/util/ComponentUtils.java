/*
 * Tells whether this app's package is the first package of a running foreground process.
 */
package com.dorvivia.developer.free.music.online.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ComponentUtils {
    /**
     * Compares this app's package with the foreground package; when none is found the result is
     * "", which matches no package name, so the answer is false.
     */
    public static boolean isAppRunningForeground(Context context) {
        return context.getPackageName().equals(getRunningAppPackageName(context));
    }

    /**
     * The package of the process in the foreground, or "" when none is known.
     */
    public static String getRunningAppPackageName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is treated like an empty one: no foreground package.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The first process with foreground importance and a non-empty package list wins;
                // later ones are not checked.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null && process.pkgList.length > 0) {
                    return process.pkgList[0];
                }
            }
        }
        return "";
    }
}
