/*
 * Callback for a selection change, with cancel and select-all flags.
 */
package com.dorvivia.developer.free.music.online.listener;

public interface OnSelectChangedListener {

    void onSelectChanged(boolean isCancel, boolean isSelectAll);
}
