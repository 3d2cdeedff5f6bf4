/*
 * Feeds the shared mood-playlist base screen from YoutubeDataHelper's theme list instead of the
 * genre list, showing all of the chosen theme's playlists under the theme's own title, with the
 * theme picked by mGenresIndex.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseMoodsPlaylistActivity;

import java.util.List;

public class GenresThemeActivity extends BaseMoodsPlaylistActivity {

    @Override
    public GenresBean getGenresBean() {
        return YoutubeDataHelper.getThemeList(this).get(mGenresIndex);
    }

    @Override
    public List<PlaylistBean> getGenresList() {
        return mGenresBean.genresList;
    }

    @Override
    public String getToolbarTitle() {
        return mGenresBean.title;
    }
}
