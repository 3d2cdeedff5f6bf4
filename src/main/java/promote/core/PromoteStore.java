/*
 * Persists promotion state through SharedPrefs: the raw config JSON last parsed successfully, and
 * for each placement flag a comma-separated list of promote indexes already shown. Each flag has
 * its own key, so placements rotate independently.
 */
package promote.core;

import android.content.Context;

public class PromoteStore {
	public static String getWholeOnline(Context context) {
		return SharedPrefs.getString(context, "WHOLE_ONLINE", null);
	}

	public static void setWholeOnline(Context context, String data) {
		SharedPrefs.putString(context, "WHOLE_ONLINE", data);
	}


	/**
	 * Every placement flag in ProType order; adFlags is the subset without ICON1 and EXIT.
	 */
	public static final int[] allFlags = {ProType.PROMOTE_FLAG_ENTER, ProType.PROMOTE_FLAG_INSERT,
			ProType.PROMOTE_FLAG_BANNER, ProType.PROMOTE_FLAG_ICON1, ProType.PROMOTE_FLAG_EXIT, ProType.PROMOTE_FLAG_CUSTOM};

	public static final int[] adFlags = {ProType.PROMOTE_FLAG_ENTER,
			ProType.PROMOTE_FLAG_INSERT, ProType.PROMOTE_FLAG_BANNER, ProType.PROMOTE_FLAG_CUSTOM};


	/**
	 * Unknown flags use the enter key, matching getPromoteElement's fallback; an empty string, not
	 * null, is returned when nothing was stored.
	 */
	public static String getShowedInd (Context context, int flag) {
		String key = "ENTER_SHOWED_IND";
		switch (flag) {
			case ProType.PROMOTE_FLAG_BANNER:
				key = "BANNER_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_ENTER:
				key = "ENTER_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_EXIT:
				key = "EXIT_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_ICON1:
				key = "ICON1_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_INSERT:
				key = "INSERT_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_CUSTOM:
				key = "CUSTOM_SHOWED_IND";
				break;
		}
		return SharedPrefs.getString(context, key, "");
	}


	/**
	 * Must map flags to keys exactly as getShowedInd does, or stored lists would not be read back.
	 */
	public static void setShowedInd (Context context, int flag, String data) {
		String key = "ENTER_SHOWED_IND";

		switch (flag) {
			case ProType.PROMOTE_FLAG_BANNER:
				key = "BANNER_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_ENTER:
				key = "ENTER_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_EXIT:
				key = "EXIT_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_ICON1:
				key = "ICON1_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_INSERT:
				key = "INSERT_SHOWED_IND";
				break;
			case ProType.PROMOTE_FLAG_CUSTOM:
				key = "CUSTOM_SHOWED_IND";
				break;
		}

		SharedPrefs.putString(context, key, data);
	}

}
