/*
 * Thin wrappers over Umeng's MobclickAgent for event reporting, plus one-line helpers for showing
 * short Snackbar and Toast messages. The overloads without a Context use the application context
 * from ConfigApplication and drop the event silently when it is null.
 */
package com.obdatra.app.lib.promote;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.umeng.analytics.MobclickAgent;

import promote.core.ConfigApplication;
import promote.core.PromoteCoreUtil;

public class Analytics {
    public static void sendEvent(Context c, String id) {
        MobclickAgent.onEvent(c, id);
    }

    public static void sendEvent(Context c, String id, String label) {
        MobclickAgent.onEvent(c, id, label);
    }

    public static void sendEvent(String id) {
        if (ConfigApplication.getContext() != null)
            MobclickAgent.onEvent(ConfigApplication.getContext(), id);
    }

    public static void sendEvent(String id, String label) {
        if (ConfigApplication.getContext() != null)
            MobclickAgent.onEvent(ConfigApplication.getContext(), id, label);
    }

    /**
     * The label joins the two parts with an underscore, so "home" and "click" are sent as
     * "home_click".
     */
    public static void sendPromoteData(Context c, String eventId, String baseEvent,
                                       String detailEvent) {
        PromoteCoreUtil.getConfigDataVersion(c);
        MobclickAgent.onEvent(c, eventId, baseEvent + "_" + detailEvent);
    }

    public static void snackShow(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Formats as "prefix -> msg"; the four-argument form gives "prefix msgX -> msg".
     */
    public static void snackShow(View v, String prefix, String msg) {
        Snackbar.make(v, prefix + " -> " + msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void snackShow(View v, String prefix, String msgX, String msg) {
        Snackbar.make(v, prefix + " " + msgX + " -> " + msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows a short toast; the overloads use the same arrow format as snackShow.
     */
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String prefix, String msg) {
        Toast.makeText(context, prefix + " -> " + msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String prefix, String msgX, String msg) {
        Toast.makeText(context, prefix + " " + msgX + " -> " + msg, Toast.LENGTH_SHORT).show();
    }
}
