/*
 * Loads the stored folders, drops the default ones and shows the rest in a draggable, selectable
 * list. A finished drag and a confirmed delete both end in saveFolders. It merges the screen's
 * order back into the full stored list and posts an "updateFolder" message on the default
 * EventBus. The adapter's selection callback keeps the select-all toggle and the delete button in
 * step with what is selected, and the toggle calls back into the adapter to select or clear every
 * row.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.BaseRecyclerSortAdapter;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reorders the user's folders by dragging and deletes the selected ones. The two default folders
 * are not listed: they can be neither moved nor deleted and stay first.
 */
public class SortFolderActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tb_select_all)
    public ToggleButton mTbSelectAll;
    @BindView(R.id.rv_sort)
    public RecyclerView mRvSort;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;

    public BaseRecyclerSortAdapter<FolderBean> mSortAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_sort;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.sort_folders);
        // Default folders are filtered out here, so the adapter only ever holds folders the user
        // may move or delete.
        List<FolderBean> folders = new ArrayList<>();
        for (FolderBean folder : DBHelper.queryFolders(this)) {
            if (!FolderBean.isDefaultFolder(this, folder)) {
                folders.add(folder);
            }
        }
        initRecyclerView(folders);
    }

    private void initRecyclerView(List<FolderBean> folders) {
        mRvSort.setLayoutManager(new LinearLayoutManager(this));
        mSortAdapter = new BaseRecyclerSortAdapter<FolderBean>(R.layout.recycler_item_sort_folder_item, folders) {
            @Override
            public void convert(BaseViewHolder helper, FolderBean item) {
                super.convert(helper, item);
                String thumbUri = null;
                // Online folders take the first video's thumbUrl and local ones the first song's
                // thumbnail URI; an empty folder leaves thumbUri null and the placeholder is
                // shown.
                if (item.isOnline && !item.videoList.isEmpty()) {
                    thumbUri = item.videoList.get(0).thumbUrl;
                } else if (!item.isOnline && !item.songList.isEmpty()) {
                    thumbUri = item.songList.get(0).getThumbUri().toString();
                }
                GlideApp.with(mContext).load(thumbUri).placeholder(R.drawable.ic_default_thumb_song)
                        .into((ImageView) helper.getView(R.id.iv_thumb));
                helper.setText(R.id.tv_title, item.name);
                // The count comes from the same list the thumbnail used, so an online folder with
                // 3 videos reads "(3)".
                int count = item.isOnline ? item.videoList.size() : item.songList.size();
                helper.setText(R.id.tv_artist, "(" + count + ")");
            }
        };
        mRvSort.setAdapter(mSortAdapter);
        // Fires on selection changes: all rows selected checks the toggle, any selected row
        // enables delete, and no selection disables it.
        mSortAdapter.setOnSelectChangedListener((hasSelected, isAllSelected) -> {
            mTbSelectAll.setChecked(isAllSelected);
            mTvDelete.setEnabled(hasSelected);
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mSortAdapter));
        itemTouchHelper.attachToRecyclerView(mRvSort);
        // Drag starts from the iv_sort handle; passing false means a touch on the handle starts
        // it, without a long press.
        mSortAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, false);
        mSortAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // saveFolders reads the new order from the adapter's list; the empty list means
                // nothing is removed, so only the move is saved.
                saveFolders(Collections.emptyList());
            }
        });

        // Shown when there are no folders, or when every stored folder is a default one.
        mSortAdapter.setEmptyView(R.layout.layout_empty_media_in_center, mRvSort);
    }

    /**
     * Writes the stored folders back in this screen's order, less the deleted ones. The stored
     * copies keep their latest items; folders not listed here (the default ones) sort first.
     */
    private void saveFolders(List<FolderBean> deleted) {
        // Starts from a fresh query rather than the adapter's list, so the default folders are
        // included and written back too.
        List<FolderBean> folders = DBHelper.queryFolders(this);
        // removeAll matches by equals, so the copies taken from the adapter remove their stored
        // counterparts.
        folders.removeAll(deleted);
        List<FolderBean> order = mSortAdapter.getData();
        // Folders missing from the order get index -1 and sort first. For example, stored [D, C,
        // B] with screen order [B, C] gives indexes -1, 1, 0 and saves [D, B, C]. The sort is
        // stable, so several default folders keep their stored order.
        Collections.sort(folders, (a, b) -> order.indexOf(a) - order.indexOf(b));
        DBHelper.updateFolders(this, folders);
        EventBus.getDefault().post(new MsgBean("updateFolder", null));
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        // Overridden only to carry the back-icon click binding; it finishes as usual.
        super.finish();
    }

    /**
     * Called after the toggle has flipped, so its checked state is the new target state.
     */
    @OnClick(R.id.tb_select_all)
    public void toggleSelectAll() {
        if (mTbSelectAll.isChecked()) {
            mSortAdapter.selectAll();
        } else {
            mSortAdapter.deselectAll();
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        CustomDialog.showConfirmDeleteFolderDialog(this, true, new CustomDialog.SimpleDialogActionListener() {
            @Override
            public void onPositive() {
                super.onPositive();
                // Copied before deselectAll runs, so the deleted folders are still known when
                // saveFolders needs them.
                List<FolderBean> selectList = new ArrayList<>(mSortAdapter.getSelectList());
                // Removing them from the adapter's list first means the order saveFolders reads no
                // longer contains them.
                mSortAdapter.getData().removeAll(selectList);
                mSortAdapter.deselectAll();
                saveFolders(selectList);
                Toast.makeText(SortFolderActivity.this, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
