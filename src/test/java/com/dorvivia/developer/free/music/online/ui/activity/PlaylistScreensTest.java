/*
 * Drives the playlist-style screens under Robolectric: a playlist opened by intent, the recently
 * played and top tracks lists built from database records, and the new releases list. Each test
 * opens its screen through openList, which waits until the adapter holds at least a given number
 * of rows. It then checks the rows, paging through scrollForMore, and what taps start. startedBy
 * clears the application's recorded service starts before a click, so the next started service is
 * the one that click caused. The playlist helper writes the "type" preference before building the
 * intent, so the stored value picks the source the screen reads, as the tests' comments describe.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.TestMyApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseYoutubePlaylistActivity;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest extends ScreenTestBase {

    @Before
    public void allowOverlay() {
        // Set before each test so any Settings.canDrawOverlays check made by the screens returns
        // true.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Keeps the order of the input, so the assertions check both which videos are present and
     * their sequence. An empty list gives an empty list.
     */
    private static List<String> ids(List<VideoBean> videos) {
        List<String> ids = new ArrayList<>();
        for (VideoBean video : videos) ids.add(video.id);
        return ids;
    }

    private <T extends BaseYoutubePlaylistActivity> T openList(Class<T> screen, Intent intent, int rows) {
        // Opening through ScreenTestBase.open means the screen is destroyed after the test. Using
        // >= lets a first page longer than rows still pass.
        T list = open(screen, intent);
        TestLooper.idleUntil("rows", () -> list.mVideoAdapter.getData().size() >= rows);
        return list;
    }

    /** Scrolls to the end of the list, which asks for the next page, and waits for it. */
    private static void scrollForMore(BaseYoutubePlaylistActivity list, int rows) {
        // Jumping to the last adapter position is what asks for the next page. The wait counts
        // getData() rows, so it ends only once the new page is in the data.
        list.mRvVideo.scrollToPosition(list.mVideoAdapter.getItemCount() - 1);
        TestLooper.idleUntil("more rows", () -> list.mVideoAdapter.getData().size() >= rows);
    }

    /** Clicks the view and returns the service that the click started (binding screens are not counted). */
    private Intent startedBy(View view) {
        // Clearing first drops services started before the click. getNextStartedService then
        // returns the click's own start, or null when the click started none, as the failed-page
        // test expects.
        shadowOf(mApp).clearStartedServices();
        click(view);
        return shadowOf(mApp).getNextStartedService();
    }

    private Intent playlist(String id, String title, int type) {
        // Written before the intent is used, so the screen finds it when it opens.
        DonUse_PrefHelper.setInt(mApp, "type", type);
        return new Intent(mApp, YoutubePlaylistActivity.class).putExtra("PLAYLIST_BEAN", new PlaylistBean(id, title, "", ""));
    }

    @Test
    public void aChartPlaylistPagesFromTheCdnPlaysAllAndIsSaved() {
        // The first load must reach 10 rows. The scroll then expects the next page to bring the
        // total to 12, and the two new rows at positions 10 and 11 are checked by id.
        YoutubePlaylistActivity screen = openList(YoutubePlaylistActivity.class, playlist("PLtopTracksUS", "Top Tracks United States", 1), 10);
        assertEquals("Top Tracks United States", screen.mTvTitle.getText().toString());
        // type 1: the charts copy on the CDN, which has no durations
        assertEquals("", screen.mVideoAdapter.getData().get(0).duration);
        scrollForMore(screen, 12);
        assertEquals(Arrays.asList("mdTram00002", "amLane00003"), ids(screen.mVideoAdapter.getData().subList(10, 12)));

        // Play all must start YoutubeService and hand the shown list to VideoDataHolder, so the
        // player queue equals the adapter data, including the paged-in rows.
        assertEquals(YoutubeService.class.getName(), startedBy(screen.mFabPlayAll).getComponent().getClassName());
        assertEquals(screen.mVideoAdapter.getData(), VideoDataHolder.getVideoList());

        // The first click saves exactly this playlist bean and checks the button. The second click
        // removes it from the database again.
        click(screen.mIvSubscribe);
        assertEquals(Arrays.asList(screen.mPlaylistBean), DBHelper.queryPlaylists(mApp));
        assertTrue(screen.mIvSubscribe.isChecked());
        click(screen.mIvSubscribe);
        assertTrue(DBHelper.queryPlaylists(mApp).isEmpty());
    }

    @Test
    public void aDataApiPlaylistShowsDurationsAndAFailedPageOffersPullToRetry() {
        YoutubePlaylistActivity screen = openList(YoutubePlaylistActivity.class, playlist("PLnovaRiverEssentials", "Nova River Essentials", -1), 6);
        // type -1: the Data API, with durations
        assertTrue(shows(screen.mRvVideo, "03:41"));
        // Row 5 is over an hour long, so the duration keeps its hours part.
        assertEquals("01:02:15", screen.mVideoAdapter.getData().get(5).duration);

        // a private video has no duration: it leaves the page, and the others keep theirs
        YoutubePlaylistActivity live = openList(YoutubePlaylistActivity.class, playlist("PLnovaRiverLive", "Nova River Live Sessions", -1), 2);
        assertEquals(Arrays.asList("nvRiver0006", "nvRiver0005"), ids(live.mVideoAdapter.getData()));
        assertEquals("03:30", live.mVideoAdapter.getData().get(1).duration);

        // with every key's quota spent the page fails
        TestMyApp.sServer.limitedKeys.put("YOUR_API_KEY_1", 403);
        TestMyApp.sServer.limitedKeys.put("YOUR_API_KEY_2", 403);
        try {
            YoutubePlaylistActivity failed = open(YoutubePlaylistActivity.class, playlist("PLamberLaneSingles", "Amber Lane Singles", -1));
            // The swipe refresh becoming enabled is the sign of the failed load that this test
            // waits on.
            TestLooper.idleUntil("failure", () -> failed.mSwipeRefresh.isEnabled());
            assertTrue(shows(failed.mRvVideo, "No network, pull down to retry"));
            // With no rows loaded, play all starts no service, so startedBy returns null.
            assertNull(startedBy(failed.mFabPlayAll));
        } finally {
            TestMyApp.sServer.limitedKeys.clear();
        }
    }

    @Test
    public void recentlyPlayedAndTopTracksListTheRecordedVideos() {
        // Duration and counts are fixed values; only the ids, titles and artists matter here.
        VideoBean often = new VideoBean("nvRiver0001", "Glass Harbor", "", "", "Nova River", "03:41", 0, 0);
        VideoBean last = new VideoBean("amLane00001", "Streetlight Letters", "", "", "Amber Lane", "03:22", 0, 0);
        // often is recorded twice and last once, in that order. Most-recent-first ordering
        // therefore puts last first, while play counts put often first.
        for (VideoBean video : Arrays.asList(often, often, last)) {
            DBHelper.recordNewRecentVideos(mApp, video);
            DBHelper.recordNewVideoPlayedTimes(mApp, video);
        }
        YoutubeRecentPlayActivity recent = openList(YoutubeRecentPlayActivity.class, null, 2);
        assertEquals(Arrays.asList("amLane00001", "nvRiver0001"), ids(recent.mVideoAdapter.getData()));
        assertTrue(shows(recent.mRvVideo, "Streetlight Letters"));
        YoutubeTopTracksActivity top = openList(YoutubeTopTracksActivity.class, null, 2);
        assertEquals(Arrays.asList("nvRiver0001", "amLane00001"), ids(top.mVideoAdapter.getData()));

        // a tap plays the list from that row
        assertEquals(YoutubeService.class.getName(), startedBy(top.mRvVideo.findViewHolderForAdapterPosition(1).itemView).getComponent().getClassName());
        assertEquals(last, VideoDataHolder.getCurrentVideo());
    }

    @Test
    public void newReleasesOfEveryCountryLoadMorePages() {
        // first pages: US 10, GB 9 (one blocked title), JP all 7; then the rest: US 3, GB 1; 16 different videos
        YoutubeNewReleaseActivity screen = openList(YoutubeNewReleaseActivity.class, null, 26);
        scrollForMore(screen, 30);
        assertEquals(30, screen.mVideoAdapter.getData().size());
        // Only 16 of the 30 rows have distinct ids, so the list keeps repeats that appear in more
        // than one country's list.
        assertEquals(16, new HashSet<>(ids(screen.mVideoAdapter.getData())).size());
        // A null next-page token means no further page is left to load.
        assertNull(screen.mYoutubeApi.getNextPageToken());
    }
}
