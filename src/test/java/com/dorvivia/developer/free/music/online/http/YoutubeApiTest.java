/*
 * Checks YoutubeApi against the replacement server that TestMyApp starts. Every api() instance
 * shares one callback, which appends a copy of each delivered list to mAnswers, or null on
 * failure. answer() runs the main looper until an entry exists and then takes the oldest one, so
 * answers are read in delivery order. The setup and teardown put the key rotation and the server
 * back to a known state, so a test that rotates keys or goes offline cannot affect the tests after
 * it.
 */
package com.dorvivia.developer.free.music.online.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.TestMyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YoutubeApiTest {
    /** Each answer as a copy of the delivered list; null for onFailure. */
    private final List<List<?>> mAnswers = new ArrayList<>();

    /**
     * Clears every per-key error on the server and puts YoutubeApi back on its first key with no
     * counted errors, so quotaErrorsRotateTheKey starts from key 1 whatever ran before it.
     */
    @Before
    public void resetKeys() {
        TestMyApp.sServer.limitedKeys.clear();
        YoutubeApi.sCurrentKeySerial = 0;
        YoutubeApi.sErrorTimes = 0;
    }

    /**
     * Runs even when a test fails, so a test that set offline never leaves later tests with
     * dropped requests.
     */
    @After
    public void online() {
        TestMyApp.sServer.offline = false;
    }

    /**
     * A new YoutubeApi on each call, but every one reports into the same mAnswers list.
     */
    private YoutubeApi api() {
        return new YoutubeApi(new YoutubeApi.YoutubeCallback() {
            // Copying means a later change that YoutubeApi makes to the delivered list cannot
            // alter the recorded answer.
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
        // Fails after TestLooper's 10 s deadline. The cast trusts the caller's element type, so a
        // mismatch shows only when an element is read.
        TestLooper.idleUntil("answer", () -> !mAnswers.isEmpty());
        return (List<T>) mAnswers.remove(0);
    }

    private static List<String> ids(List<?> beans) {
        List<String> ids = new ArrayList<>();
        for (Object bean : beans) {
            // VideoBean gives id and ChannelBean gives channelId; anything else is cast to
            // PlaylistBean and throws if it is not one. A null answer throws as soon as the loop
            // starts.
            ids.add(bean instanceof VideoBean ? ((VideoBean) bean).id
                    : bean instanceof ChannelBean ? ((ChannelBean) bean).channelId : ((PlaylistBean) bean).id);
        }
        return ids;
    }

    @Test
    public void artistPagesFallBackToTheDataApi() {
        // Sakura Signal has CDN files; Amber Lane's are missing (403)
        api().loadChannelPlaylistData("UCamberLaneOfficial", false);
        assertEquals(Arrays.asList("PLamberLaneAcoustic", "PLamberLaneSingles"), ids(answer()));

        // Results come newest first: the 005 upload leads and 001 ends the list.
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
        // Only key 1 is refused, so the request can still succeed once YoutubeApi moves on, and
        // the three videos arrive whole.
        TestMyApp.sServer.limitedKeys.put("YOUR_API_KEY_1", 429);
        api().loadPlaylistData("PLamberLaneAcoustic", false, "loadVideoData");
        List<VideoBean> videos = answer();
        assertEquals(Arrays.asList("amLane00005", "amLane00002", "svCover0003"), ids(videos));
        assertEquals("04:10", videos.get(2).duration);
        assertEquals("&key=YOUR_API_KEY_2", YoutubeApi.getApiKey());

        // Now the current key is refused too, this time with 403 instead of 429; the load is
        // expected to end in onFailure, which gives the null answer.
        TestMyApp.sServer.limitedKeys.put("YOUR_API_KEY_2", 403);
        api().loadPlaylistData("PLsakuraSignalMV", false, "loadVideoData");
        assertNull(answer());
    }

    @Test
    public void artistSearchReadsAbbreviatedCountsAndUnverifiedChannels() {
        // verified "1.25M", "5.2K" and "80" subscribers: artists need at least 5,200
        api().loadSearchChannel("river");
        assertEquals(Arrays.asList("UCnovaRiverMusic01", "UCsilverRiverCovers"), ids(answer()));
        // a channel without an owner badge is an unverified artist
        api().loadSearchChannel("lofi");
        List<ChannelBean> channels = answer();
        assertEquals(Collections.singletonList("UClofiRiverUploads"), ids(channels));
        // The channel count is kept as a plain integer.
        assertEquals(1900, channels.get(0).subscribe);
        assertFalse(channels.get(0).verified);
    }

    @Test
    public void songSearchListsTheFirstVideoAndOnesWithoutADescription() {
        // no ad for "nova river", so the results start with a video
        api().loadSearchVideo("nova river");
        assertEquals("nvRiver0001", ids(answer()).get(0));
        // an ad before the results is no song of the list
        api().loadSearchVideo("summer static");
        assertEquals(Collections.singletonList("skSignal005"), ids(answer()));
        // lfRiver0002 has no description
        api().loadSearchVideo("lofi");
        assertEquals(Arrays.asList("lfRiver0001", "lfRiver0002"), ids(answer()));
    }

    @Test
    public void relatedVideosGoOnAfterAPlaylistEntry() {
        // the watch page lists a playlist of the channel after the related video nvRiver0003
        api().loadSimilarVideos("nvRiver0001");
        List<VideoBean> videos = answer();
        // Eleven videos in all. The first two show that reading goes on past the playlist entry
        // instead of stopping at it.
        assertEquals(11, videos.size());
        assertEquals(Arrays.asList("nvRiver0003", "nvRiver0004"), ids(videos.subList(0, 2)));
    }

    @Test
    public void aClockTurnsBackIntoAnIsoDuration() {
        // Parts are split on colons and leading zeros are dropped: "4:05" gives 4 minutes and 5
        // seconds, so PT4M5S; with three parts the first is hours, so "1:02:15" gives PT1H2M15S.
        assertEquals("PT4M5S", VideoBean.convertToGoogleFormat("4:05"));
        assertEquals("PT1H2M15S", VideoBean.convertToGoogleFormat("1:02:15"));
    }

    @Test
    public void offlineCdnPlaylistsFailAndSuggestionsStopAsking() throws InterruptedException {
        // While offline, the requests that asked() counts end up in the server's dropped list, and
        // no list is delivered.
        TestMyApp.sServer.offline = true;
        api().loadPlayListChartData("PLtopTracksUS");
        assertNull(answer());

        // the request and one retry (OkHttp may send each again on other connections), then no more
        api().loadSearchTip("harbor lights");
        // Waits until at least one request for the tip has been dropped, so the sampling below
        // starts after the first attempt.
        TestLooper.idleUntil("suggestion request", () -> asked("harbor") > 0);
        // Samples the count once a second until two samples agree or 10 s pass. If the loop ended
        // on agreement, the final assert passes, meaning no request arrived during the last
        // second.
        long deadline = System.currentTimeMillis() + 10000, asked;
        do {
            asked = asked("harbor");
            Thread.sleep(1000);
        } while (asked != asked("harbor") && System.currentTimeMillis() < deadline);
        assertEquals(asked, asked("harbor"));
    }

    private static long asked(String text) {
        // A substring match, so the first request and every retry whose URI holds the text are all
        // counted.
        return TestMyApp.sServer.dropped.stream().filter(uri -> uri.contains(text)).count();
    }
}
