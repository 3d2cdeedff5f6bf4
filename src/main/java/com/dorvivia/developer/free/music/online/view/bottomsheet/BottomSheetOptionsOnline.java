/*
 * Bottom sheet showing one online video's thumbnail, title and channel, with actions to add it to
 * a folder, queue it to play next, remove it from the current queue, or share it. A caller first
 * passes the video to setVideo, which fills the header and shows the remove row only for queue
 * entries; show then decides whether the play-next row is visible. Clicks reach onClick, which
 * edits the list held by VideoDataHolder, hands the edited list to YoutubeService, posts a MsgBean
 * on the default EventBus so other views can follow, and dismisses the sheet on every path.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.AddToFolderOnlineActivity;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsOnline extends BaseBottomSheet {

    @BindView(R.id.iv_thumb)
    public RoundImageView mIvThumb;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_artist)
    public TextView mTvChannelTitle;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_play_next)
    public TextView mTvPlayNext;
    @BindView(R.id.tv_ringtone)
    public TextView mTvRingtone;
    @BindView(R.id.tv_remove)
    public TextView mTvRemove;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;

    /**
     * Video the actions apply to; while it is null, any action just closes the sheet.
     */
    public VideoBean mVideoBean;

    /**
     * Binding must follow setContentView because the views are looked up in the inflated layout,
     * and initViews needs the bound fields.
     */
    public BottomSheetOptionsOnline(@NonNull Context context) {
        super(context);
        setContentView(R.layout.bottom_sheet_options_media);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The shared options layout has ringtone and delete rows that this sheet never uses for online
     * videos, so they are hidden once here.
     */
    private void initViews() {
        mTvCancel.setOnTouchListener(new OnTouchScaleListener());
        mTvRingtone.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
    }

    /**
     * Does nothing until a video is set, so calling it early leaves the header unchanged.
     */
    private void showVideoData() {
        if (mVideoBean == null) {
            return;
        }
        GlideApp.with(getContext())
                .load(mVideoBean.thumbUrl)
                .into(mIvThumb);
        mTvTitle.setText(mVideoBean.title);
        mTvChannelTitle.setText(mVideoBean.channelTitle);
    }

    /**
     * Overridden only so the cancel button can be bound straight to closing the sheet.
     */
    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_add_to_folder, R.id.tv_play_next, R.id.tv_remove, R.id.tv_share})
    public void onClick(View view) {
        if (mVideoBean == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_to_folder:// add to folder
                ArrayList<VideoBean> videos = new ArrayList<>();
                videos.add(mVideoBean);
                Intent intent = new Intent(getContext(), AddToFolderOnlineActivity.class);
                intent.putParcelableArrayListExtra("VIDEO_LIST", videos);
                getContext().startActivity(intent);
                break;
            case R.id.tv_play_next:// play next
                // Skipped when the chosen video is the one playing, so it is never moved relative
                // to itself.
                if (!mVideoBean.equals(VideoDataHolder.getCurrentVideo())) {
                    List<VideoBean> videoList = VideoDataHolder.getVideoList();
                    // Removing first avoids a duplicate and makes the current index refer to the
                    // shortened list. Example: queue [A,B,C,D], current B, chosen D gives [A,B,C],
                    // curIndex 1, insert at 2, so [A,B,D,C]. If the current video is not in the
                    // list, curIndex is -1, the video goes to position 0, and Math.max passes 0 as
                    // the start index.
                    videoList.remove(mVideoBean);
                    int curIndex = videoList.indexOf(VideoDataHolder.getCurrentVideo());
                    videoList.add(curIndex + 1, mVideoBean);
                    YoutubeService.showVideos(getContext(), videoList, Math.max(curIndex, 0));
                    Toast.makeText(getContext(), R.string.play_next, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MsgBean("playNextVideo", mVideoBean));
                }
                break;
            case R.id.tv_remove:// remove from the queue
                // The current index is shifted to keep pointing at the same video. Example:
                // [A,B,C] with current index 2 (C), removing A at 0 leaves [B,C] and index 1,
                // still C. Removing C while it is current leaves index 2, which is not below size
                // 2, so playback wraps to 0.
                List<VideoBean> videoList = VideoDataHolder.getVideoList();
                int index = videoList.indexOf(mVideoBean);
                if (index != -1) {
                    videoList.remove(mVideoBean);
                    int curIndex = VideoDataHolder.getCurrentIndex();
                    if (index < curIndex) {
                        curIndex--;
                    }
                    if (curIndex >= videoList.size()) {
                        curIndex = 0;
                    }
                    YoutubeService.showVideos(getContext(), videoList, curIndex);
                }
                // Posted whether or not the video was found in the queue.
                EventBus.getDefault().post(new MsgBean("removeVideoFromQueue", mVideoBean));
                break;
            case R.id.tv_share:// share
                YoutubeDataHelper.shareVideo(getContext(), mVideoBean);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * fromQueue decides whether the remove row is shown, since removal only makes sense for an
     * entry of the current queue.
     */
    public void setVideo(VideoBean bean, boolean fromQueue) {
        mVideoBean = bean;
        showVideoData();
        mTvRemove.setVisibility(fromQueue ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Computed on every show rather than once, so the row follows whichever media type was
        // played most recently.
        mTvPlayNext.setVisibility(SPHelper.isLatestPlayingMediaTypeVideo() ? View.VISIBLE : View.GONE);
        super.show();
    }
}
