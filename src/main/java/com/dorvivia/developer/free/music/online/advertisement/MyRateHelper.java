/*
 * Shows the rating dialog on every second call, counting calls in a shared preference under
 * CLICK_FAVORITE_BUTTON_TIMES so the count survives restarts.
 */
package com.dorvivia.developer.free.music.online.advertisement;

import android.app.Activity;

import com.dorvivia.developer.util.DonUse_PrefHelper;
import com.dorvivia.developer.util.RateHelper;

public class MyRateHelper {

    public static final String CLICK_FAVORITE_BUTTON_TIMES = "CLICK_FAVORITE_BUTTON_TIMES";

    public static void showRateDialog(final Activity activity) {
        RateHelper.showRateDialogStyle1(activity, new RateHelper.RateDialogListener() {
            @Override
            public void onDontRateClick() {
                DonUse_PrefHelper.setBoolean(activity, "donotshowrate", false);
            }

            @Override
            public void onRateClick() {
            }
        });
    }

    public static void showRateDialogIfNecessary(Activity activity) {
        int currentCount = DonUse_PrefHelper.getInt(activity, CLICK_FAVORITE_BUTTON_TIMES, 0);
        // From a fresh start, the first call finds 0 and stores 1; the second finds 1, shows the
        // dialog and resets the count to 0.
        if (currentCount >= 1) {
            showRateDialog(activity);
            DonUse_PrefHelper.setInt(activity, CLICK_FAVORITE_BUTTON_TIMES, 0);
        } else {
            DonUse_PrefHelper.setInt(activity, CLICK_FAVORITE_BUTTON_TIMES, currentCount + 1);
        }
    }
}
