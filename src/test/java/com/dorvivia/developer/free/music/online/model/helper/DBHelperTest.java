/*
 * Exercises DBHelper's static storage through the test application's context. One test checks
 * search history ordering and clearing. The other pushes videos and playlists through the waiting
 * pools and follows them out in batches: 26 distinct videos come out as 20 and then 6, an empty
 * pool brings back the earlier batch, and 8 playlists come out as 6 and then 2.
 */
package com.dorvivia.developer.free.music.online.model.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * Read per test instance, after Robolectric has created the application for that test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    static VideoBean video(String id) {
        return new VideoBean(id, "Title " + id, "", "", "Channel", "03:20", 0, 0);
    }

    /**
     * Half-open range: videos(0, 25) gives v0 to v24, 25 beans.
     */
    private static List<VideoBean> videos(int from, int to) {
        List<VideoBean> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add(video("v" + i));
        }
        return list;
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeats() {
        DBHelper.addSearchHistory(ctx, "jazz");
        DBHelper.addSearchHistory(ctx, "rock");
        DBHelper.addSearchHistory(ctx, "jazz");
        // Adding "jazz" again moves it to the front instead of storing a second row.
        assertEquals(Arrays.asList("jazz", "rock"), DBHelper.querySearchHistory(ctx));
        DBHelper.deleteAllSearchHistory(ctx);
        assertTrue(DBHelper.querySearchHistory(ctx).isEmpty());
    }

    @Test
    public void recommendationPoolsRotate() {
        // v0 to v24 is 25 videos; adding v20 to v25 next overlaps on v20 to v24, so only v25 is
        // new, and the pool holds 26.
        DBHelper.addNewVideosToWaiting(ctx, videos(0, 25));
        // videos already waiting are not added twice
        DBHelper.addNewVideosToWaiting(ctx, videos(20, 26));
        assertEquals(26, DBHelper.queryWaitingRecommendVideos(ctx).size());

        // Batches take at most 20: the first takes 20 of the 26 and the second takes the remaining
        // 6, which leaves the pool empty.
        List<VideoBean> first = DBHelper.recommendNewVideos(ctx);
        assertEquals(20, first.size());
        List<VideoBean> second = DBHelper.recommendNewVideos(ctx);
        assertEquals(6, second.size());
        assertTrue(DBHelper.queryWaitingRecommendVideos(ctx).isEmpty());
        // with nothing waiting, the batch shown before last comes back
        assertEquals(new HashSet<>(first), new HashSet<>(DBHelper.recommendNewVideos(ctx)));
        // The latest recommended batch is once again that first set.
        assertEquals(new HashSet<>(first), new HashSet<>(DBHelper.queryLatestRecommendVideos(ctx)));

        List<PlaylistBean> playlists = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            playlists.add(new PlaylistBean("p" + i, "List " + i, "", "10"));
        }
        DBHelper.addNewPlaylistsToWaiting(ctx, playlists);
        // Playlist batches hold at most 6: the 8 come out as 6 and then 2.
        assertEquals(6, DBHelper.recommendNewPlaylists(ctx).size());
        assertEquals(2, DBHelper.recommendNewPlaylists(ctx).size());
        assertEquals(6, DBHelper.queryAlreadyRecommendPlaylists(ctx).size());
    }
}
