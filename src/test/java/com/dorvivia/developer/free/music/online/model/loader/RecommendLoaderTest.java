/*
 * Checks that RecommendLoader fills the database's waiting pool from network answers. Loads run
 * off the main thread and post back, so waiting() keeps idling the main looper until the pool
 * reaches the expected size, with TestLooper's 10 s limit, and then reads it. The playlist load
 * adds to the pool filled by the similar-video load.
 */
package com.dorvivia.developer.free.music.online.model.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendLoaderTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the waiting pool holds count videos. */
    private List<VideoBean> waiting(int count) {
        TestLooper.idleUntil("waiting pool", () -> DBHelper.queryWaitingRecommendVideos(mContext).size() >= count);
        return DBHelper.queryWaitingRecommendVideos(mContext);
    }

    /**
     * Only the id is set, so these beans serve as keys for the contains and indexOf lookups below.
     */
    private static VideoBean video(String id) {
        return new VideoBean(id, "", "", "", "", "", 0, 0);
    }

    @Test
    public void similarVideosAndPlaylistVideosFillTheWaitingPool() {
        // the watch page of nvRiver0001 lists 11 related videos after its autoplay and mix entries
        RecommendLoader.getInstance().loadSimilarVideos("nvRiver0001");
        List<VideoBean> videos = waiting(11);
        assertEquals(11, videos.size());
        assertTrue(videos.contains(video("nvRiver0003")));
        // The seed video is not put into its own pool.
        assertFalse(videos.contains(video("nvRiver0001")));

        RecommendLoader.getInstance().loadPlaylistData("PLnightDriveMood");
        // The pool grows from 11 to 16, so the playlist adds 5 videos that were not already
        // waiting.
        videos = waiting(16);
        assertEquals(16, videos.size());
        assertEquals("04:33", videos.get(videos.indexOf(video("hbLights005"))).duration);
    }
}
