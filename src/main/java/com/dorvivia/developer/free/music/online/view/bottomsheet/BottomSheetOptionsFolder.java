/*
 * An options sheet for one folder. Once setFolder supplies the FolderBean, the sheet shows a
 * thumbnail, name, cloud badge and item count, and hides rename and delete for the default folder.
 * Clicks come in through the ButterKnife binding. Play all, rename and delete each hand off to
 * FolderBean or CustomDialog, and the sheet dismisses itself after any of them. Deleting rewrites
 * the stored folder list and posts an "updateFolder" MsgBean on the default EventBus.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsFolder extends BaseBottomSheet {

    /**
     * The folder being shown and acted on. It is null until setFolder is called, and while null
     * every action only dismisses the sheet.
     */
    public FolderBean mFolderBean;

    @BindView(R.id.iv_thumb)
    public RoundImageView mIvThumb;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_cloud)
    public ImageView mIvCloud;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_rename)
    public TextView mTvRename;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;

    public BottomSheetOptionsFolder(@NonNull Context context) {
        super(context);
        // The content view must be set before ButterKnife.bind, because the binding searches the
        // dialog's window for the bound ids.
        setContentView(R.layout.bottom_sheet_options_playlist);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvCancel.setOnTouchListener(new OnTouchScaleListener());
    }

    private void showFolderData() {
        if (mFolderBean == null) return;
        String thumbUrl = null;
        // Online folders take their thumbnail and count from videoList, local folders from
        // songList. If the chosen list is empty, thumbUrl stays null and Glide is given null.
        if (mFolderBean.isOnline) {
            if (!mFolderBean.videoList.isEmpty())
                thumbUrl = mFolderBean.videoList.get(0).thumbUrl;
        } else {
            if (!mFolderBean.songList.isEmpty())
                thumbUrl = mFolderBean.songList.get(0).getThumbUri().toString();
        }
        GlideApp.with(getContext()).load(thumbUrl)
                .placeholder(R.drawable.ic_default_thumb_song)
                .into(mIvThumb);
        mIvCloud.setVisibility(mFolderBean.isOnline ? View.VISIBLE : View.GONE);
        mTvName.setText(mFolderBean.name);
        int size = mFolderBean.isOnline ? mFolderBean.videoList.size() : mFolderBean.songList.size();
        mTvCount.setText(getContext().getString(R.string.song_count, size));
    }

    /**
     * Also serves as the click handler for the cancel button.
     */
    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_play_all, R.id.tv_rename, R.id.tv_delete})
    public void onClick(View view) {
        if (mFolderBean == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_play_all:
                FolderBean.playAll(getContext(), mFolderBean);
                break;
            case R.id.tv_rename:
                CustomDialog.showRenameFolderDialog(getContext(), mFolderBean);
                break;
            case R.id.tv_delete:
                // The confirm callback runs later, after this sheet has already been closed by the
                // dismiss() call below the switch.
                CustomDialog.showConfirmDeleteFolderDialog(getContext(), false, new CustomDialog.SimpleDialogActionListener() {
                    @Override
                    public void onPositive() {
                        super.onPositive();
                        // Reloads the folders from the database, removes the entry equal to this
                        // bean, and writes the whole list back. If no entry is equal, the list is
                        // written back unchanged.
                        List<FolderBean> folderList = DBHelper.queryFolders(getContext());
                        folderList.remove(mFolderBean);
                        DBHelper.updateFolders(getContext(), folderList);
                        Toast.makeText(getContext(), R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MsgBean("updateFolder", null));
                    }
                });
                break;
        }
        dismiss();
    }

    public void setFolder(FolderBean bean) {
        mFolderBean = bean;
        showFolderData();
        // Only rename and delete depend on this check; play all stays available for the default
        // folder.
        boolean isDefaultFolder = FolderBean.isDefaultFolder(getContext(), mFolderBean);
        mTvRename.setVisibility(isDefaultFolder ? View.GONE : View.VISIBLE);
        mTvDelete.setVisibility(isDefaultFolder ? View.GONE : View.VISIBLE);
    }
}
