package com.dorvivia.developer.free.music.online.ui.activity;

import static com.dorvivia.developer.free.music.online.service.YoutubeServiceTest.app;
import static com.dorvivia.developer.free.music.online.TestLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.service.BaseMediaService;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.service.MusicServiceTest;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.service.YoutubeServiceTest;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSaveModeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Save mode screens for the YouTube and local players, each bound to a service the test has
 * already set playing.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveModeTest {

    @After
    public void destroyServices() {
        // Reuses YoutubeServiceTest's cleanup so services made by its helpers do not outlive the
        // test.
        new YoutubeServiceTest().destroyServices();
    }

    private static <A extends BaseSaveModeActivity> A open(Class<A> type, Intent intent, BaseMediaService service) {
        // Any bind to this service's component gets this instance's binder, so the screen drives
        // the service the test set up; it is registered before the screen is built.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), service.getClass()), service.onBind(null));
        A screen = Robolectric.buildActivity(type, intent).setup().get();
        // Lets posted work, such as the service connection callback, run before the test reads the
        // screen.
        idle();
        return screen;
    }

    private static void click(BaseSaveModeActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The play button pauses and resumes the service and shows its state; next is tapped last. */
    private static void pausesResumesAndSkips(BaseSaveModeActivity screen, BaseMediaService service) {
        // The service is playing on entry, so the first click pauses it and the second resumes it.
        click(screen, R.id.iv_play);
        assertFalse(service.isPlaying());
        assertFalse(screen.mIvPlay.isChecked());
        click(screen, R.id.iv_play);
        assertTrue(service.isPlaying());
        assertTrue(screen.mIvPlay.isChecked());
        click(screen, R.id.iv_play_next);
    }

    @Test
    public void youtubeSaveModeShowsTheVideoAndControlsThePlayer() {
        YoutubeService service = YoutubeServiceTest.showVideos(YoutubeServiceTest.videos("a", "b"), 0);
        service.mLayoutPlayer.findViewById(R.id.iv_function_save_mode).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(YoutubeSaveModeActivity.class.getName(), intent.getComponent().getClassName());
        // The save mode screen is told not to start playback itself.
        assertFalse(intent.getBooleanExtra("AUTO_PLAY", true));

        YoutubeSaveModeActivity screen = open(YoutubeSaveModeActivity.class, intent, service);
        assertEquals("Title a - Channel", screen.mTvTitle.getText().toString());
        assertTrue(screen.mIvPlay.isChecked());
        // getMax is an int; the cast compares it with the long duration.
        assertEquals(service.mVideoInfo.duration, (long) screen.mSbProgress.getMax());

        pausesResumesAndSkips(screen, service);
        assertEquals("Title b - Channel", screen.mTvTitle.getText().toString());
    }

    @Test
    public void localSaveModeShowsTheSongAndControlsThePlayer() {
        MusicService service = MusicServiceTest.showSongs(MusicServiceTest.songs("One", "Two"), 0);
        LocalSaveModeActivity screen = open(LocalSaveModeActivity.class,
                new Intent(app(), LocalSaveModeActivity.class), service);
        assertEquals("One - Band", screen.mTvTitle.getText().toString());
        assertTrue(screen.mIvPlay.isChecked());

        pausesResumesAndSkips(screen, service);
        assertEquals("Two - Band", screen.mTvTitle.getText().toString());
        // The seek bar max follows the new song after the skip.
        assertEquals(4000, (long) screen.mSbProgress.getMax());
    }
}
