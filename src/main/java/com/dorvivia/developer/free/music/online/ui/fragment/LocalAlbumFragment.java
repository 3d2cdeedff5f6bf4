/*
 * Lists every local album in a single column. The album list is read once when the fragment
 * initialises. Each song-deletion event makes it reload the full album list from AlbumLoader, so
 * albums left empty by the deletion drop out.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalAlbumAdapter;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.loader.AlbumLoader;
import com.dorvivia.developer.free.music.online.ui.fragment.base.BaseLocalFragment;

public class LocalAlbumFragment extends BaseLocalFragment {

    @BindView(R.id.rv_album)
    public RecyclerView mRvAlbum;
    public RecyclerLocalAlbumAdapter mAlbumAdapter;

    private void initRecyclerView() {
        mRvAlbum.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The albums are loaded synchronously on the calling thread when the adapter is built.
        mAlbumAdapter = new RecyclerLocalAlbumAdapter(R.layout.recycler_item_local_album, AlbumLoader.getAllAlbums(getActivity()));
        mRvAlbum.setAdapter(mAlbumAdapter);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_local_album;
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void receiveDeleteSongEvent(LocalSongBean localSong) {
        // Replaces the whole list rather than removing one entry, since a deleted song can change
        // or empty its album.
        mAlbumAdapter.replaceData(AlbumLoader.getAllAlbums(getActivity()));
    }
}
