/*
 * Shows a prompt asking the user to rate the app, and uses one boolean preference,
 * DO_NOT_SHOW_RATE, to stop it from appearing again. Both dialog methods return false without
 * showing anything when the flag is set, the activity is finishing or NetworkHelper reports no
 * connection, and true otherwise. Style 1 builds a custom layout with two buttons, while style 2
 * uses plain positive and negative actions. Choosing to rate goes through startRate, which sets
 * the flag and opens the store page, and an optional RateDialogListener is told which choice was
 * made.
 */
package com.dorvivia.developer.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivia.developer.R;
import com.obdatra.app.lib.util.NetworkHelper;

public class RateHelper {

    /**
     * Key in DonUse_PrefHelper's shared file; once true, both dialogs stop appearing, and nothing
     * here sets it back to false.
     */
    public static final String DO_NOT_SHOW_RATE = "donotshowrate";

    /**
     * An absent flag defaults to false, so a fresh install counts as not rated.
     */
    public static boolean isRated(Context context) {
        if (DonUse_PrefHelper.getBoolean(context, DO_NOT_SHOW_RATE, false)) {
            return true;
        }
        return false;
    }
    public static void setRate(Context context) {
        DonUse_PrefHelper.setBoolean(context, DO_NOT_SHOW_RATE, true);
    }
    /**
     * Called after the dialog is dismissed; a listener is optional, since every call site checks
     * for null.
     */
    public interface RateDialogListener {
        void onRateClick();
        void onDontRateClick();
    }

    public static boolean showRateDialogStyle1(final Activity activity, final RateDialogListener rateListener) {
        if (isRated(activity) || activity.isFinishing() || !NetworkHelper.isNetworkConnected(activity)) {
            return false;
        }
        final MaterialDialog rateDialog = new MaterialDialog.Builder(activity)
                .title(R.string.vtitle)
                .customView(R.layout.dialog_rate, true)
                .build();
        // The dialog_rate layout must contain btnRateGo and btnRateNo; getCustomView returns the
        // inflated layout once build has run.
        Button btnRateGo = rateDialog.getCustomView().findViewById(R.id.btnRateGo);
        btnRateGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRate(activity);
                rateDialog.dismiss();
                if (rateListener != null)
                    rateListener.onRateClick();
            }
        });
        Button btnRateNo = rateDialog.getCustomView().findViewById(R.id.btnRateNo);
        btnRateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In style 1 only this button and the rate button set the flag; closing the dialog
                // any other way leaves it unset, so the prompt can show again.
                DonUse_PrefHelper.setBoolean(activity, DO_NOT_SHOW_RATE, true);
                rateDialog.dismiss();
                if (rateListener != null)
                    rateListener.onDontRateClick();
            }
        });
        // The finishing check is repeated just before show, and any exception from show is printed
        // rather than thrown, so the method still returns true.
        try {
            if (!activity.isFinishing()) {
                rateDialog.setCanceledOnTouchOutside(false);
                rateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same as the two-argument form with no listener.
     */
    public static boolean showRateDialogStyle2(final Activity activity){
        return showRateDialogStyle2(activity, null);
    }
    public static boolean showRateDialogStyle2(final Activity activity, final RateDialogListener rateListener) {
        if (activity.isFinishing() || isRated(activity) || !NetworkHelper.isNetworkConnected(activity)) {
            return false;
        }

        new MaterialDialog.Builder(activity).title(R.string.vtitle)
                .content(R.string.vdes)
                .negativeText(R.string.vno)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.vyes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startRate(activity);
                        dialog.dismiss();
                        if (rateListener != null)
                            rateListener.onRateClick();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (rateListener != null)
                            rateListener.onDontRateClick();
                    }
                })
                .show();
        // Unlike style 1, the flag is set as soon as the dialog is shown, so it is offered only
        // once whatever the user picks.
        DonUse_PrefHelper.setBoolean(activity, DO_NOT_SHOW_RATE, true);
        return true;
    }

    public static void startRate(Context activity) {
        try {
            DonUse_PrefHelper.setBoolean(activity, DO_NOT_SHOW_RATE, true);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException ex) {
        }
    }
}
