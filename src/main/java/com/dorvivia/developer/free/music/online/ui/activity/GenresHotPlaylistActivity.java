/*
 * Lists every playlist of one genre from index 2 onward, supplying the genre, its playlists and a
 * title built from the genre title plus the hot_playlist string to the shared genre-playlist base
 * screen, with the genre looked up by mGenresIndex.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseGenresPlaylistActivity;

import java.util.List;

public class GenresHotPlaylistActivity extends BaseGenresPlaylistActivity {
    @Override
    public GenresBean getGenresBean() {
        return YoutubeDataHelper.getGenresList(this).get(mGenresIndex);
    }

    @Override
    public List<PlaylistBean> getGenresList() {
        return mGenresBean.genresList.subList(2, mGenresBean.genresList.size());
    }

    @Override
    public String getToolbarTitle() {
        return mGenresBean.title + " " + getString(R.string.hot_playlist);
    }
}
