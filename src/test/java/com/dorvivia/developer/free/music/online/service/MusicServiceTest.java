/*
 * Tests MusicService against a shadow media player, reusing YoutubeServiceTest's app(), start()
 * and teardown so both players' services live in one STARTED list. songs() builds
 * media-store-style beans and registers each file's length with the shadow player. showSongs()
 * calls the service's public entry point and then acts as the system: it reads the recorded start
 * request, keeps one service instance until that instance stops itself, and delivers
 * onStartCommand. The tests cover moving on when a song ends, the notification's next action, and
 * each player stopping the other.
 */
package com.dorvivia.developer.free.music.online.service;

import static com.dorvivia.developer.free.music.online.service.YoutubeServiceTest.app;
import static com.dorvivia.developer.free.music.online.TestLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * Static so YoutubeServiceTest.destroyServices can clear it; inside one test it keeps the same
     * service across showSongs calls.
     */
    public static ServiceController<MusicService> sMusic;

    /** Songs as the media store lists them; the player knows each file (3 s, 4 s, 5 s). */
    public static List<LocalSongBean> songs(String... titles) {
        List<LocalSongBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Worked values: i = 0 gives id "1" and 3000 ms, and i = 2 gives id "3", 5000 ms and
            // the path "/music/Three.mp3". The bean's duration matches what the shadow player
            // reports.
            LocalSongBean song = new LocalSongBean(String.valueOf(i + 1), titles[i], "Band", "1", 1, "Album",
                    3000 + 1000 * i, "/music/" + titles[i] + ".mp3");
            // The data source is built from the song's own file URI, so it matches what the
            // service hands the player; without it the shadow player would reject that source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), song.getFileUri()),
                    new ShadowMediaPlayer.MediaInfo(3000 + 1000 * i, 0));
            list.add(song);
        }
        return list;
    }

    /** A local list's play: MusicService.showSongs, then what the system does with its start request. */
    public static MusicService showSongs(List<LocalSongBean> list, int index) {
        MusicService.showSongs(app(), list, index);
        idle();
        // Takes the recorded start request off the queue; a call that started nothing would fail
        // at getComponent.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(MusicService.class.getName(), intent.getComponent().getClassName());
        // A stopped-self service is replaced through start(), which destroys the old one first;
        // otherwise the running instance gets the new command, as on a device.
        if (sMusic == null || shadowOf(sMusic.get()).isStoppedBySelf()) {
            sMusic = YoutubeServiceTest.start(MusicService.class, intent);
        }
        // Flags 0 and start id 1.
        sMusic.withIntent(intent).startCommand(0, 1);
        // Runs what onStartCommand posted, so playback has begun before the caller asserts.
        idle();
        return sMusic.get();
    }

    @After
    public void destroyServices() {
        new YoutubeServiceTest().destroyServices();
    }

    @Test
    public void playsSongsMovesOnAtTheEndAndOnTheNotificationsNext() {
        MusicService music = showSongs(songs("One", "Two", "Three"), 0);
        assertTrue(music.isPlaying());
        assertEquals("One", music.mMusicInfo.title);
        assertEquals(3000, music.mMusicInfo.duration);
        assertTrue(SPHelper.isLatestPlayingMediaTypeMusic());

        // 3500 ms passes the 3000 ms length of "One", so its completion fires and "Two" starts.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("Two", MusicDataHolder.getCurrentSong().title);
        assertEquals("Two", music.mMusicInfo.title);
        assertTrue(music.isPlaying());

        // setPackage restricts delivery to receivers in this app.
        app().sendBroadcast(new Intent(BaseMediaService.ACTION_PLAY_NEXT).setPackage(app().getPackageName()));
        idle();
        assertEquals("Three", music.mMusicInfo.title);
        // 5000 ms is the length registered for the third song.
        assertEquals(5000, music.mMusicInfo.duration);
        assertTrue(music.isPlaying());
    }

    @Test
    public void startingOnePlayerQuitsTheOtherThroughEventBus() {
        MusicService music = showSongs(songs("One", "Two"), 0);
        // Starting the video player posts an event that makes the music service release its player
        // and stop itself.
        YoutubeService youtube = YoutubeServiceTest.showVideos(YoutubeServiceTest.videos("a", "b"), 0);
        assertTrue(youtube.isPlaying());
        assertFalse(music.isPlaying());
        assertNull(music.mMediaPlayer);
        assertTrue(shadowOf(music).isStoppedBySelf());

        // With a null list the service is expected to replay what MusicDataHolder still holds,
        // "One" from index 0; because the old service stopped itself, showSongs builds a new one.
        MusicService again = showSongs(null, 0);
        assertTrue(again.isPlaying());
        assertEquals("One", again.mMusicInfo.title);
        assertTrue(shadowOf(youtube).isStoppedBySelf());
        // Taking over also removes the video service's notification.
        assertNull(youtube.mNotify);
    }
}
