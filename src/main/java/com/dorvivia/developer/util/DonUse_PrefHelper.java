/*
 * Wraps one private SharedPreferences file with static setters and getters for boolean, int, long
 * and String values. Each setter gets a fresh editor from getEditor, writes one key and commits
 * synchronously, so the value is stored before the method returns. Each getter looks the file up
 * again and returns the caller's default when the key is absent. No state is held in the class
 * between calls.
 */
package com.dorvivia.developer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DonUse_PrefHelper {
    /**
     * Every method uses this one file name, so all callers share one key space, and writing a key
     * with a second type replaces the first value.
     */
    public static final String PREFERENCE_NAME = "_preference_";

    /**
     * Returns a new editor on each call; its changes take effect only once commit or apply runs,
     * which each setter here does itself.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.edit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor e = getEditor(context);
        e.putBoolean(key, value);
        // commit writes on the calling thread and returns a success flag, which is not passed back
        // to the caller.
        e.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // An absent key yields defValue. If the key holds another type, the typed getter throws
        // ClassCastException rather than returning defValue.
        if (pref.contains(key)) {
            return pref.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor e = getEditor(context);
        e.putInt(key, value);
        e.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Same contains guard as getBoolean, so an absent key yields defValue.
        if (pref.contains(key)) {
            return pref.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor e = getEditor(context);
        e.putLong(key, value);
        e.commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref.contains(key)) {
            return pref.getLong(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor e = getEditor(context);
        // Passing null to putString removes the key, so a later getString returns defValue.
        e.putString(key, value);
        e.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref.contains(key)) {
            return pref.getString(key, defValue);
        } else {
            return defValue;
        }
    }
}
