package com.dorvivia.developer.free.music.online.model.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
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
    private final Context ctx = RuntimeEnvironment.getApplication();

    static VideoBean video(String id) {
        return new VideoBean(id, "Title " + id, "", "", "Channel", "03:20", 0, 0);
    }

    private static List<VideoBean> videos(int from, int to) {
        List<VideoBean> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add(video("v" + i));
        }
        return list;
    }

    @Test
    public void foldersKeepTheirItemsAcrossCalls() {
        List<FolderBean> folders = new ArrayList<>(Arrays.asList(FolderBean.getDefaultFolder(ctx, true),
                FolderBean.getDefaultFolder(ctx, false), new FolderBean("Mix", true)));
        DBHelper.updateFolders(ctx, folders);

        DBHelper.renameFolder(ctx, new FolderBean("Mix", true), "Road");
        FolderBean road = DBHelper.queryFolder(ctx, "Road", true);
        assertTrue(DBHelper.queryFolders(ctx).contains(road));
        assertFalse(DBHelper.queryFolders(ctx).contains(new FolderBean("Mix", true)));

        assertTrue(DBHelper.toggleVideoInFolder(ctx, road, video("a")));
        assertTrue(DBHelper.isVideoInFolder(ctx, road, video("a")));
        assertEquals("Title a", DBHelper.queryFolder(ctx, "Road", true).videoList.get(0).title);
        assertFalse(DBHelper.toggleVideoInFolder(ctx, road, video("a")));
        assertFalse(DBHelper.isVideoInFolder(ctx, road, video("a")));

        LocalSongBean song = new LocalSongBean("7", "Song", "Artist", "1", 3, "Album", 200000, "/music/song.mp3");
        assertTrue(DBHelper.toggleSongInDefaultFolder(ctx, song));
        assertTrue(DBHelper.isSongInDefaultFolder(ctx, song));
        DBHelper.removeSongFromAllFolders(ctx, song);
        assertFalse(DBHelper.isSongInDefaultFolder(ctx, song));

        // the favourite toggle is membership of the default online folder
        assertTrue(DBHelper.toggleVideoInDefaultFolder(ctx, video("b")));
        assertTrue(DBHelper.isVideoInDefaultFolder(ctx, video("b")));
        assertFalse(DBHelper.isVideoInFolder(ctx, road, video("b")));

        // a folder that is not stored is never changed
        assertFalse(DBHelper.toggleVideoInFolder(ctx, new FolderBean("Gone", true), video("c")));

        List<FolderBean> stored = DBHelper.queryFolders(ctx);
        stored.remove(road);
        DBHelper.updateFolders(ctx, stored);
        assertEquals(2, DBHelper.queryFolders(ctx).size());
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeats() {
        DBHelper.addSearchHistory(ctx, "jazz");
        DBHelper.addSearchHistory(ctx, "rock");
        DBHelper.addSearchHistory(ctx, "jazz");
        assertEquals(Arrays.asList("jazz", "rock"), DBHelper.querySearchHistory(ctx));
        DBHelper.deleteAllSearchHistory(ctx);
        assertTrue(DBHelper.querySearchHistory(ctx).isEmpty());
    }

    @Test
    public void recentAndPlayedTimesAreRecorded() {
        DBHelper.recordNewRecentVideos(ctx, video("a"));
        DBHelper.recordNewRecentVideos(ctx, video("b"));
        DBHelper.recordNewRecentVideos(ctx, video("a"));
        assertEquals(Arrays.asList(video("a"), video("b")), DBHelper.queryRecentVideos(ctx));

        DBHelper.recordNewVideoPlayedTimes(ctx, video("b"));
        DBHelper.recordNewVideoPlayedTimes(ctx, video("a"));
        assertEquals(2, DBHelper.recordNewVideoPlayedTimes(ctx, video("a")));
        List<VideoBean> played = DBHelper.queryVideoPlayedTimes(ctx);
        assertEquals("a", played.get(0).id);
        assertEquals(2, played.get(0).playedTimes);
        assertEquals(1, played.get(1).playedTimes);
    }

    @Test
    public void recommendationPoolsRotate() {
        DBHelper.addNewVideosToWaiting(ctx, videos(0, 25));
        // videos already waiting are not added twice
        DBHelper.addNewVideosToWaiting(ctx, videos(20, 26));
        assertEquals(26, DBHelper.queryWaitingRecommendVideos(ctx).size());

        List<VideoBean> first = DBHelper.recommendNewVideos(ctx);
        assertEquals(20, first.size());
        List<VideoBean> second = DBHelper.recommendNewVideos(ctx);
        assertEquals(6, second.size());
        assertTrue(DBHelper.queryWaitingRecommendVideos(ctx).isEmpty());
        // with nothing waiting, the batch shown before last comes back
        assertEquals(new HashSet<>(first), new HashSet<>(DBHelper.recommendNewVideos(ctx)));
        assertEquals(new HashSet<>(first), new HashSet<>(DBHelper.queryLatestRecommendVideos(ctx)));

        List<PlaylistBean> playlists = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            playlists.add(new PlaylistBean("p" + i, "List " + i, "", "10"));
        }
        DBHelper.addNewPlaylistsToWaiting(ctx, playlists);
        assertEquals(6, DBHelper.recommendNewPlaylists(ctx).size());
        assertEquals(2, DBHelper.recommendNewPlaylists(ctx).size());
        assertEquals(6, DBHelper.queryAlreadyRecommendPlaylists(ctx).size());
    }
}
