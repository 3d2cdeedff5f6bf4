/*
 * Single shared rationale for permission requests with no payload. When the permission library
 * asks for an explanation, it opens CustomDialog's overlay-permission dialog and hands that dialog
 * the context and the request executor it received.
 */
package com.dorvivia.developer.free.music.online;

import android.content.Context;

import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public final class OverlayPermissionRationale implements Rationale<Void> {

    public static final OverlayPermissionRationale INSTANCE = new OverlayPermissionRationale();

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        CustomDialog.showRequestOverlayPermissionDialog(context, executor);
    }

    private OverlayPermissionRationale() {}
}
