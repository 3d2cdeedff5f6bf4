/*
 * Checks the static playback holders. VideoDataHolder's next and previous wrap around the list in
 * list-loop mode, and MusicDataHolder reads its song queue back from storage after the in-memory
 * list is cleared.
 */
package com.dorvivia.developer.free.music.online.model.holder;

import static org.junit.Assert.assertEquals;

import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoDataHolderTest {
    private static VideoBean video(String id) {
        return new VideoBean(id, id, "", "", "", "", 0, 0);
    }

    @Test
    public void nextAndPreviousWrapAroundTheListLoop() {
        // Starts on index 2, "c", the last entry, so next wraps to "a" and previous then wraps
        // back to "c".
        VideoDataHolder.setVideoList(new ArrayList<>(Arrays.asList(video("a"), video("b"), video("c"))), 2);
        // Set before moving, because nextIndex and previousIndex pick the target by the current
        // play mode.
        SPHelper.setPlayMode(SPHelper.PLAY_MODE_LIST_LOOP);
        VideoDataHolder.nextIndex();
        assertEquals("a", VideoDataHolder.getCurrentVideo().id);
        VideoDataHolder.previousIndex();
        assertEquals("c", VideoDataHolder.getCurrentVideo().id);
    }

    @Test
    public void theSongQueueIsReadBackAfterARestart() throws Exception {
        LocalSongBean song = new LocalSongBean("1", "One", "Artist", "1", 1, "Album", 1000, "/one.mp3");
        LocalSongBean other = new LocalSongBean("2", "Two", "Artist", "1", 1, "Album", 1000, "/two.mp3");
        // Index 1 makes "Two" the current song, which is what the last assert expects after the
        // reload.
        MusicDataHolder.setSongList(new ArrayList<>(Arrays.asList(song, other)), 1);
        // a new process starts with an empty holder
        java.lang.reflect.Field list = MusicDataHolder.class.getDeclaredField("sSongList");
        list.setAccessible(true);
        list.set(null, null);
        assertEquals(Arrays.asList(song, other), MusicDataHolder.getSongList());
        assertEquals("Two", MusicDataHolder.getCurrentSong().title);
    }
}
