/*
 * Permission callback with no payload that reports a denial to the listener given at construction.
 * The Void argument is ignored, and a null listener makes the call do nothing.
 */
package com.dorvivia.developer.free.music.online;

import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.yanzhenjie.permission.Action;

public final class DeniedVoidAction  implements Action<Void> {

    private final PermissionHelper.RequestListener l;

    public DeniedVoidAction(PermissionHelper.RequestListener l) {
        this.l = l;
    }

    @Override
    public void onAction(Void data) {
        // 权限被拒绝，通知监听者
        if (null != this.l) this.l.onDenied();
    }

}
