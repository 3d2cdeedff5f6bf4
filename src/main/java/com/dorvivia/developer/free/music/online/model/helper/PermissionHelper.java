/*
 * Wraps AndPermission for three kinds of permission: drawing overlays, runtime permission groups
 * and writing system settings. Each kind has a boolean check and a request. The overlay and
 * runtime requests report to a RequestListener through the granted and denied action classes.
 * SimpleRequestListener lets a caller override only the callback it needs.
 */
package com.dorvivia.developer.free.music.online.model.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorvivia.developer.free.music.online.DeniedVoidAction;
import com.dorvivia.developer.free.music.online.GrantedVoidAction;
import com.dorvivia.developer.free.music.online.OverlayPermissionRationale;
import com.dorvivia.developer.free.music.online.PermissionDeniedAction;
import com.dorvivia.developer.free.music.online.PermissionGrantedAction;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Permission checks and requests over AndPermission, reported to a RequestListener.
 */
public class PermissionHelper {

    public static boolean hasOverlayPermission(Context context) {
        // Below Android M (API 23) overlay access is granted at install, so it counts as held
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Calls back at once when the permission is held; otherwise the rationale dialog asks first.
     */
    public static void requestOverlayPermission(Context context, RequestListener listener) {
        // The listener hears the outcome only through the two actions; nothing is returned.
        AndPermission.with(context)
                .overlay()
                .rationale(OverlayPermissionRationale.INSTANCE)
                .onGranted(new GrantedVoidAction(listener))
                .onDenied(new DeniedVoidAction(listener))
                .start();
    }

    public static boolean hasPermissions(Context context, String[] group) {
        return AndPermission.hasPermissions(context, group);
    }

    /**
     * On a permanent denial a dialog offers the app settings, opened with request code 1000, so
     * the calling activity checks again in onActivityResult.
     */
    public static void checkPermissions(Context context, RequestListener listener, String[] group) {
        // Built once, so a plain denial and the dialog's negative button report the same way.
        Action<List<String>> denied = new PermissionDeniedAction(listener);
        AndPermission.with(context)
                .runtime()
                .permission(group)
                .onGranted(new PermissionGrantedAction(listener))
                .onDenied(permissions -> {
                    // When the user can still be asked again, the denial is reported at once with
                    // no dialog.
                    if (!AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        denied.onAction(permissions);
                        return;
                    }
                    // Turns the permission strings into readable names joined by commas, for
                    // example "Camera, Storage", for the dialog text.
                    String names = TextUtils.join(", ", Permission.transformText(context, permissions));
                    CustomDialog.showCheckPermissionsDialog(context, names, new CustomDialog.SimpleDialogActionListener() {
                        @Override
                        public void onPositive() {
                            // This path calls neither listener method; the outcome arrives only
                            // through onActivityResult.
                            AndPermission.with(context).runtime().setting().start(1000);
                        }

                        @Override
                        public void onNegative() {
                            denied.onAction(permissions);
                        }
                    });
                })
                .start();
    }

    public static boolean hasWriteSettingPermission(Context context) {
        // Below Android M writing system settings needs no special grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public static void requestWriteSettingsPermission(Context context) {
        // No listener is involved, so the caller must call hasWriteSettingPermission again when it
        // resumes.
        AndPermission.with(context).setting().write().start();
    }

    public interface RequestListener {
        void onGranted();

        void onDenied();
    }

    public static class SimpleRequestListener implements RequestListener {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }
}
