/*
 * Shows the online video queue in a bottom sheet that takes 56.25% of the screen height. The clear
 * button empties the adapter, dismisses the sheet and tells the bound YoutubeService to quit.
 * Three MsgBean subscribers keep the list in line with playback: a new video resets it, a
 * play-next video is placed or moved right after the current one, and a removed video is taken
 * out. They receive events only between show and dismiss, which register and unregister the sheet.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerVideoQueueAdapter;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet that lists the online video queue and keeps it in step with playback through
 * EventBus while it is shown; the online twin of BottomSheetQueueLocal.
 */
public class BottomSheetQueueOnline extends BaseBottomSheet {
    public RecyclerView mRvQueue;
    public LinearLayoutManager mLayoutManager;
    public RecyclerVideoQueueAdapter mQueueAdapter;

    /**
     * Null until bindVideoService is called; clearQueue skips the quit call while it is null.
     */
    public YoutubeService mYoutubeService;

    public BottomSheetQueueOnline(@NonNull BaseSlidingPlayerActivity context) {
        super(context);
        setContentView(R.layout.bottom_sheet_queue);
        mRvQueue = findViewById(R.id.rv_queue);
        findViewById(R.id.iv_clear_queue).setOnClickListener(v -> clearQueue());
        mLayoutManager = new LinearLayoutManager(getContext());
        mRvQueue.setLayoutManager(mLayoutManager);
        mQueueAdapter = new RecyclerVideoQueueAdapter(context);
        mRvQueue.setAdapter(mQueueAdapter);
        // The list is 0.5625 of the screen height: a 1920 px tall screen gives 1080 px.
        mRvQueue.getLayoutParams().height = (int) (UIUtils.getScreenHeight(getContext()) * 0.5625f);
    }

    public void clearQueue() {
        // The adapter is emptied before dismiss; the service quits last, and only if one is bound.
        mQueueAdapter.clear();
        dismiss();
        if (mYoutubeService != null) {
            mYoutubeService.quit(true);
        }
    }

    public void resetQueue() {
        mQueueAdapter.reset();
    }

    public void scrollToCurrentVideo() {
        // Puts the item three above the current one at the top, so the current video shows a few
        // rows down: index 10 scrolls to 7, and index 1 clamps to 0.
        mLayoutManager.scrollToPositionWithOffset(Math.max(VideoDataHolder.getCurrentIndex() - 3, 0), 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistered here so playback events stop once the sheet is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        super.show();
        // Registered only while shown, so the subscribers below run only while the sheet is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewVideo(MsgBean msgBean) {
        if (msgBean.msg.equals("loadNewVideo")) {
            mQueueAdapter.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNext(MsgBean msgBean) {
        if (msgBean.msg.equals("playNextVideo")) {
            VideoBean newVideo = (VideoBean) msgBean.obj;
            // Both positions are found by equals; a current video missing from the list gives -1,
            // and the new one then goes to position 0.
            int index = mQueueAdapter.getData().indexOf(newVideo);
            int indexCurrent = mQueueAdapter.getData().indexOf(VideoDataHolder.getCurrentVideo());
            if (index == -1) {
                // With [A, B, C] and B current, a new video D is inserted at 2, giving [A, B, D,
                // C].
                mQueueAdapter.addData(indexCurrent + 1, newVideo);
            } else if (index != indexCurrent) {
                // With [A, B, C, D] and B current, D moves from 3 to 2, giving [A, B, D, C]; when
                // the new video is the current one, nothing moves.
                mQueueAdapter.moveData(index, indexCurrent + 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFromQueue(MsgBean msgBean) {
        if (msgBean.msg.equals("removeVideoFromQueue")) {
            int index = mQueueAdapter.getData().indexOf(msgBean.obj);
            // A video not in the list is ignored.
            if (index != -1) {
                mQueueAdapter.remove(index);
            }
        }
    }

    public void bindVideoService(YoutubeService service) {
        mYoutubeService = service;
    }
}
