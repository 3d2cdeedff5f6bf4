/*
 * A WebView whose constructors all run their context through getFixedContext before handing it to
 * WebView.
 */
package com.dorvivia.developer.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PolicyWebView extends WebView {
    public PolicyWebView(Context context) {
        super(getFixedContext(context));
    }

    public PolicyWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public PolicyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public static Context getFixedContext(Context context) {
        // Below API 23 the context is replaced by one built from a new, empty Configuration; from
        // 23 on it is passed through unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context : context.createConfigurationContext(new Configuration());
    }
}
