package com.obdatra.app.lib.util;

import android.content.Context;

public class SystemUtils {
    /**
     * The view id of that name in the app's resources, or 0 when there is none.
     */
    public static int getResidID(Context context, String name) {
        // The id is looked up by name at run time, so a renamed id gives 0, not a build error.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
