/*
 * Loads the saved playlists straight into a draggable, selectable adapter, whose list is the one
 * that reorders and deletions change. When a drag ends or a delete is confirmed, savePlaylists
 * writes that list over the stored playlists and posts an "updatePlaylist" message on the default
 * EventBus. Selection changes drive the select-all toggle and the delete button, and the toggle
 * selects or clears every row. Unlike the folder screen, nothing is filtered out and the store is
 * not re-read before saving.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Reorders the saved playlists by dragging and deletes the selected ones.
 */
public class SortPlaylistActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tb_select_all)
    public ToggleButton mTbSelectAll;
    @BindView(R.id.rv_sort)
    public RecyclerView mRvSort;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;

    public BaseRecyclerSortAdapter<PlaylistBean> mSortAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_sort;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.sort_playlists);
        mRvSort.setLayoutManager(new LinearLayoutManager(this));
        // The queried list is handed to the adapter, whose getData() savePlaylists later writes
        // back.
        mSortAdapter = new BaseRecyclerSortAdapter<PlaylistBean>(R.layout.recycler_item_sort_folder_item,
                DBHelper.queryPlaylists(this)) {
            @Override
            public void convert(BaseViewHolder helper, PlaylistBean item) {
                super.convert(helper, item);
                GlideApp.with(mContext).load(item.thumbUrl).placeholder(R.drawable.ic_default_thumb_playlist)
                        .into((ImageView) helper.getView(R.id.iv_thumb));
                helper.setText(R.id.tv_title, item.title);
                // itemCount is text: null or empty shows nothing, otherwise a value such as "25"
                // shows as "(25)".
                helper.setText(R.id.tv_artist, TextUtils.isEmpty(item.itemCount) ? "" : "(" + item.itemCount + ")");
            }
        };
        mRvSort.setAdapter(mSortAdapter);
        // All rows selected checks the toggle; any selection enables delete.
        mSortAdapter.setOnSelectChangedListener((hasSelected, isAllSelected) -> {
            mTbSelectAll.setChecked(isAllSelected);
            mTvDelete.setEnabled(hasSelected);
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mSortAdapter));
        itemTouchHelper.attachToRecyclerView(mRvSort);
        // Rows move by their iv_sort handle on touch, without a long press.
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
                // Each completed drag is saved at once, so leaving the screen needs no separate
                // save step.
                savePlaylists();
            }
        });

        mSortAdapter.setEmptyView(R.layout.layout_empty_media_in_center, mRvSort);
    }

    /**
     * Playlists are saved whole and never edited elsewhere while this screen is open, so the
     * screen's list is written as it is.
     */
    private void savePlaylists() {
        DBHelper.updatePlaylists(this, mSortAdapter.getData());
        // YoutubePlaylistActivity posts this same message when a subscription changes, so
        // listeners handle both cases alike.
        EventBus.getDefault().post(new MsgBean("updatePlaylist", null));
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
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
        // Nothing changes unless the dialog's positive action runs.
        CustomDialog.showConfirmDeletePlaylistDialog(this, true, new CustomDialog.SimpleDialogActionListener() {
            @Override
            public void onPositive() {
                super.onPositive();
                // Rows are removed while the selection still lists them; deselectAll comes after,
                // once the removal no longer needs the selection.
                mSortAdapter.getData().removeAll(mSortAdapter.getSelectList());
                mSortAdapter.deselectAll();
                savePlaylists();
                Toast.makeText(SortPlaylistActivity.this, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
