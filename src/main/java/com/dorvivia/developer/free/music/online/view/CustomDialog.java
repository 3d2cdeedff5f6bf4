/*
 * Builds and shows the app's dialogs. Each static method configures a CustomDialog, which is a
 * MaterialDialog builder preset with grey negative and blue positive buttons, and ends with the
 * overridden show(). A dialog given a window type through windowType() is shown only after
 * PermissionHelper reports overlay permission granted, so it can appear over other apps; any other
 * dialog shows at once. Results go back through OnDialogActionListener callbacks, DBHelper writes
 * and EventBus MsgBean posts keyed by strings such as "updateFolder". Folder creation is a
 * two-step path: the type chooser saves the choice through SPHelper, then opens
 * showCreateFolderDialog.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.MusicDataHelper;
import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.model.loader.RecommendLoader;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.yanzhenjie.permission.RequestExecutor;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义对话框
 */
public class CustomDialog extends MaterialDialog.Builder {
    /**
     * -1 means no special window type; any other value makes show() ask for overlay permission
     * first and then apply this type, or TYPE_APPLICATION_OVERLAY on Android O and later.
     */
    public int windowType;

    public CustomDialog(@NonNull Context context) {
        super(context);
        this.windowType = -1;
        negativeColor(Color.parseColor("#8E8E8E"))
                .positiveColor(Color.parseColor("#3554EF"));
    }

    /**
     * 显示检查普通权限的对话框
     */
    public static void showCheckPermissionsDialog(Context context, String permissionName, OnDialogActionListener listener) {
        // A cancel (back press or outside tap) reports onNegative just as the deny button does, so
        // the listener sees both the same way; with a null listener every button only closes the
        // dialog.
        new CustomDialog(context)
                .content(context.getString(R.string.dialog_request_normal_permission_msg, permissionName))
                .negativeText(R.string.dialog_request_permission_deny)
                .positiveText(R.string.dialog_request_permission_allow)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .show();
    }

    /**
     * 显示选择创建文件夹类型对话框
     */
    public static void showChooseCreateFolderTypeDialog(Context context) {
        // The view is inflated without a parent because it is handed to customView; false there
        // keeps MaterialDialog from wrapping it in a scroll view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_choose_create_folder_type, null);
        MaterialDialog dialog = new CustomDialog(context)
                .windowType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                .customView(view, false)
                .show();

        //在线文件夹
        ViewGroup layoutOnline = view.findViewById(R.id.layout_online);
        //本地文件夹
        ViewGroup layoutLocal = view.findViewById(R.id.layout_local);

        // The last saved choice preselects one option; the two layouts behave as a radio pair,
        // with exactly one of them selected at any time.
        boolean isCreateOnlineFolder = SPHelper.isCreateOnlineFolderAsDefaultType();
        layoutOnline.setSelected(isCreateOnlineFolder);
        layoutLocal.setSelected(!isCreateOnlineFolder);

        layoutOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutOnline.setSelected(true);
                layoutLocal.setSelected(false);
            }
        });
        layoutLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutOnline.setSelected(false);
                layoutLocal.setSelected(true);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of layoutOnline is the only record of the choice; it becomes
                // the saved default before the create dialog opens, and this chooser is dismissed
                // afterwards.
                boolean isOnline = layoutOnline.isSelected();

                SPHelper.setCreateOnlineFolderAsDefaultType(isOnline);

                CustomDialog.showCreateFolderDialog(context, isOnline);
                dialog.dismiss();
            }
        });

        // Width is a fixed share of the screen width, e.g. a 1080 px screen gives (int)(1080 *
        // 0.68888889) = 744 px; the transparent background lets the custom layout's own background
        // show.
        dialog.getWindow().getAttributes().width = (int) (UIUtils.getScreenWidth(context) * 0.68888889f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 显示确认删除所有搜索记录对话框
     */
    public static void showConfirmDeleteAllSearchHistoryDialog(Context context) {
        new CustomDialog(context)
                .content(R.string.dialog_confirm_delete_all_search_history_msg)
                .negativeText(android.R.string.cancel)
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Rows are deleted first, then "updateSearchHistory" is posted with no
                        // payload so screens listening for it reload their list.
                        DBHelper.deleteAllSearchHistory(context);
                        EventBus.getDefault().post(new MsgBean("updateSearchHistory", null));
                    }
                }).show();
    }

    /**
     * 显示确认删除文件夹对话框
     */
    public static void showConfirmDeleteFolderDialog(Context context, boolean isDeleteMulti, OnDialogActionListener listener) {
        // Picks the plural or singular wording; the dialog's only action is the positive button,
        // and a cancel does not call the listener.
        int messageResId = isDeleteMulti ? R.string.dialog_confirm_delete_multi_folder_msg
                                            : R.string.dialog_confirm_delete_single_folder_msg;
        new CustomDialog(context)
                .content(messageResId)
                .negativeText(android.R.string.cancel)
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                }).show();
    }

    /**
     * 显示确认删除播放列表对话框
     */
    public static void showConfirmDeletePlaylistDialog(Context context, boolean isDeleteMulti, OnDialogActionListener listener) {
        // Playlists reuse the folder deletion dialog, with the same text and callback.
        showConfirmDeleteFolderDialog(context, isDeleteMulti, listener);
    }

    /**
     * 显示确认删除歌曲文件对话框
     */
    public static void showConfirmDeleteSongFileDialog(Context context, LocalSongBean songBean) {
        new CustomDialog(context)
                .content(context.getString(R.string.dialog_confirm_delete_song_file_msg, songBean.title))
                .negativeText(android.R.string.cancel)
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //删除文件
                        File file = new File(songBean.data);
                        // Order: the file, then its MediaStore entry, then saved folder
                        // membership, then the in-memory play list. A file that is still there
                        // after delete() keeps all of them, and the failure is shown.
                        if (!file.delete() && file.exists()) {
                            Toast.makeText(context, R.string.delete_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only reached when the file is gone, so the media database entry and
                        // folder links never point at a deleted file while it still exists.
                        MusicDataHelper.deleteFromMediaStore(context, file);
                        DBHelper.removeSongFromAllFolders(context, songBean);
                        //同时删除列表里的音乐
                        List<LocalSongBean> songList = MusicDataHolder.getSongList();
                        // Lookup depends on LocalSongBean equality; a song missing from the play
                        // list leaves playback untouched.
                        int index = songList.indexOf(songBean);
                        if (index != -1) {
                            songList.remove(songBean);

                            int currentIndex = MusicDataHolder.getCurrentIndex();
                            // Removing a song before the current one moves the current song down
                            // one place, e.g. current 5 with removed 2 gives 4; removing at or
                            // after the current index keeps the index as is.
                            if (index < currentIndex) {
                                currentIndex -= 1;
                            }
                            // The shortened list and adjusted index are handed to MusicService to
                            // replace what it plays.
                            MusicService.showSongs(context, songList, currentIndex);
                        }
                        Toast.makeText(context, R.string.delete_successfully,
                                Toast.LENGTH_SHORT).show();
                        // The deleted bean rides along in the "deleteSongFile" event so listeners
                        // can drop it from their own lists.
                        EventBus.getDefault().post(new MsgBean("deleteSongFile", songBean));
                    }
                })
                .show();
    }

    /**
     * 创建本地文件夹并添加歌曲到新文件夹
     */
    public static void showCreateAndAddToLocalFolderDialog(Context context, List<LocalSongBean> songList, OnDialogActionListener listener) {
        // Passes songs and no videos; the false isOnline flag is what makes showCreateFolderDialog
        // use the song list.
        showCreateFolderDialog(context, false, null, songList, listener);
    }

    /**
     * 创建在线文件夹并添加视频到新文件夹
     */
    public static void showCreateAndAddToOnlineFolderDialog(Context context, List<VideoBean> videoList, OnDialogActionListener listener) {
        // Passes videos and no songs; the true isOnline flag is what makes showCreateFolderDialog
        // use the video list.
        showCreateFolderDialog(context, true, videoList, null, listener);
    }

    /**
     * 显示创建文件夹对话框
     * @param isOnline 创建本地文件夹还是在线文件夹
     */
    public static void showCreateFolderDialog(Context context, boolean isOnline) {
        // Plain creation: no items to add and no listener to notify.
        showCreateFolderDialog(context, isOnline, null, null, null);
    }

    /**
     * The existing folders are read once when the dialog opens; the OK handler checks names
     * against that snapshot and writes the whole list back.
     */
    public static void showCreateFolderDialog(Context context, boolean isOnline, List<VideoBean> videoList, List<LocalSongBean> songList, OnDialogActionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_folder, null);
        MaterialDialog dialog = new CustomDialog(context)
                .windowType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                .customView(view, false)
                .show();

        //已存在的文件夹
        List<FolderBean> folderList = DBHelper.queryFolders(context);

        // getCustomView() returns the same view inflated above, so this field lives in the dialog
        // being shown.
        EditText etFolderName = dialog.getCustomView().findViewById(R.id.et_folder_name);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so "  Road " becomes "Road" and a name of only spaces
                // counts as empty.
                String folderName = etFolderName.getText().toString().trim();
                // The bean is built before validation because the duplicate check compares it with
                // the loaded folders through FolderBean equality.
                FolderBean folderBean = new FolderBean(folderName, isOnline);
                if (TextUtils.isEmpty(folderName)) {
                    Toast.makeText(context, R.string.cannot_empty_folder_name, Toast.LENGTH_SHORT).show();
                } else if (folderList.contains(folderBean)) {
                    Toast.makeText(context, R.string.exist_folder_name, Toast.LENGTH_SHORT).show();
                } else {
                    // The new folder goes in at index 2, which needs the loaded list to hold at
                    // least two entries; with fewer, List.add throws IndexOutOfBoundsException.
                    folderList.add(2, folderBean);
                    // Videos are only added to online folders; the songs list is only used for
                    // local ones.
                    if (isOnline && videoList != null && !videoList.isEmpty()) {
                        folderBean.videoList.addAll(0, videoList);
                        Toast.makeText(context, R.string.add_to_folder_successfully,
                                Toast.LENGTH_SHORT).show();
                        //加载视频的相似视频
                        for (VideoBean videoBean : videoList) {
                            // Each added video triggers a similar-video load keyed by its id.
                            RecommendLoader.getInstance().loadSimilarVideos(videoBean.id);
                        }
                    } else {
                        int msgId;
                        // Adding songs reports "added"; an empty or missing list, or one that does
                        // not match the folder type, falls back to "created".
                        if (!isOnline && songList != null && !songList.isEmpty()) {
                            msgId = R.string.add_to_folder_successfully;
                            folderBean.songList.addAll(0, songList);
                        } else {
                            msgId = R.string.create_folder_successfully;
                        }
                        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
                    }

                    // The whole list, including the new folder at index 2, is saved, then
                    // "updateFolder" carries the new bean to listeners.
                    DBHelper.updateFolders(context, folderList);
                    //通知更新文件夹
                    EventBus.getDefault().post(new MsgBean("updateFolder", folderBean));
                    // The listener's onPositive runs only after a successful create, never on a
                    // rejected name or a cancel.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            }
        });

        // The keyboard request is posted to the field's queue so it runs after the window has been
        // shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //显示键盘
                etFolderName.post(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showSoftInput(context, etFolderName);
                    }
                });
            }
        });

        // Same width and transparent background as the type chooser, so the two dialogs match in
        // size.
        dialog.getWindow().getAttributes().width = (int) (UIUtils.getScreenWidth(context) * 0.68888889f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 显示重命名文件夹对话框
     */
    public static void showRenameFolderDialog(Context context, FolderBean folderBean) {
        // Renaming reuses the create-folder layout with its text field.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_folder, null);
        MaterialDialog dialog = new CustomDialog(context)
                .windowType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                .customView(view, false)
                .show();

        //已存在的文件夹
        List<FolderBean> folderList = DBHelper.queryFolders(context);

        EditText etFolderName = dialog.getCustomView().findViewById(R.id.et_folder_name);
        // The current name is prefilled with the cursor placed at its end, ready for editing.
        etFolderName.setText(folderBean.name);
        etFolderName.setSelection(folderBean.name.length());

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folderName = etFolderName.getText().toString().trim();
                // The candidate keeps the folder's online flag, so duplicates are checked among
                // folders of the same kind as FolderBean equality defines.
                FolderBean newFolderBean = new FolderBean(folderName, folderBean.isOnline);
                if (TextUtils.isEmpty(folderName)) {
                    Toast.makeText(context, R.string.cannot_empty_folder_name, Toast.LENGTH_SHORT).show();
                } else if (folderList.contains(newFolderBean)) {
                    Toast.makeText(context, R.string.exist_folder_name, Toast.LENGTH_SHORT).show();
                } else {
                    // DBHelper gets the old bean and the new name; "renameFolder" is then posted
                    // with no payload, and listeners reload their folders.
                    DBHelper.renameFolder(context, folderBean, folderName);
                    Toast.makeText(context, R.string.rename_successfully, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MsgBean("renameFolder", null));
                    dialog.dismiss();
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //显示键盘
                etFolderName.post(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showSoftInput(context, etFolderName);
                    }
                });
            }
        });

        dialog.getWindow().getAttributes().width = (int) (UIUtils.getScreenWidth(context) * 0.68888889f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 显示请求浮窗权限提示对话框
     */
    public static void showRequestOverlayPermissionDialog(Context context, RequestExecutor executor) {
        // The allow button continues the pending permission request through the executor; the deny
        // button and a cancel both stop it.
        new CustomDialog(context)
                .content(R.string.dialog_request_alert_permission_msg)
                .negativeText(R.string.dialog_request_permission_deny)
                .positiveText(R.string.dialog_request_permission_allow)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        executor.cancel();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        executor.execute();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        executor.cancel();
                    }
                })
                .show();
    }

    /**
     * customView(..., true) wraps the layout in a scroll view. The listener hears onShow and
     * onDismiss from the dialog itself. The turn-on button calls onPositive before dismissing, so
     * onDismiss follows onPositive; the close icon only dismisses.
     */
    public static void showScreenOffPromptDialog(Context context, OnDialogActionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_offscreen_prompt, null);
        final MaterialDialog dialog = new CustomDialog(context)
                .windowType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                .customView(view, true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                })
                .show();

        //按钮点击缩放
        OnTouchScaleListener touchScaleListener = new OnTouchScaleListener();
        // One touch listener instance gives both the button and the close icon the scale-on-press
        // effect.
        TextView tvTurnOn = view.findViewById(R.id.tv_turn_on);
        tvTurnOn.setOnTouchListener(touchScaleListener);
        tvTurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
                dialog.dismiss();
            }
        });

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnTouchListener(touchScaleListener);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public MaterialDialog show() {
        // The dialog is built and returned at once, even when it is shown only later after
        // permission or not at all, so callers can wire views and window attributes immediately;
        // any exception is printed and swallowed.
        final MaterialDialog dialog = build();
        try {
            if (windowType != -1) {
                PermissionHelper.requestOverlayPermission(getContext(), new PermissionHelper.SimpleRequestListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for windows
                        // drawn over other apps, so the stored type is only applied on older
                        // versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            dialog.getWindow().setType(windowType);
                        }
                        dialog.show();
                    }
                });
            } else {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * 窗口类型
     */
    public CustomDialog windowType(int windowType) {
        // Returns the builder for chaining; it must be called before show() to take effect.
        this.windowType = windowType;
        return this;
    }

    /**
     * Not every dialog uses every callback: the permission dialog uses positive and negative, the
     * screen-off prompt uses show, dismiss and positive.
     */
    public interface OnDialogActionListener {
        void onShow();
        void onPositive();
        void onNegative();
        void onDismiss();
    }

    /**
     * No-op base class, so callers override only the callbacks they need.
     */
    public static class SimpleDialogActionListener implements OnDialogActionListener {

        @Override
        public void onShow() {

        }

        @Override
        public void onPositive() {

        }

        @Override
        public void onNegative() {

        }

        @Override
        public void onDismiss() {

        }
    }
}
