package com.dorvivia.developer.free.music.online.model.loader;

import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.http.YoutubeApi;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;

import java.util.List;

/**
 * Loads videos similar to a video, or the videos of a playlist, and adds them to the waiting
 * recommend videos. Must be called on the main thread, where the results also arrive.
 */
public class RecommendLoader {

    /**
     * One shared instance. It keeps no fields, so every call builds its own request.
     */
    private static final RecommendLoader sInstance = new RecommendLoader();

    public static RecommendLoader getInstance() {
        return sInstance;
    }

    /**
     * Similar videos go to the waiting recommend videos. A failed request adds nothing and is not
     * retried.
     */
    public void loadSimilarVideos(String videoId) {
        newYoutubeApi().loadSimilarVideos(videoId);
    }

    public void loadPlaylistData(String playlistId) {
        // Only video results are used, so the playlist's videos join the waiting list and nothing
        // else does.
        newYoutubeApi().loadPlaylistData(playlistId, false, "RecommendLoader");
    }

    /**
     * One YoutubeApi per load, because each instance keeps a single result list that the next
     * response would overwrite.
     */
    private YoutubeApi newYoutubeApi() {
        return new YoutubeApi(new YoutubeApi.YoutubeCallback() {
            @Override
            public void onVideoSuccessful(List<VideoBean> list) {
                // The application context is used because the loader holds no Context of its own.
                DBHelper.addNewVideosToWaiting(MyApp.getContext(), list);
            }

            // Only onVideoSuccessful acts on a result; the other callbacks, including onFailure,
            // ignore theirs.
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
        });
    }
}
