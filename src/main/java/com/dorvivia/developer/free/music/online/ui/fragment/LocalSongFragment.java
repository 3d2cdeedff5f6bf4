/*
 * Shows every local song with a count header and a shuffle-all button. Songs are loaded once from
 * SongLoader into the adapter, and the count is always read from the adapter's current size.
 * Shuffle-all plays a shuffled copy through MusicService and, when there is nothing to play, shows
 * a short message instead. A song-deletion event only refreshes the count.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSongAdapter;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.loader.SongLoader;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.fragment.base.BaseLocalFragment;

import java.util.ArrayList;
import java.util.Collections;

public class LocalSongFragment extends BaseLocalFragment {
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.rv_song)
    public RecyclerView mRvSong;
    public RecyclerLocalSongAdapter mSongAdapter;

    private void initRecyclerView() {
        mRvSong.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song, SongLoader.getAllSongs(getActivity()));
        mRvSong.setAdapter(mSongAdapter);
    }

    private void initViews() {
        // The count comes from the adapter, so it matches whatever list the adapter holds at call
        // time; for 12 songs the string resource gets 12.
        mTvCount.setText(getString(R.string.song_count, mSongAdapter.getData().size()));
    }

    @OnClick(R.id.tv_shuffle_all)
    public void shuffleAll() {
        // Shuffling a copy leaves the on-screen order unchanged; playback starts at index 0 of the
        // shuffled list, so the first song is random.
        ArrayList<LocalSongBean> songList = new ArrayList<>(mSongAdapter.getData());
        if (!songList.isEmpty()) {
            Collections.shuffle(songList);
            MusicService.showSongs(getActivity(), songList, 0);
            PopupAd.showAdDialogIfNecessary(getActivity());
        } else {
            Toast.makeText(getActivity(), R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_local_song;
    }

    /**
     * initViews reads the adapter's size, so it must run after initRecyclerView has created the
     * adapter.
     */
    @Override
    public void init() {
        initRecyclerView();
        initViews();
    }

    @Override
    public void receiveDeleteSongEvent(LocalSongBean localSong) {
        // Only the count is refreshed here, read from the adapter's current data.
        initViews();
    }
}
