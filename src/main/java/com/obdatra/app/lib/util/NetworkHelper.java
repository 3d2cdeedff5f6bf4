/*
 * Reports whether a network connection is available by passing the context on to
 * ConfigLoader.isNetworkAvailable.
 */
package com.obdatra.app.lib.util;

import android.content.Context;

import promote.core.ConfigLoader;

public class NetworkHelper {
    public static boolean isNetworkConnected(Context context) {
        return ConfigLoader.isNetworkAvailable(context);
    }
}
