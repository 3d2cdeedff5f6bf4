package com.dorvivia.developer.free.music.online.model.loader;

import android.content.Context;
import android.widget.Toast;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.http.YoutubeApi;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;

import java.util.List;

/**
 * Plays a whole playlist: the player shows the playlist as loading while its first page of videos
 * is fetched, then plays them from the first one.
 */
public class PlaylistLoader implements YoutubeApi.YoutubeCallback {

    private static PlaylistLoader sInstance;

    public final YoutubeApi mYoutubeApi = new YoutubeApi(this);
    public PlaylistBean mCurrentPlaylist;

    public static synchronized PlaylistLoader getInstance() {
        if (sInstance == null) {
            sInstance = new PlaylistLoader();
        }
        return sInstance;
    }

    /**
     * The playlist being loaded, or null when none is.
     */
    public PlaylistBean getCurrentPlaylist() {
        return mCurrentPlaylist;
    }

    public void cancelAll() {
        mYoutubeApi.cancelCallList();
        mCurrentPlaylist = null;
    }

    public void playAll(PlaylistBean playlist) {
        // Any earlier playlist load is cancelled before this playlist becomes current.
        cancelAll();
        mCurrentPlaylist = playlist;
        // The player shows the loading state before the request starts.
        YoutubeService.waitingPlaylistPlayAll(MyApp.getContext());
        mYoutubeApi.loadPlaylistData(playlist.id, false, "playAll");
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> list) {
        // Null means the load was cancelled or already handled, so late answers are dropped.
        if (mCurrentPlaylist == null) {
            return;
        }
        // An empty first page counts as a failure.
        if (list.isEmpty()) {
            onFailure();
        } else {
            // showVideos cancels the load, which clears the current playlist.
            YoutubeService.showVideos(MyApp.getContext(), list, 0);
        }
    }

    /**
     * Drops the playlist and goes back to the queue that was playing, if there is one.
     */
    @Override
    public void onFailure() {
        if (mCurrentPlaylist == null) {
            return;
        }
        // Cleared first, so a repeated failure callback shows no second toast.
        mCurrentPlaylist = null;
        Context context = MyApp.getContext();
        Toast.makeText(context, R.string.player_playlist_failed, Toast.LENGTH_SHORT).show();
        // With no current video there is no queue to return to.
        if (VideoDataHolder.getCurrentVideo() != null) {
            YoutubeService.showVideos(context);
        }
    }

    /**
     * Only video results are used.
     */
    @Override
    public void onPlaylistSuccessful(List<PlaylistBean> list) {
    }

    @Override
    public void onChannelSuccessful(List<ChannelBean> list) {
    }

    @Override
    public void onSearchTipSuccessful(List<String> list) {
    }
}
