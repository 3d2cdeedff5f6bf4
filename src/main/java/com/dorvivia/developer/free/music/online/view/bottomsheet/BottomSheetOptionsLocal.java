/*
 * An options sheet for one local song. setSong supplies the LocalSongBean, shows its thumbnail,
 * title and artist, and can hide the remove option. show() decides whether play-next is offered,
 * based on the latest playing media type. onClick handles ringtone, add to folder, play next,
 * remove from queue, share and delete, then always dismisses. Play next and remove rebuild the
 * queue from MusicDataHolder, restart it through MusicService.showSongs, and post a MsgBean on
 * EventBus.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.MusicDataHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.AddToFolderLocalActivity;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsLocal extends BaseBottomSheet {

    /**
     * Null until setSong is called; while null every action only dismisses the sheet.
     */
    public LocalSongBean mSongBean;

    @BindView(R.id.iv_thumb)
    public RoundImageView mIvThumb;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_artist)
    public TextView mTvArtist;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_play_next)
    public TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    public TextView mTvRemove;

    public BottomSheetOptionsLocal(@NonNull Context context) {
        super(context);
        setContentView(R.layout.bottom_sheet_options_media);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvCancel.setOnTouchListener(new OnTouchScaleListener());
    }

    private void showSongData() {
        if (mSongBean == null) return;
        GlideApp.with(getContext()).load(mSongBean.getThumbUri()).into(mIvThumb);
        mTvTitle.setText(mSongBean.title);
        mTvArtist.setText(mSongBean.artistName);
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_ringtone, R.id.tv_add_to_folder, R.id.tv_play_next, R.id.tv_remove, R.id.tv_share, R.id.tv_delete})
    public void onClick(View view) {
        if (mSongBean == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ringtone:
                MusicDataHelper.setSongAsRingtone(getContext(), mSongBean);
                break;
            case R.id.tv_add_to_folder:
                // The song is sent to AddToFolderLocalActivity as a one-element Parcelable list
                // under "LOCAL_SONG_LIST".
                ArrayList<Parcelable> songs = new ArrayList<>();
                songs.add(mSongBean);
                Intent intent = new Intent(getContext(), AddToFolderLocalActivity.class);
                intent.putParcelableArrayListExtra("LOCAL_SONG_LIST", songs);
                getContext().startActivity(intent);
                break;
            case R.id.tv_play_next:
                // Nothing happens when the chosen song is the one already playing.
                if (!mSongBean.equals(MusicDataHolder.getCurrentSong())) {
                    List<LocalSongBean> songList = MusicDataHolder.getSongList();
                    // The song is removed first so it can be put back right after the current
                    // song, and the list returned by getSongList is edited in place. For example,
                    // with queue [A,B,C,D] playing B and D chosen: removal gives [A,B,C], the
                    // current index is 1, inserting at 2 gives [A,B,D,C], and playback continues
                    // from index 1.
                    songList.remove(mSongBean);
                    // If the current song is not in the list, indexOf returns -1, so the song is
                    // inserted at the front and Math.max raises the start index to 0.
                    int currentIndex = songList.indexOf(MusicDataHolder.getCurrentSong());
                    songList.add(currentIndex + 1, mSongBean);
                    MusicService.showSongs(getContext(), songList, Math.max(currentIndex, 0));
                    Toast.makeText(getContext(), R.string.play_next, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MsgBean("playNextSong", mSongBean));
                }
                break;
            case R.id.tv_remove:
                List<LocalSongBean> songList = MusicDataHolder.getSongList();
                // The queue is changed only if the song is in it, but the removeSongFromQueue
                // event is posted either way.
                int songIndex = songList.indexOf(mSongBean);
                if (songIndex != -1) {
                    songList.remove(mSongBean);
                    int currentIndex = MusicDataHolder.getCurrentIndex();
                    // For example, with queue [A,B,C] playing C at index 2, removing A shifts the
                    // current index to 1, which is still C. Removing C itself leaves index 2 past
                    // the end of [A,B], so playback wraps to 0.
                    if (songIndex < currentIndex) currentIndex = currentIndex - 1;
                    if (currentIndex >= songList.size()) currentIndex = 0;
                    MusicService.showSongs(getContext(), songList, currentIndex);
                }
                EventBus.getDefault().post(new MsgBean("removeSongFromQueue", mSongBean));
                break;
            case R.id.tv_share:
                MusicDataHelper.shareSong(getContext(), mSongBean);
                break;
            case R.id.tv_delete:
                CustomDialog.showConfirmDeleteSongFileDialog(getContext(), mSongBean);
                break;
        }
        dismiss();
    }

    public void setSong(LocalSongBean songBean, boolean showRemove) {
        mSongBean = songBean;
        showSongData();
        mTvRemove.setVisibility(showRemove ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // This is checked again on every show, so the same sheet reflects the latest media type
        // each time it opens.
        boolean isDisplayForMusic = SPHelper.isLatestPlayingMediaTypeMusic();
        mTvPlayNext.setVisibility(isDisplayForMusic ? View.VISIBLE : View.GONE);
        super.show();
    }
}
