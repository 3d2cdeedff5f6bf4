// Stand-in for the Umeng analytics service (not rebuilt): events are accepted and nothing is recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
