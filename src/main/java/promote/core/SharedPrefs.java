/*
 * Thin wrapper over the single private SharedPreferences file that holds all promotion state.
 */
package promote.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	public static SharedPreferences.Editor getEditor(Context context) {
		return context.getSharedPreferences("sdk_preference_", Context.MODE_PRIVATE).edit();
	}

	public static String getString(Context context, String key, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("sdk_preference_", Context.MODE_PRIVATE);
		if (prefs.contains(key)) {
			return prefs.getString(key, defaultValue);
		} else {
			return defaultValue;
		}
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(key, value);
		// commit writes synchronously and blocks the caller until the write finishes, unlike
		// apply.
		editor.commit();
	}

}
