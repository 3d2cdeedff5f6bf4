/*
 * Lets the user add a batch of local songs to an offline folder saved in the database, or to a new
 * folder. init takes the song list from the saved state bundle if there is one, otherwise from the
 * launching intent, and closes the screen when the list is missing or empty. Otherwise the folder
 * list is built by keeping only the folders from DBHelper.queryFolders whose isOnline flag is
 * false. Picking a folder adds each song that is not yet in it, posts two MsgBean events for each
 * added song, shows a toast and closes the screen; creating a folder goes through CustomDialog and
 * also closes the screen. Every exit goes through the overridden finish, so each one plays the
 * same slide-out transition.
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
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddToFolderLocalActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.rv_folder)
    public RecyclerView mRvFolder;

    /**
     * Songs to add; onSaveInstanceState stores them under the same key init reads, so they survive
     * recreation.
     */
    public ArrayList<LocalSongBean> mSongList;

    public RecyclerAddToFolderAdapter mFolderAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_add_to_folder;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mSongList = savedInstanceState == null ? getIntent().getParcelableArrayListExtra("LOCAL_SONG_LIST")
                : savedInstanceState.getParcelableArrayList("LOCAL_SONG_LIST");

        // An absent or empty list ends the screen at once, before the folder list or the rate
        // dialog is set up.
        if (mSongList == null || mSongList.isEmpty()) {
            finish();
            return;
        }

        initRecyclerView();

        MyRateHelper.showRateDialogIfNecessary(this);
    }

    private void initRecyclerView() {
        mRvFolder.setLayoutManager(new LinearLayoutManager(this));
        mFolderAdapter = new RecyclerAddToFolderAdapter(getLocalFolderList());
        mRvFolder.setAdapter(mFolderAdapter);
        // The handler reads the folder from the adapter's current data, so the position still
        // matches after replaceData has swapped the list.
        mFolderAdapter.setOnItemClickListener((adapter, view, position) -> {
            FolderBean folder = mFolderAdapter.getData().get(position);
            for (LocalSongBean song : mSongList) {
                // Only songs that this check reports as absent reach toggleSongInFolder, so songs
                // already in the folder are left alone and post no events. Example: adding songs A
                // and B when A is already present toggles and announces only B.
                if (!DBHelper.isSongInFolder(AddToFolderLocalActivity.this, folder, song)) {
                    DBHelper.toggleSongInFolder(AddToFolderLocalActivity.this, folder, song);
                    // One message is aimed at the service and one at activities; the second
                    // carries the text that updateFavoriteMedia below reacts to.
                    EventBus.getDefault().post(new MsgBean("updateFavoriteSongInService", song));
                    EventBus.getDefault().post(new MsgBean("updateFavoriteSongInActivity", song));
                }
            }
            // The toast and finish run even when every song was already in the folder and nothing
            // changed.
            Toast.makeText(AddToFolderLocalActivity.this, R.string.add_to_folder_successfully, Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * Rebuilt from the database on each call rather than cached, so folders created since the
     * screen opened appear; only folders whose isOnline is false are kept.
     */
    private List<FolderBean> getLocalFolderList() {
        List<FolderBean> folders = new ArrayList<>();
        for (FolderBean folderDB : DBHelper.queryFolders(this)) {
            if (!folderDB.isOnline) {
                folders.add(folderDB);
            }
        }
        return folders;
    }

    @OnClick(R.id.iv_create_folder)
    public void createFolder() {
        // The dialog gets the whole song list; onPositive reloads the folders, scrolls to the top
        // and then closes the screen.
        CustomDialog.showCreateAndAddToLocalFolderDialog(this, mSongList, new CustomDialog.SimpleDialogActionListener() {

            @Override
            public void onPositive() {
                super.onPositive();
                mFolderAdapter.replaceData(getLocalFolderList());
                mRvFolder.scrollToPosition(0);
                finish();
            }
        });
    }

    /**
     * Bound to the back icon and also reached from every other exit path, so each close plays the
     * no_anim/slide_out_bottom transition, which has to be set right after super.finish to take
     * effect.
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
        outState.putParcelableArrayList("LOCAL_SONG_LIST", mSongList);
    }

    /**
     * Runs on the main thread because it touches the adapter; it ignores every message text except
     * updateFavoriteSongInActivity and then reloads the offline folder list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteMedia(MsgBean msg) {
        if (msg.msg.equals("updateFavoriteSongInActivity")) {
            mFolderAdapter.replaceData(getLocalFolderList());
        }
    }
}
