/*
 * Permission callback for a list of permission names that reports a denial to the listener given
 * at construction. The list itself is never read, and a null listener makes the call do nothing.
 */
package com.dorvivia.developer.free.music.online;

import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.yanzhenjie.permission.Action;

import java.util.List;

public final class PermissionDeniedAction implements Action<List<String>> {

    private final PermissionHelper.RequestListener l;

    public PermissionDeniedAction(PermissionHelper.RequestListener l) {
        this.l = l;
    }

    @Override
    public void onAction(List<String> permissions) {
        // 权限被拒绝，通知监听者
        if (null != this.l) this.l.onDenied();
    }

}
