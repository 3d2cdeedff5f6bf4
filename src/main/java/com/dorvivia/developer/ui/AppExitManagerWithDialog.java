/*
 * Shows an exit dialog listing up to six promoted apps, optionally preceded by an interstitial ad.
 * One shared instance, from getInstance, holds the current activity, the exit-to-home flag and the
 * interstitial. exitApp(Activity) or exitAppToHome(Activity) store the first two, then show the
 * interstitial if it is loaded, or the dialog if not. enableExitInters must run first for the ad
 * path; its close callback re-enters the same choice. The dialog's exit button passes the stored
 * flag to AppUtil.exit.
 */
package com.dorvivia.developer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.developer.R;
import com.dorvivia.developer.util.StudioUtil;
import com.google.android.gms.ads.InterstitialAd;
import com.obdatra.app.lib.ads.AdAdmobBuilder;
import com.obdatra.app.lib.ads.AdIds;
import com.obdatra.app.lib.ads.OnInterstitialAdCallBack;
import com.obdatra.app.lib.promote.PromoteUtils;
import com.obdatra.app.lib.util.AppUtil;
import com.obdatra.app.lib.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;

import promote.core.ProBean;

public class AppExitManagerWithDialog {
    public Activity mAty;
    public boolean mExitToHome = false;
    /**
     * Stays null until the callback registered in enableExitInters hands over an ad, so exits
     * before that go straight to the dialog.
     */
    public InterstitialAd mIntersBfDispExitDialog;

    /**
     * Created on the first getInstance call and reused after that, so the activity and flag fields
     * carry over between exits.
     */
    public static AppExitManagerWithDialog sAppExitManager;

    /**
     * Shared by both public entry points and by the interstitial's onAdClosed callback.
     */
    private void exitApp() {
        if (mIntersBfDispExitDialog != null && mIntersBfDispExitDialog.isLoaded())
            mIntersBfDispExitDialog.show();
        else
            showExitAppsDialog();
    }

    public static AppExitManagerWithDialog getInstance() {
        if (null == sAppExitManager) {
            sAppExitManager = new AppExitManagerWithDialog();
        }
        return sAppExitManager;
    }

    /**
     * Returns this so it can be chained after getInstance; a null ids throws before any ad is
     * requested.
     */
    public AppExitManagerWithDialog enableExitInters(Context ctx, AdIds ids) {
        if (ids == null)
            throw new NullPointerException("ids could not be null");
        AdAdmobBuilder.createInterstitialAd(ctx, ids, false, new OnInterstitialAdCallBack() {
            @Override
            public void createNewInterstitialAd(InterstitialAd ad) {
                mIntersBfDispExitDialog = ad;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Once the user closes the interstitial, the exit flow carries on through the same
                // ad-or-dialog check.
                exitApp();
            }
        });
        return this;
    }

    public void exitApp(Activity aty) {
        // The activity must be stored before exitApp, because showExitAppsDialog throws when mAty
        // is null.
        this.mAty = aty;
        mExitToHome = false;
        exitApp();
    }

    public void exitAppToHome(Activity aty) {
        this.mAty = aty;
        mExitToHome = true;
        exitApp();
    }

    public void showExitAppsDialog() {
        if (mAty == null) throw new NullPointerException("Activity could not be null");
        final Dialog d = new Dialog(mAty, R.style.nobg_dialog);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.exitmore);
        // Together with the next line, this leaves the exit and cancel buttons as the only ways to
        // close the dialog.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        Animation animation = AnimationUtils.loadAnimation(mAty, R.anim.droid_anim_scale);
        ArrayList<ProBean> exitproList = PromoteSdk.getExitPromoteList(mAty);
        // Records packages already placed, so a package listed twice fills only its first slot.
        HashMap<String, String> showedList = new HashMap<>();
        // Six fixed slots, whose views are looked up by name, as in exitap0..exitap5 and
        // exitll0..exitll5.
        for (int i = 0; i < 6; i++) {
            ImageView icon = d.findViewById(SystemUtils.getResidID(mAty, "exitap" + i));
            LinearLayout ll = d.findViewById(SystemUtils.getResidID(mAty, "exitll" + i));
            String clickPKG = "";
            Bitmap bmp = null;
            // Slot i only ever uses list item i. With a list of 4, slots 4 and 5 stay empty, and
            // an installed or repeated item leaves its own slot empty instead of moving later
            // items up.
            if (i < exitproList.size() && exitproList.get(i) != null) {
                if (!StudioUtil.isAppInstalled(mAty, exitproList.get(i).getMarketPkgName())
                        && (!showedList.containsKey(exitproList.get(i).getMarketPkgName()))) {
                    bmp = exitproList.get(i).getPkgBmp();
                    clickPKG = exitproList.get(i).getMarketPkgName();
                }
            }

            // A missing bitmap also leaves the slot untouched; only filled slots are made visible
            // here.
            if (bmp != null && !clickPKG.equals("")) {
                showedList.put(clickPKG, clickPKG);
                icon.setImageBitmap(bmp);
                final String finalClickPKG = clickPKG;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PromoteUtils.openAppOrGotoStoreWithUtmClickTrack(mAty, finalClickPKG, "exit_click");
                    }
                });
                ll.setVisibility(View.VISIBLE);
                ll.setAnimation(animation);
            }

        }

        StudioUtil.clearInstalledList();
        ImageButton cancel = d.findViewById(R.id.droid_exitmore_cancel);
        ImageButton exit = d.findViewById(R.id.droid_exitmore_exit);
        exit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    d.dismiss();
                    // Exits with the flag chosen by exitApp or exitAppToHome; any exception is
                    // printed rather than thrown.
                    AppUtil.exit(mAty, mExitToHome);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

            }
        });
        // The font is loaded from assets each time the dialog is built and applied to all six slot
        // labels and both button labels.
        Typeface typeface = Typeface.createFromAsset(mAty.getAssets(), "tf1.Ttf");
        for (int i = 0; i < 6; i++) {

            TextView downloadTv = d.findViewById(SystemUtils.getResidID(mAty, "droid_exit_download_tv" + i));
            downloadTv.setTypeface(typeface);
        }

        TextView exitTv = d.findViewById(R.id.droid_exitmore_exit_tv);
        exitTv.setTypeface(typeface);
        TextView cancelTv = d.findViewById(R.id.droid_exitmore_cancel_tv);
        cancelTv.setTypeface(typeface);
        // Only an empty list hides the scroll area. A non-empty list whose items were all skipped
        // still shows it, with no filled slots.
        if (exitproList.size() <= 0) {
            d.findViewById(R.id.exit_scroll_view).setVisibility(View.GONE);
            d.findViewById(R.id.exitmore_bg).setBackgroundResource(R.drawable.droid_exit_null_bg);
        } else {
            d.findViewById(R.id.exit_scroll_view).setVisibility(View.VISIBLE);
            d.findViewById(R.id.exitmore_bg).setBackgroundResource(R.drawable.droid_exit_bg);
        }
        try {
            // Showing the dialog on a finishing activity is skipped, and a failure from show is
            // printed.
            if (!mAty.isFinishing()) {
                d.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
