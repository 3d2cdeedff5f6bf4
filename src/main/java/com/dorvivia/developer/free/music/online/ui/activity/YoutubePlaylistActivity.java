/*
 * Restores its playlist and source type from the launching intent and prefs, or from the saved
 * state after recreation. onSaveInstanceState writes those same two keys back. showPlaylistData
 * sets the title, and checks the subscribe toggle when the stored playlists contain this one.
 * loadData sends the playlist id to the YoutubeApi method chosen by the type. toggleSubscribe adds
 * or removes this playlist in the stored list, saves it and posts "updatePlaylist".
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.MyRateHelper;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A playlist's videos. The pref "type" stored by the caller picks the source: 1 CDN charts,
 * 2 CDN geners, 3 CDN moods, 4 CDN top_tracks, anything else (-1, 5) the Data API.
 */
public class YoutubePlaylistActivity extends BaseYoutubePlaylistActivity {

    public PlaylistBean mPlaylistBean;
    public int mType;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState == null) {
            mPlaylistBean = getIntent().getParcelableExtra("PLAYLIST_BEAN");
            // With no stored type, the default -1 falls to the Data API branch of loadData.
            mType = DonUse_PrefHelper.getInt(this, "type", -1);
        } else {
            mPlaylistBean = savedInstanceState.getParcelable("PLAYLIST_BEAN");
            // After recreation the saved type is used, so a later change to the pref does not
            // switch this screen's source.
            mType = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void showPlaylistData() {
        mTvTitle.setText(mPlaylistBean.title);
        // Checked when contains finds an equal entry among the stored playlists.
        mIvSubscribe.setChecked(DBHelper.queryPlaylists(this).contains(mPlaylistBean));
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // Only the Data API branch receives isLoadMore; the four CDN calls take the id alone.
        String id = mPlaylistBean.id;
        switch (mType) {
            case 1:
                mYoutubeApi.loadPlayListChartData(id);
                break;
            case 2:
                mYoutubeApi.loadPlayListGenersData(id);
                break;
            case 3:
                mYoutubeApi.loadPlayListMoodsData(id);
                break;
            case 4:
                mYoutubeApi.loadPlaylistDataTopTracks(id);
                break;
            default:
                mYoutubeApi.loadPlaylistData(id, isLoadMore, "loadPlaylistData");
        }
    }

    @OnClick(R.id.iv_subscribe)
    public void toggleSubscribe() {
        List<PlaylistBean> playlists = DBHelper.queryPlaylists(this);
        // remove returns true when the playlist was stored, so this branch unsubscribes. Otherwise
        // the playlist is inserted at index 0, ahead of older subscriptions, and the rate prompt
        // may appear.
        if (playlists.remove(mPlaylistBean)) {
            mIvSubscribe.setChecked(false);
            Toast.makeText(this, R.string.unsubscribe, Toast.LENGTH_SHORT).show();
        } else {
            playlists.add(0, mPlaylistBean);
            mIvSubscribe.setChecked(true);
            Toast.makeText(this, R.string.subscribe_successfully, Toast.LENGTH_SHORT).show();
            MyRateHelper.showRateDialogIfNecessary(this);
        }
        // The whole list is written back in both branches.
        DBHelper.updatePlaylists(this, playlists);
        EventBus.getDefault().post(new MsgBean("updatePlaylist", null));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones initData reads when savedInstanceState is not null.
        outState.putParcelable("PLAYLIST_BEAN", mPlaylistBean);
        outState.putInt("type", mType);
    }
}
