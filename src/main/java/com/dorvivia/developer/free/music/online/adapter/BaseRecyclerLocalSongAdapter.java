/*
 * Base adapter for local songs that removes a row when a deleteSongFile message arrives on the
 * EventBus. The adapter subscribes when it is attached to a RecyclerView and unsubscribes on
 * detach, so only attached adapters react.
 */
package com.dorvivia.developer.free.music.online.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRecyclerLocalSongAdapter extends BaseQuickAdapter<LocalSongBean, BaseViewHolder> {

    public BaseRecyclerLocalSongAdapter(@LayoutRes int layoutResId, @NonNull List<LocalSongBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because remove changes mData and notifies the view. The song is
     * looked up by equals, and a song that is not in this list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(MsgBean msgBean) {
        if (msgBean.msg.equals("deleteSongFile")) {
            LocalSongBean song = (LocalSongBean) msgBean.obj;
            int position = mData.indexOf(song);
            if (position != -1) {
                remove(position);
            }
        }
    }
}
