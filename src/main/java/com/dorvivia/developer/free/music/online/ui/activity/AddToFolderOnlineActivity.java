/*
 * Lets the user add a batch of online videos to an online folder saved in the database, or to a
 * new folder. The video list comes from the saved state bundle if there is one, otherwise from the
 * intent extra; a missing or empty list closes the screen before anything else is set up. The
 * folders shown are those from DBHelper.queryFolders whose isOnline flag is true. Choosing one
 * adds each video that is not yet in it, posts a service event and an activity event for each
 * addition, shows a toast and closes the screen; creating a folder goes through CustomDialog. All
 * exits go through the overridden finish, so each one plays the slide-out animation.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerAddToFolderAdapter;
import com.dorvivia.developer.free.music.online.advertisement.MyRateHelper;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddToFolderOnlineActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.rv_folder)
    public RecyclerView mRvFolder;
    /**
     * Videos to add; saved and restored under the key VIDEO_LIST so that recreation does not lose
     * them.
     */
    public ArrayList<VideoBean> mVideoList;
    public RecyclerAddToFolderAdapter mFolderAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_add_to_folder;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mVideoList = savedInstanceState == null ? getIntent().getParcelableArrayListExtra("VIDEO_LIST")
                : savedInstanceState.getParcelableArrayList("VIDEO_LIST");

        // With nothing to add there is no list to show, so the screen closes before the rate
        // dialog would appear.
        if (mVideoList == null || mVideoList.isEmpty()) {
            finish();
            return;
        }

        initRecyclerView();

        MyRateHelper.showRateDialogIfNecessary(this);
    }

    private void initRecyclerView() {
        mRvFolder.setLayoutManager(new LinearLayoutManager(this));
        mFolderAdapter = new RecyclerAddToFolderAdapter(getOnlineFolderList());
        mRvFolder.setAdapter(mFolderAdapter);
        // The folder is read from the adapter's live data, so the position stays valid after the
        // list is replaced.
        mFolderAdapter.setOnItemClickListener((adapter, view, position) -> {
            FolderBean folder = mFolderAdapter.getData().get(position);
            for (VideoBean video : mVideoList) {
                // The membership check comes first, so toggleVideoInFolder is only called for
                // videos this check reports as absent. Example: of three selected videos where two
                // are already in the folder, only the third is toggled and announced.
                if (!DBHelper.isVideoInFolder(AddToFolderOnlineActivity.this, folder, video)) {
                    DBHelper.toggleVideoInFolder(AddToFolderOnlineActivity.this, folder, video);
                    // Both events are posted only for videos that were actually added; the
                    // activity one is what updateFavoriteMedia below listens for.
                    EventBus.getDefault().post(new MsgBean("updateFavoriteVideoInService", video));
                    EventBus.getDefault().post(new MsgBean("updateFavoriteVideoInActivity", video));
                }
            }
            // The success toast and finish run even if no video needed adding.
            Toast.makeText(AddToFolderOnlineActivity.this, R.string.add_to_folder_successfully, Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * Queried fresh on each call, so a folder just created appears after replaceData; only folders
     * whose isOnline is true are kept.
     */
    private List<FolderBean> getOnlineFolderList() {
        List<FolderBean> folders = new ArrayList<>();
        for (FolderBean folderDB : DBHelper.queryFolders(this)) {
            if (folderDB.isOnline) {
                folders.add(folderDB);
            }
        }
        return folders;
    }

    @OnClick(R.id.iv_create_folder)
    public void createFolder() {
        // The whole video list goes to the dialog; on confirmation the folders are reloaded, the
        // list is scrolled to the top and the screen closes.
        CustomDialog.showCreateAndAddToOnlineFolderDialog(this, mVideoList, new CustomDialog.SimpleDialogActionListener() {

            @Override
            public void onPositive() {
                super.onPositive();
                mFolderAdapter.replaceData(getOnlineFolderList());
                mRvFolder.scrollToPosition(0);
                finish();
            }
        });
    }

    /**
     * Shared by the back icon and every other exit, so each one runs super.finish and then sets
     * the no_anim/slide_out_bottom transition, which has to follow finish immediately.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("VIDEO_LIST", mVideoList);
    }

    /**
     * Delivered on the main thread because it updates the adapter; it reacts only to
     * updateFavoriteVideoInActivity and reloads the online folders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteMedia(MsgBean msg) {
        if (msg.msg.equals("updateFavoriteVideoInActivity")) {
            mFolderAdapter.replaceData(getOnlineFolderList());
        }
    }
}
