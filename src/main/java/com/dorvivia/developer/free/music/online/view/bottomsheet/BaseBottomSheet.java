/*
 * A bottom sheet dialog that can be shown above other apps. showAsOverlay asks PermissionHelper
 * for the overlay permission. Only in the granted callback does it switch the window to an overlay
 * type and show the dialog.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheet extends BottomSheetDialog {
    public BaseBottomSheet(@NonNull Context context) {
        super(context);
    }

    public void showAsOverlay() {
        PermissionHelper.requestOverlayPermission(
                getContext(),
                new PermissionHelper.SimpleRequestListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        // Android O and later need TYPE_APPLICATION_OVERLAY for overlay windows;
                        // older versions use TYPE_SYSTEM_ALERT.
                        int type;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        }
                        // The type is set before show() so the window is added with the overlay
                        // type.
                        getWindow().setType(type);
                        show();
                    }
                });
    }
}
