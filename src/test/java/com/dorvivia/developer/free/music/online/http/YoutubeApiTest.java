package com.dorvivia.developer.free.music.online.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.TestMyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YoutubeApiTest {
    /** Each answer as a copy of the delivered list; null for onFailure. */
    private final List<List<?>> mAnswers = new ArrayList<>();

    @Before
    public void resetKeys() {
        TestMyApp.sServer.limitedKeys.clear();
        YoutubeApi.sCurrentKeySerial = 0;
        YoutubeApi.sErrorTimes = 0;
    }

    private YoutubeApi api() {
        return new YoutubeApi(new YoutubeApi.YoutubeCallback() {
            public void onVideoSuccessful(List<VideoBean> list) { mAnswers.add(new ArrayList<>(list)); }
            public void onPlaylistSuccessful(List<PlaylistBean> list) { mAnswers.add(new ArrayList<>(list)); }
            public void onChannelSuccessful(List<ChannelBean> list) { mAnswers.add(new ArrayList<>(list)); }
            public void onSearchTipSuccessful(List<String> list) { mAnswers.add(new ArrayList<>(list)); }
            public void onFailure() { mAnswers.add(null); }
        });
    }

    /** Runs the main looper until the next answer is posted. */
    @SuppressWarnings("unchecked")
    private <T> List<T> answer() {
        TestLooper.idleUntil("answer", () -> !mAnswers.isEmpty());
        return (List<T>) mAnswers.remove(0);
    }

    private static List<String> ids(List<?> beans) {
        List<String> ids = new ArrayList<>();
        for (Object bean : beans) {
            ids.add(bean instanceof VideoBean ? ((VideoBean) bean).id : ((PlaylistBean) bean).id);
        }
        return ids;
    }

    @Test
    public void artistPagesFallBackToTheDataApi() {
        // Sakura Signal has CDN files; Amber Lane's are missing (403)
        api().loadChannelPlaylistData("UCamberLaneOfficial", false);
        assertEquals(Arrays.asList("PLamberLaneAcoustic", "PLamberLaneSingles"), ids(answer()));

        api().loadChannelVideoData("UCsakuraSignal", false);
        List<VideoBean> videos = answer();
        assertEquals(Arrays.asList("skSignal005", "skSignal004", "skSignal003", "skSignal002", "skSignal001"), ids(videos));
        assertEquals("03:36", videos.get(0).duration);
        api().loadChannelVideoData("UCamberLaneOfficial", false);
        videos = answer();
        assertEquals(Arrays.asList("amLane00005", "amLane00004", "amLane00003", "amLane00002", "amLane00001"), ids(videos));
        assertEquals("03:40", videos.get(0).duration);
    }

    @Test
    public void quotaErrorsRotateTheKey() {
        TestMyApp.sServer.limitedKeys.put("YOUR_API_KEY_1", 429);
        api().loadPlaylistData("PLamberLaneAcoustic", false, "loadVideoData");
        List<VideoBean> videos = answer();
        assertEquals(Arrays.asList("amLane00005", "amLane00002", "svCover0003"), ids(videos));
        assertEquals("04:10", videos.get(2).duration);
        assertEquals("&key=YOUR_API_KEY_2", YoutubeApi.getApiKey());

        TestMyApp.sServer.limitedKeys.put("YOUR_API_KEY_2", 403);
        api().loadPlaylistData("PLsakuraSignalMV", false, "loadVideoData");
        assertNull(answer());
    }
}
