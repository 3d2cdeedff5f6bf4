/*
 * Shows a three-column grid of playlists for one genre, chosen by an index. init takes the index
 * from the launching intent, or from saved state after recreation, and then asks the subclass for
 * the genre, its playlists and the toolbar title. It then builds the grid with its adapter, empty
 * view and spacing. onSaveInstanceState writes the index back, so a recreated screen shows the
 * same genre.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistGenresAdapter;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the playlists of the genre at extra "GENRES_INDEX"; subclasses pick the genre, its
 * playlists and the title.
 */
public abstract class BaseGenresPlaylistActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.rv_playlist)
    public RecyclerView mRvPlaylist;

    /**
     * Set at the start of init, before any abstract accessor runs, and written to the saved state
     * bundle on save.
     */
    public int mGenresIndex;
    public GenresBean mGenresBean;

    /**
     * The three accessors are called once each, in declaration order, inside init's try block.
     */
    public abstract GenresBean getGenresBean();

    public abstract List<PlaylistBean> getGenresList();

    public abstract String getToolbarTitle();

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_genres_playlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra gives genre index 0; after recreation the saved value wins over the
        // intent.
        mGenresIndex = savedInstanceState == null ? getIntent().getIntExtra("GENRES_INDEX", 0) :
                savedInstanceState.getInt("GENRES_INDEX");
        // Starts as an empty list so the adapter still gets a list when an accessor below throws.
        List<PlaylistBean> list = new ArrayList<>();
        // If one call throws, the calls after it are skipped: a failing getGenresBean leaves the
        // title unset and the list empty.
        try {
            mGenresBean = getGenresBean();
            list = getGenresList();
            mTvToolbarTitle.setText(getToolbarTitle());
        } catch (Exception e) {
            // no genres data (index out of range or too few playlists): the empty view shows
            e.printStackTrace();
        }

        // Three columns; every playlist tile takes one cell.
        mRvPlaylist.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerPlaylistAdapter adapter = createPlaylistAdapter(list);
        mRvPlaylist.setAdapter(adapter);
        // Set after setAdapter; the empty layout replaces the grid content while the list has no
        // items.
        adapter.setEmptyView(R.layout.layout_empty_media, mRvPlaylist);
        // 5.5 dp in pixels; at density 2 this is 11 px (5.5 × 2 + 0.5, truncated to int).
        int spacing = UIUtils.dp2px(this, 5.5f);
        mRvPlaylist.addItemDecoration(new GridDividerItemDecoration(3, RecyclerView.VERTICAL, spacing, 0, spacing,
                UIUtils.dp2px(this, 16), true));
    }

    /**
     * Genre playlists open from the CDN geners folder.
     */
    public RecyclerPlaylistAdapter createPlaylistAdapter(List<PlaylistBean> list) {
        // Default adapter; subclasses may return another RecyclerPlaylistAdapter, which init then
        // fills and gives the empty view.
        return new RecyclerPlaylistGenresAdapter(R.layout.recycler_item_playlist, list);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets init restore the same genre when the activity is recreated.
        outState.putInt("GENRES_INDEX", mGenresIndex);
    }

    /**
     * The back icon is bound to this method; the override only calls super, so the click
     * annotation has a method of this class to sit on.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }
}
