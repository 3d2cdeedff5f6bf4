package com.dorvivia.developer.free.music.online.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
            ids.add(bean instanceof VideoBean ? ((VideoBean) bean).id
                    : bean instanceof PlaylistBean ? ((PlaylistBean) bean).id : ((ChannelBean) bean).channelId);
        }
        return ids;
    }

    @Test
    public void searchFindsArtistsVideosAndPlaylists() {
        YoutubeApi api = api();
        // verified River channels: 1,250,000, 5,200 and 80 subscribers; the smallest above 100 is the threshold
        api.loadSearchChannel("river");
        assertEquals(Arrays.asList("UCnovaRiverMusic01", "UCsilverRiverCovers"), ids(answer()));

        api.loadSearchVideo("glass harbor");
        List<VideoBean> videos = answer();
        assertEquals(Arrays.asList("nvRiver0001", "nvRiver0005", "svCover0001"), ids(videos));
        assertEquals("3:41", videos.get(0).duration);
        assertEquals("Nova River", videos.get(0).channelTitle);

        api.loadSearchVideo("waltz");
        assertEquals(Arrays.asList("mdTram00004"), ids(answer()));

        api.loadSearchPlaylist("nova river");
        List<PlaylistBean> playlists = answer();
        assertEquals(Arrays.asList("PLnovaRiverEssentials", "PLnovaRiverLive"), ids(playlists));
        assertEquals("6", playlists.get(0).itemCount);
    }

    @Test
    public void suggestionsCompleteTheTypedText() {
        YoutubeApi api = api();
        api.loadSearchTip("nova r");
        assertEquals("nova river", answer().get(0));
        api.loadSearchTip("paper");
        List<String> tips = answer();
        assertTrue(tips.containsAll(Arrays.asList("paper moons", "paper cranes")));
        for (String tip : tips) {
            assertTrue(tip, tip.startsWith("paper"));
        }
    }

    @Test
    public void newReleasesOfACountryComeInPages() {
        YoutubeApi api = api();
        api.loadNewReleaseData(false, "US");
        List<VideoBean> first = answer();
        assertEquals(10, first.size());
        assertEquals("hbLights005", first.get(0).id);
        assertEquals("04:33", first.get(0).duration);
        assertEquals(655280, first.get(0).viewCount);
        assertEquals("P10", api.getNextPageToken());

        api.loadNewReleaseData(true, "US");
        assertEquals(Arrays.asList("amLane00003", "mdTram00003", "nvRiver0004"), ids(answer()));
        assertNull(api.getNextPageToken());
    }

    @Test
    public void playlistItemsGetTheirDurations() {
        api().loadPlaylistData("PLnovaRiverEssentials", false, "loadVideoData");
        List<VideoBean> videos = answer();
        assertEquals(Arrays.asList("nvRiver0001", "nvRiver0002", "nvRiver0003", "nvRiver0004", "nvRiver0005", "nvRiver0006"), ids(videos));
        assertEquals("01:02:15", videos.get(5).duration);

        // a private video has an item but no duration: the counts differ
        api().loadPlaylistData("PLnovaRiverLive", false, "loadVideoData");
        assertNull(answer());

        // the CDN copy (through OkGo) has no durations
        YoutubeApi api = api();
        api.loadPlaylistDataTopTracks("PLtopTracksUS");
        List<VideoBean> top = answer();
        assertEquals(10, top.size());
        assertEquals("", top.get(0).duration);
        api.loadPlaylistDataTopTracks("PLtopTracksUS");
        assertEquals(Arrays.asList("mdTram00002", "amLane00003"), ids(answer()));
    }

    @Test
    public void artistPagesFallBackToTheDataApi() {
        // Nova River and Sakura Signal have CDN files; Amber Lane's are missing (403)
        api().loadChannelPlaylistData("UCnovaRiverMusic01", false);
        assertEquals(Arrays.asList("PLnovaRiverEssentials", "PLnovaRiverLive"), ids(answer()));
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
