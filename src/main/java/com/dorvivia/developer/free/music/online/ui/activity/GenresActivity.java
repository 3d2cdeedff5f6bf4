/*
 * Shows the moods in a horizontal row above a two-column genre grid, both filled from
 * YoutubeDataHelper. The adapters are not kept in fields: init builds and attaches them, and they
 * handle taps themselves. The back icon is bound to finish through the overridden finish.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerGenresAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerGenresThemeAdapter;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;

/**
 * A row of moods above the genre grid; the adapters open the theme and genre screens by index.
 */
public class GenresActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.rv_theme)
    public FixedRecyclerView mRvTheme;
    @BindView(R.id.rv_genres)
    public FixedRecyclerView mRvGenres;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_genres;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Horizontal and not reversed, so the moods scroll left to right in list order.
        mRvTheme.setLinearLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTheme.setAdapter(new RecyclerGenresThemeAdapter(YoutubeDataHelper.getThemeList(this)));

        // Only this grid gets an empty view; an empty mood list leaves the row blank.
        mRvGenres.setLinearLayoutManager(new GridLayoutManager(this, 2));
        RecyclerGenresAdapter genresAdapter = new RecyclerGenresAdapter(YoutubeDataHelper.getGenresList(this));
        mRvGenres.setAdapter(genresAdapter);
        genresAdapter.setEmptyView(R.layout.layout_empty_media, mRvGenres);
    }

    /**
     * The override only calls super; it exists so that the back icon can be bound to finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }
}
