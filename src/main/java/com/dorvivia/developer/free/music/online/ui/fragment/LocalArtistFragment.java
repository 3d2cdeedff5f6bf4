/*
 * Lists every local artist in a single column. The artist list is read from ArtistLoader when the
 * fragment initialises. Each song-deletion event makes it reload the full artist list, so an
 * artist with no songs left drops out.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalArtistAdapter;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.loader.ArtistLoader;
import com.dorvivia.developer.free.music.online.ui.fragment.base.BaseLocalFragment;

public class LocalArtistFragment extends BaseLocalFragment {

    @BindView(R.id.rv_artist)
    public RecyclerView mRvArtist;
    public RecyclerLocalArtistAdapter mArtistAdapter;

    private void initRecyclerView() {
        mRvArtist.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The artists are loaded synchronously on the calling thread when the adapter is built.
        mArtistAdapter = new RecyclerLocalArtistAdapter(R.layout.recycler_item_local_artist, ArtistLoader.getAllArtists(getActivity()));
        mRvArtist.setAdapter(mArtistAdapter);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_local_artist;
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void receiveDeleteSongEvent(LocalSongBean localSong) {
        // Replaces the whole list rather than one entry, since a deleted song can change an
        // artist's entry or remove it.
        mArtistAdapter.replaceData(ArtistLoader.getAllArtists(getActivity()));
    }
}
