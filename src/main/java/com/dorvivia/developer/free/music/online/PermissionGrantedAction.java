/*
 * Permission callback for a list of permission names that reports a grant to the listener given at
 * construction. The list itself is never read, and a null listener makes the call do nothing.
 */
package com.dorvivia.developer.free.music.online;

import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.yanzhenjie.permission.Action;

import java.util.List;

public final class PermissionGrantedAction implements Action<List<String>> {

    private final PermissionHelper.RequestListener l;

    public PermissionGrantedAction(PermissionHelper.RequestListener l) {
        this.l = l;
    }

    @Override
    public void onAction(List<String> permissions) {
        // 获取到了权限，通知监听者
        if (null != this.l) this.l.onGranted();
    }

}
