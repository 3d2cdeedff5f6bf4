/*
 * Permission callback with no payload that reports a grant to the listener given at construction.
 * The Void argument is ignored, and a null listener makes the call do nothing.
 */
package com.dorvivia.developer.free.music.online;

import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.yanzhenjie.permission.Action;

public final class GrantedVoidAction  implements Action<Void> {

    private final PermissionHelper.RequestListener l;

    public GrantedVoidAction(PermissionHelper.RequestListener l) {
        this.l = l;
    }

    @Override
    public void onAction(Void data) {
        // 获取到了权限，通知监听者
        if (null != this.l) this.l.onGranted();
    }

}
