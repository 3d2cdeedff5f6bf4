/*
 * Bottom sheet listing the local song queue in a RecyclerView and keeping it in step with playback
 * through EventBus messages. show registers the sheet on the default EventBus and dismiss
 * unregisters it, so the subscriber methods run only while the sheet is open, each on the main
 * thread. Clearing the queue empties the adapter, closes the sheet and quits the MusicService
 * given through bindMusicService; without that call playback is not stopped.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSongQueueAdapter;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomSheetQueueLocal extends BaseBottomSheet {
    @BindView(R.id.rv_queue)
    public RecyclerView mRvQueue;
    public LinearLayoutManager mLayoutManager;
    public RecyclerLocalSongQueueAdapter mQueueAdapter;

    /**
     * Set only through bindMusicService; may be null, in which case clearing only empties the
     * list.
     */
    public MusicService mMusicService;

    public BottomSheetQueueLocal(@NonNull BaseSlidingPlayerActivity context) {
        super(context);
        setContentView(R.layout.bottom_sheet_queue);
        ButterKnife.bind(this);
        initRecyclerView(context);
    }

    private void initRecyclerView(BaseSlidingPlayerActivity context) {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRvQueue.setLayoutManager(mLayoutManager);
        mQueueAdapter = new RecyclerLocalSongQueueAdapter(context);
        mRvQueue.setAdapter(mQueueAdapter);
        // 0.5625 is 9/16, so a 1920 px tall screen gives a 1080 px list.
        mRvQueue.getLayoutParams().height = (int) (UIUtils.getScreenHeight(getContext()) * 0.5625f);// 9/16 of the screen height
    }

    @OnClick(R.id.iv_clear_queue)
    public void clearQueue() {
        // The adapter is emptied before the service quits, so the list is already empty when the
        // sheet closes.
        mQueueAdapter.clear();
        dismiss();
        if (mMusicService != null) {
            mMusicService.quit(true);
        }
    }

    /**
     * Reloads the adapter's data, the same step taken when a "loadNewSong" message arrives.
     */
    public void resetQueue() {
        mQueueAdapter.reset();
    }

    /**
     * scroll to current playing song
     */
    public void scrollToCurrentSong() {
        // Example: current index 10 puts position 7 at the top; current index 1 gives -2, which
        // Math.max raises to 0.
        int index = Math.max(MusicDataHolder.getCurrentIndex() - 3, 0);// keep a few songs above the current one visible
        mLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        super.show();
        // Registering after super.show ties event handling to the time the sheet is visible.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewSong(MsgBean msgBean) {
        // Every subscriber here receives each MsgBean and keeps only its own msg string.
        if (msgBean.msg.equals("loadNewSong")) {
            mQueueAdapter.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNext(MsgBean msgBean) {
        if (msgBean.msg.equals("playNextSong")) {
            LocalSongBean newSong = (LocalSongBean) msgBean.obj;
            // Example: data [A,B,C,D], current B at 1, new song D at 3 is moved to 2, giving
            // [A,B,D,C]. A song not yet listed is inserted at 2; if the current song is missing,
            // indexCurrent is -1 and insertion is at 0. Nothing happens when the new song is the
            // current one.
            int index = mQueueAdapter.getData().indexOf(newSong);
            int indexCurrent = mQueueAdapter.getData().indexOf(MusicDataHolder.getCurrentSong());
            if (index == -1) {
                mQueueAdapter.addData(indexCurrent + 1, newSong);
            } else if (index != indexCurrent) {
                mQueueAdapter.moveData(index, indexCurrent + 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFromQueue(MsgBean msgBean) {
        if (msgBean.msg.equals("removeSongFromQueue")) {
            LocalSongBean song = (LocalSongBean) msgBean.obj;
            int index = mQueueAdapter.getData().indexOf(song);
            // A song that is not in the list is ignored.
            if (index != -1) {
                mQueueAdapter.remove(index);
            }
        }
    }

    /**
     * Must be called before clearQueue for the clear to stop playback.
     */
    public void bindMusicService(MusicService service) {
        mMusicService = service;
    }
}
