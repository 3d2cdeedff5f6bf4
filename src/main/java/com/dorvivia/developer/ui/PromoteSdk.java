/*
 * Static helpers for promoted apps and the enter interstitial. initAd must run first: it stores
 * sEnterAdIds, which isEnterAdLoaded, loadEnterAdIfNotLoaded and showEnterAd all pass to
 * AdsPreLoader. showEnterAd asks PromoteCoreUtil for a promoted app, giving it a ThirdAD callback
 * that can show the preloaded interstitial instead; any app returned is shown by showEnterDialog.
 * updateMainAdView fills three icon slots in a given view. User actions are reported to Analytics
 * using the constants below.
 */
package com.dorvivia.developer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.developer.R;
import com.dorvivia.developer.util.StudioUtil;
import com.google.android.gms.ads.MobileAds;
import com.obdatra.app.lib.ads.AdIds;
import com.obdatra.app.lib.ads.AdsPreLoader;
import com.obdatra.app.lib.promote.Analytics;
import com.obdatra.app.lib.promote.PromoteUtils;
import com.obdatra.app.lib.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;

import promote.core.ConfigApplication;
import promote.core.ProBean;
import promote.core.PromoteCoreUtil;
import promote.core.ThirdAD;

public class PromoteSdk {
    /**
     * Action names sent with each promote event: shown, cancelled or opened.
     */
    public static final String ACTION_SHOW = "new_show";
    public static final String ACTION_CANCEL = "new_cancel";
    public static final String ACTION_OPEN = "new_open";
    /**
     * Placement names sent with each event; showEnterAd and showEnterDialog use PROMOTE_ENTER.
     */
    public static final String PROMOTE_ENTER = "new_in";
    public static final String PROMOTE_ICON = "new_mainicon";
    public static final String PROMOTE_EXIT = "new_out";
    /**
     * Passed as the last argument to getProBeanAndFlagShowedWithAd in showEnterAd.
     */
    public static final String REPLACE_RES_IF_GET_IMAGE_FAIL = "droid_default_icon";
    /**
     * Given to setLocalConfigFile in initAd.
     */
    public static final String FIREBASE_LOCAL_JSON_CONFIG_NAME = "config";
    /**
     * Null until initAd runs.
     */
    public static AdIds sEnterAdIds;
    /**
     * handleMessage is empty, so this handler serves only for postDelayed in showEnterDialog; it
     * is created with the looper of the thread that loads this class.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /**
     * The exit list is requested with 4 and the icon list with 3; each list is returned as
     * PromoteCoreUtil gives it.
     */
    public static ArrayList<ProBean> getExitPromoteList(Activity ac) {
        return PromoteCoreUtil.getPromoteList(ac, 4);
    }

    public static ArrayList<ProBean> getIconsPromoteList(Activity ac) {
        return PromoteCoreUtil.getPromoteList(ac, 3);
    }

    /**
     * The config file and ad ids are set before MobileAds starts, so the preload on the last line
     * uses the new ids.
     */
    public static void initAd(ConfigApplication ctx, AdIds enterAdIds) {
        ctx.setLocalConfigFile(FIREBASE_LOCAL_JSON_CONFIG_NAME);
        PromoteSdk.sEnterAdIds = enterAdIds;
        MobileAds.initialize(ctx.getApplicationContext());
        loadEnterAdIfNotLoaded(ctx);
    }

    public static boolean isEnterAdLoaded() {
        return AdsPreLoader.getInstance().isLoaded(sEnterAdIds);
    }

    public static void loadEnterAdIfNotLoaded(Context ctx) {
        // Uses the application context, so the preload is not tied to the context passed in.
        AdsPreLoader.getInstance().loadAdIfNotLoaded(ctx.getApplicationContext(), sEnterAdIds);
    }

    public static void onMainAtyResume(Context context) {
        PromoteCoreUtil.forceToGoToPkg(context);
    }

    public static void showEnterAd(final Activity aty) {
        // The callback returns true only when the interstitial was loaded and a show was
        // requested, and false otherwise.
        final ProBean pb = PromoteCoreUtil.getProBeanAndFlagShowedWithAd(aty, 0, new ThirdAD() {
            @Override
            public boolean showThirdAdIfNecessary() {
                if (isEnterAdLoaded()) {
                    AdsPreLoader.getInstance().showInterAd(aty, sEnterAdIds, null);
                    return true;
                }
                return false;
            }
        }, REPLACE_RES_IF_GET_IMAGE_FAIL);

        // A null result shows nothing and logs nothing.
        if (pb != null) {
            showEnterDialog(aty, pb);
            Analytics.sendPromoteData(aty, PROMOTE_ENTER, ACTION_SHOW, pb.getMarketPkgName());
        }
    }

    //开屏大窗
    public static void showEnterDialog(final Activity activity, final ProBean pb) {
        final Dialog d = new Dialog(activity, R.style.nobg_dialog);
        d.setContentView(R.layout.adenter);
        d.setCanceledOnTouchOutside(false);
        // A back press with repeat count 0 logs a cancel, dismisses and consumes the key;
        // auto-repeat presses and other keys fall through.
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        Analytics.sendPromoteData(activity, PROMOTE_ENTER, ACTION_CANCEL, pb.getMarketPkgName());
                        d.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(),"tf1.Ttf");
        // Two asset fonts: tf1 for the title and OK label, GOTHIC_1 for the description.
        Typeface msgTypeface = Typeface.createFromAsset(activity.getAssets(),"GOTHIC_1.TTF");
        TextView titleTv = d.findViewById(R.id.droid_enter_tv_title);
        titleTv.setText(pb.getMarketPkgTitle());
        titleTv.setTypeface(typeface);

        TextView msgTv = d.findViewById(R.id.droid_enter_tv_msg);
        msgTv.setText(pb.getDescription());
        msgTv.setTypeface(msgTypeface);

        ImageView iconImageView = d.findViewById(R.id.droid_enter_image);
        iconImageView.setImageBitmap(pb.getPkgBmp());
        ImageButton okButton = d.findViewById(R.id.droid_enter_btn_ok);
        // One listener for the OK button, image, title and message: each dismisses, logs an open
        // and opens the app or its store page.
        View.OnClickListener okClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                Analytics.sendPromoteData(activity, PROMOTE_ENTER, ACTION_OPEN, pb.getMarketPkgName());
                PromoteUtils.openAppOrGotoStoreWithUtmClickTrack(activity, pb.getMarketPkgName(), "enter_promote");

            }
        };
        okButton.setOnClickListener(okClick);
        TextView okButtonTv = d.findViewById(R.id.droid_enter_btn_ok_tv);
        okButtonTv.setTypeface(typeface);
        d.findViewById(R.id.droid_enter_image).setOnClickListener(okClick);
        d.findViewById(R.id.droid_enter_tv_title).setOnClickListener(okClick);
        d.findViewById(R.id.droid_enter_tv_msg).setOnClickListener(okClick);
        final ImageButton exitButton = d.findViewById(R.id.droid_enter_btn_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                Analytics.sendPromoteData(activity, PROMOTE_ENTER, ACTION_CANCEL, pb.getMarketPkgName());
            }
        });

        // The exit button and p1 start hidden and appear 2500 ms after the dialog is built, so the
        // user cannot close it at once.
        final View p1 = d.findViewById(R.id.droid_exit_btn_p1);
        p1.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitButton.setVisibility(View.VISIBLE);
                p1.setVisibility(View.VISIBLE);
            }
        }, 2500);
        try {
            // Skipped on a finishing activity; any exception from show is silently ignored.
            if (!activity.isFinishing()) {
                d.show();
            }
        } catch (Exception e) {


        }

    }

    /**
     * Fills slots mainad0..mainad2 and mainll0..mainll2 inside view, using the same index, install
     * and duplicate rules as the exit dialog.
     */
    public static void updateMainAdView(final Activity a, View view) {

        Animation animation = AnimationUtils.loadAnimation(a, R.anim.droid_anim_scale);
        ArrayList<ProBean> mainadpro = PromoteSdk.getIconsPromoteList(a);
        HashMap<String, String> showedList = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            ImageView icon = view.findViewById(SystemUtils.getResidID(a, "mainad" + i));
            LinearLayout ll = view.findViewById(SystemUtils.getResidID(a, "mainll" + i));
            String mainiconpkg = "";
            Bitmap mainiconbmp = null;
            if (i < mainadpro.size() && mainadpro.get(i) != null) {
                if (!StudioUtil.isAppInstalled(a, mainadpro.get(i).getMarketPkgName())
                        && (!showedList.containsKey(mainadpro.get(i).getMarketPkgName()))) {
                    mainiconbmp = mainadpro.get(i).getPkgBmp();
                    mainiconpkg = mainadpro.get(i).getMarketPkgName();
                    // The show event is sent once an item passes the install and duplicate checks,
                    // before its bitmap is checked for null.
                    Analytics.sendEvent(a, "mainview", "show_" + mainiconpkg);

                }
            }
            // Runs after each slot's check here, rather than once after the loop as in the exit
            // dialog.
            StudioUtil.clearInstalledList();
            if (mainiconbmp != null && !mainiconpkg.equals("")) {
                showedList.put(mainiconpkg, mainiconpkg);
                icon.setImageBitmap(mainiconbmp);
                final String finalmainiconpkg = mainiconpkg;
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A click opens the app or its store page, then logs click_ followed by
                        // the package name.
                        PromoteUtils.openAppOrGotoStoreWithUtmClickTrack(a, finalmainiconpkg, "exit_click");
                        Analytics.sendEvent(a, "mainview", "click_" + finalmainiconpkg);
                    }
                });
                ll.setVisibility(View.VISIBLE);
                ll.setAnimation(animation);
            }
        }
    }

}
