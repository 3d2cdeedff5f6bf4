/*
 * Shows the songs of one stored folder as a selectable, drag-sortable list and acts on the
 * selection. The folder is looked up from a name and an online flag, taken from the launching
 * intent or from saved state, before the title and list are built, so initData has to run first.
 * Selection changes reported by the adapter drive the select-all toggle and the enabled state of
 * the three action buttons: add to another folder, queue after the current song, and remove. A
 * finished drag writes the folder's song order back through DBHelper and posts an updateFolder
 * event, and a main-thread event handler refreshes a song whose favorite state changed inside this
 * folder.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSortFolderItemAdapter;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.listener.OnSelectChangedListener;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalSortFolderItemActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tb_select_all)
    public ToggleButton mTbSelectAll;
    @BindView(R.id.rv_video)
    public RecyclerView mRvVideo;
    @BindView(R.id.tv_add_to_folder)
    public TextView mTvAddToFolder;
    @BindView(R.id.tv_play_next)
    public TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    public TextView mTvRemove;

    /**
     * Built on mFolderBean, so list edits and drags act on that folder's song list.
     */
    public RecyclerLocalSortFolderItemAdapter mSortAdapter;
    /**
     * Holds the result of DBHelper.queryFolder; its name and isOnline are what onSaveInstanceState
     * stores to find it again.
     */
    public FolderBean mFolderBean;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_sort_folder_item;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initViews and initRecyclerView both read mFolderBean, which initData
        // sets.
        initData(savedInstanceState);
        initViews();
        initRecyclerView();
    }

    public void initData(Bundle savedInstanceState) {
        String name;
        boolean isOnline;
        // A null bundle means a fresh launch, so the keys come from the intent; after recreation
        // the same keys come from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent data = getIntent();
            name = data.getStringExtra("FOLDER_NAME");
            isOnline = data.getBooleanExtra("IS_FOLDER_ONLINE", false);
        } else {
            name = savedInstanceState.getString("FOLDER_NAME");
            isOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", false);
        }
        mFolderBean = DBHelper.queryFolder(this, name, isOnline);
    }

    private void initViews() {
        mTvTitle.setText(mFolderBean.name);
    }

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mSortAdapter = new RecyclerLocalSortFolderItemAdapter(mFolderBean);
        mRvVideo.setAdapter(mSortAdapter);

        mSortAdapter.setOnSelectChangedListener(new OnSelectChangedListener() {
            @Override
            public void onSelectChanged(boolean hasSelected, boolean isAllSelected) {
                // Keeps the toggle in step when the user selects rows one by one, so
                // toggleSelectAll later reads the correct checked state.
                mTbSelectAll.setChecked(isAllSelected);

                mTvAddToFolder.setEnabled(hasSelected);
                // Play-next needs a selection and also that the latest playing media type is
                // music, because it rewrites the music queue.
                mTvPlayNext.setEnabled(hasSelected && SPHelper.isLatestPlayingMediaTypeMusic());
                mTvRemove.setEnabled(hasSelected);
            }
        });

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mSortAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvVideo);
        // Dragging is started from the row's iv_sort view.
        mSortAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, false);
        mSortAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            // Reloads every stored folder, finds this one by equals, copies mFolderBean.songList
            // into it and saves the whole list. If the folder is no longer stored (index -1),
            // nothing is saved and no event is posted.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LocalSortFolderItemActivity context = LocalSortFolderItemActivity.this;
                List<FolderBean> folderList = DBHelper.queryFolders(context);
                int index = folderList.indexOf(mFolderBean);
                if (index != -1) {
                    FolderBean folder = folderList.get(index);
                    folder.songList = mFolderBean.songList;
                    DBHelper.updateFolders(context, folderList);

                    // Other screens learn the new order through this event.
                    EventBus.getDefault().post(new MsgBean("updateFolder", folder));
                }
            }
        });

        mSortAdapter.setEmptyView(R.layout.layout_empty_media_in_center, mRvVideo);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.tb_select_all)
    public void toggleSelectAll() {
        // The toggle has already flipped by the time the click handler runs, so checked means the
        // user asked to select all.
        if (mTbSelectAll.isChecked()) {
            mSortAdapter.selectAll();
        } else {
            mSortAdapter.deselectAll();
        }
    }

    @OnClick(R.id.tv_add_to_folder)
    public void addToFolder() {
        // A snapshot of the selection is put in the intent so the songs are kept after deselectAll
        // below runs.
        final ArrayList<LocalSongBean> selectList = new ArrayList<>(mSortAdapter.getSelectList());

        Intent addToFolderIntent = new Intent(this, AddToFolderLocalActivity.class);
        addToFolderIntent.putParcelableArrayListExtra("LOCAL_SONG_LIST", selectList);
        startActivity(addToFolderIntent);

        mSortAdapter.deselectAll();
    }

    @OnClick(R.id.tv_play_next)
    public void playNext() {
        final ArrayList<LocalSongBean> selectList = new ArrayList<>(mSortAdapter.getSelectList());
        // The current song is dropped from the selection so it stays in place and the moved songs
        // land behind it.
        selectList.remove(MusicDataHolder.getCurrentSong());

        List<LocalSongBean> songList = MusicDataHolder.getSongList();
        // Selected songs are taken out of the queue first, then inserted right after the current
        // song. Example: queue [A,B,C,D], current B, selection [D,A] gives [B,C], position 0, and
        // [B,D,A,C] after the insert.
        songList.removeAll(selectList);
        int offset = 1;
        int position = songList.indexOf(MusicDataHolder.getCurrentSong());
        songList.addAll(position + offset, selectList);
        // If the current song isn't in the queue, position is -1: the songs go in at index 0 and
        // Math.max makes the start index 0.
        MusicService.showSongs(this, songList, Math.max(position, 0));

        mSortAdapter.deselectAll();

        Toast.makeText(LocalSortFolderItemActivity.this, R.string.play_next, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_remove)
    public void remove() {
        final ArrayList<LocalSongBean> selectList = new ArrayList<>(mSortAdapter.getSelectList());
        // Passes a snapshot rather than the adapter's own selection list to removeDatas.
        mSortAdapter.removeDatas(selectList);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match the ones initData reads, so the same folder is queried again after
        // recreation.
        super.onSaveInstanceState(outState);
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteSong(MsgBean messageEvent) {
        // Only updateFavoriteSongInFolder is handled; its obj is an Object[] with the folder at
        // index 0 and the song at index 1.
        if (messageEvent.msg.equals("updateFavoriteSongInFolder")) {
            FolderBean favoriteFolder = (FolderBean) ((Object[]) messageEvent.obj)[0];
            // Events for any other folder are ignored.
            if (!mFolderBean.equals(favoriteFolder)) {
                return;
            }

            LocalSongBean song = (LocalSongBean) ((Object[]) messageEvent.obj)[1];
            mSortAdapter.checkToUpdateData(song);

            FolderBean defaultFolder = FolderBean.getDefaultFolder(this, favoriteFolder.isOnline);
            // Only when the changed folder is the default folder for its online flag is the song
            // forwarded to the service as updateFavoriteSongInService.
            if (favoriteFolder.equals(defaultFolder)) {
                EventBus.getDefault().post(new MsgBean("updateFavoriteSongInService", song));
            }
        }
    }

}
