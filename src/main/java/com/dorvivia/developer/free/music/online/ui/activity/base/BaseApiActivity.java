/*
 * Base for screens fed by YoutubeApi: each activity instance creates its own YoutubeApi and passes
 * itself as the callback, so results come back to the object that asked for them.
 */
package com.dorvivia.developer.free.music.online.ui.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.http.YoutubeApi;

import java.util.List;

/**
 * Owns a YoutubeApi that reports to this activity. The callbacks do nothing here; subclasses
 * override the ones they load.
 */
public abstract class BaseApiActivity extends AppCompatActivity implements YoutubeApi.YoutubeCallback {

    /**
     * Built in the field initializer, so it exists before onCreate and before any subclass field
     * initializers run.
     */
    public YoutubeApi mYoutubeApi = new YoutubeApi(this);

    @Override
    public void onVideoSuccessful(List<VideoBean> list) {
    }

    @Override
    public void onPlaylistSuccessful(List<PlaylistBean> list) {
    }

    @Override
    public void onChannelSuccessful(List<ChannelBean> list) {
    }

    @Override
    public void onSearchTipSuccessful(List<String> list) {
    }

    @Override
    public void onFailure() {
    }
}
