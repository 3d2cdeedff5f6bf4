/*
 * Static helpers that hand actions to other apps or a dialog: sharing text, a feedback email, a
 * store search and the privacy policy shown in a WebView dialog; installed-package checks and
 * clearing go through ConfigLoader.
 */
package com.dorvivia.developer.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.dorvivia.developer.R;
import com.dorvivia.developer.ui.PolicyWebView;

import promote.core.ConfigLoader;

public class StudioUtil {
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title lets the user pick the receiving app each time.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void sendFeedback(Activity activity, String appName) {
        // The bare mailto: URI limits the choice to email apps; no recipient is filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shows the privacy policy in a dialog.
     */
    public static void openPolicy(Activity activity) {
        PolicyWebView webView = new PolicyWebView(activity);
        // The policy is an HTML string resource rendered in place, not loaded from a URL.
        webView.loadData(activity.getString(R.string.policy_content), "text/html", "utf-8");
        new AlertDialog.Builder(activity).setView(webView).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Searches the store for the publisher's apps, which share this package prefix.
     */
    public static void openGpPublishAccount(Activity activity) {
        // R here is com.dorvivia.developer.R, so the query is the package name
        // com.dorvivia.developer.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + R.class.getPackage().getName())));
    }

    public static boolean isAppInstalled(Activity activity, String pkg) {
        return ConfigLoader.isPackageInstalled(activity, pkg);
    }

    public static void clearInstalledList() {
        ConfigLoader.clearInstalledPackages();
    }
}
