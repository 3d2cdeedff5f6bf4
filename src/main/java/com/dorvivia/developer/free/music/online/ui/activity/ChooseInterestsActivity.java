/*
 * Lets the user pick interests from a two-column genre grid and a three-column mood grid, both
 * filled from YoutubeDataHelper and preselected from the interests stored by DBHelper. The done
 * button saves both selections, adds every playlist of the chosen items to the waiting playlists,
 * and closes the screen. It first opens MainActivity when the first-choice flag in SPHelper is
 * still set, and clears that flag so this happens once.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerGenresInterestsAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerGenresThemeInterestsAdapter;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks at most 5 genres and 5 moods; their playlists join the recommendation pool. On the first
 * run it leads on to the main screen.
 */
public class ChooseInterestsActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.rv_genres)
    public FixedRecyclerView mRvGenres;
    @BindView(R.id.rv_theme)
    public FixedRecyclerView mRvTheme;

    /**
     * Kept as fields because saveInterests reads their current selections.
     */
    public RecyclerGenresInterestsAdapter mGenresAdapter;
    public RecyclerGenresThemeInterestsAdapter mThemeAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_choose_interests;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Two columns; the adapter shows the empty layout when the genre list has no entries.
        mRvGenres.setLinearLayoutManager(new GridLayoutManager(this, 2));
        mGenresAdapter = new RecyclerGenresInterestsAdapter(YoutubeDataHelper.getGenresList(this));
        mRvGenres.setAdapter(mGenresAdapter);
        mGenresAdapter.setEmptyView(R.layout.layout_empty_media, mRvGenres);
        // Restores the last saved choice, so reopening the screen shows what was picked before.
        mGenresAdapter.setSelectList(DBHelper.queryGenresInterests(this));

        // The mood grid gets no empty view, so an empty list just shows a blank area.
        mRvTheme.setLinearLayoutManager(new GridLayoutManager(this, 3));
        mThemeAdapter = new RecyclerGenresThemeInterestsAdapter(YoutubeDataHelper.getThemeList(this));
        mRvTheme.setAdapter(mThemeAdapter);
        mThemeAdapter.setSelectList(DBHelper.queryThemeInterests(this));
    }

    @OnClick(R.id.tv_done)
    public void saveInterests() {
        // Read at tap time, so they hold whatever the user has toggled since init.
        List<GenresBean> genres = mGenresAdapter.getSelectList();
        List<GenresBean> themes = mThemeAdapter.getSelectList();
        // The selections are saved before the playlists are queued, so init on the next open
        // preselects these same items.
        DBHelper.updateGenresInterests(this, genres);
        DBHelper.updateThemeInterests(this, themes);

        // Every playlist of every chosen item is queued. Example: two genres with three playlists
        // each and one mood with four give ten playlists.
        List<PlaylistBean> playlists = new ArrayList<>();
        for (GenresBean bean : genres) {
            playlists.addAll(bean.genresList);
        }
        for (GenresBean bean : themes) {
            playlists.addAll(bean.genresList);
        }
        DBHelper.addNewPlaylistsToWaiting(this, playlists);

        // The flag is cleared before MainActivity starts, so a later save only closes this screen.
        if (SPHelper.isFirstChooseInterests()) {
            SPHelper.notFirstChooseInterests();
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs on every path; after the first run it returns to whichever screen opened this one.
        finish();
    }
}
