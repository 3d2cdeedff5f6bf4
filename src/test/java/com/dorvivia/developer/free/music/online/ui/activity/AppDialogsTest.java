/*
 * Drives MainActivity, MusicService, SleepTimerService and AddToFolderLocalActivity under
 * Robolectric through three user flows: audio opened from another app, the sleep timer counting
 * down, and the rating dialog. setUp registers three songs in the fake media store with
 * LocalMusicTest helpers and keeps the music service that each test feeds by hand through
 * runStartedService. No real time passes. Every wait is a fixed step of the main looper's clock,
 * so the order and size of those steps decide what a test sees.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static com.dorvivia.developer.free.music.online.ui.fragment.LocalMusicTest.device;
import static com.dorvivia.developer.free.music.online.ui.fragment.LocalMusicTest.musicService;
import static com.dorvivia.developer.free.music.online.ui.fragment.LocalMusicTest.runStartedService;
import static com.dorvivia.developer.free.music.online.ui.fragment.LocalMusicTest.song;
import static com.dorvivia.developer.free.music.online.ui.fragment.LocalMusicTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.service.SleepTimerService;
import com.dorvivia.developer.free.music.online.ui.fragment.SleepTimerDialogFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MusicService mService;
    private LocalSongBean mFirst, mSecond, mThird;

    @Before
    public void setUp() throws Exception {
        // mSecond and mThird share artist and album and differ in title and length, so title
        // checks tell them apart.
        MediaStoreProvider store = device();
        mFirst = song(store, "Cold Sun", "Anna", "Sky", 200000);
        mSecond = song(store, "Dawn", "Ben", "Hills", 240000);
        mThird = song(store, "Rain", "Ben", "Hills", 90000);
        mService = musicService();
    }

    /**
     * Builds the intent another app sends to open one media item by id. The test also passes an id
     * that setUp did not register and expects a cannot-play toast for it.
     */
    private static Intent view(String id) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/audio/media/" + id), "audio/*");
    }

    /**
     * Runs every main-looper task that falls due within the given whole seconds. This is how the
     * sleep timer's countdown ticks forward.
     */
    private static void passTime(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Time passes and frames are drawn: the sliding panel moves while it is drawn. */
    private static void settle(MainActivity main) {
        // 20 frames of 100 ms each, so one call advances two seconds of simulated time.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(new Canvas());
        }
    }

    @Test
    public void audioOpenedFromAnotherAppPlaysNextInTheQueue() {
        // Checks that the manifest routes an audio VIEW intent to MainActivity before that intent
        // is used to launch it.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view(mSecond.id), 0).activityInfo.name);
        // The queue starts as [first, third] at index 0, so the expected [first, second, third]
        // shows the opened song went in right after the current one.
        MusicDataHolder.setSongList(new ArrayList<>(List.of(mFirst, mThird)), 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view(mSecond.id)).setup();
        MainActivity main = controller.get();
        settle(main);
        // The activity only asks for the service to start; runStartedService hands that start to
        // mService so playback begins.
        runStartedService(mService);
        assertEquals(List.of(mFirst, mSecond, mThird), MusicDataHolder.getSongList());
        assertTrue(mService.isPlaying());
        assertEquals("Dawn", main.mLayoutSlidingLocalPlayer.mTvTitle.getText().toString());
        // Child 1 is the panel's sliding view. A top at or above 0 means it is fully expanded.
        assertTrue("player opened over the screen", main.mSlidingUpPanel.getChildAt(1).getTop() <= 0);

        // the running screen gets the next file as a new intent
        controller.newIntent(view(mThird.id));
        // newIntent goes to the already running activity rather than building a new one.
        runStartedService(mService);
        assertEquals("Rain", mService.mMusicInfo.title);
        controller.newIntent(view("404"));
        assertEquals(app.getString(R.string.cannot_play_song), ShadowToast.getTextOfLatestToast());

        // back folds the player, then leaves the app running without an exit dialog
        main.onBackPressed();
        settle(main);
        assertEquals(PanelState.COLLAPSED, main.mSlidingUpPanel.getPanelState());
        // Clears recorded dialogs, so the null check after the second back proves that press
        // showed no dialog.
        ShadowDialog.reset();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sleepTimerCountsDownAndStopsPlayback() {
        // A song must be playing, or the timer's stop would not be visible.
        MusicService.showSongs(app, new ArrayList<>(List.of(mFirst)), 0);
        runStartedService(mService);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SleepTimerDialogFragment dialog = openSleepTimer(main);
        // The minute is saved as soon as the seek bar moves, before Set is tapped.
        dialog.mSbTime.setProgress(1);
        assertEquals(1, SPHelper.getSleepTimerMinute());
        dialog.mTvSet.performClick();
        Intent start = started(SleepTimerService.class);
        assertEquals(1, start.getIntExtra("COUNT_DOWN_MINUTE", 0));
        // Starts the timer service from the exact intent the dialog sent, with start id 1.
        SleepTimerService timer = Robolectric.buildService(SleepTimerService.class, start).create().startCommand(0, 1).get();

        // closed with back, the dialog no longer listens for the timer
        dialog = openSleepTimer(main);
        dialog.getDialog().onBackPressed();
        settle(main);
        assertFalse(EventBus.getDefault().isRegistered(dialog));
        // The three dialog openings and the settle between them add 4 + 2 + 4 = 10 seconds on the
        // timer's clock before these passes.
        dialog = openSleepTimer(main);
        passTime(20);
        assertEquals(View.VISIBLE, dialog.mLayoutCountDown.getVisibility());
        String shown = dialog.mTvCountDownTime.getText().toString();
        passTime(5);
        // Five seconds later the shown time is five lower, e.g. 0:35 read as 35 becomes 0:30 read
        // as 30.
        assertEquals(seconds(shown) - 5, seconds(dialog.mTvCountDownTime.getText().toString()));
        assertTrue(mService.isPlaying());
        // 10 + 20 + 5 + 31 = 66 seconds have now passed since the timer started, past the one
        // minute set.
        passTime(31);
        assertFalse(mService.isPlaying());
        assertEquals(View.GONE, dialog.mLayoutCountDown.getVisibility());
        assertEquals(app.getString(R.string.expire_sleep_timer), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(timer).isStoppedBySelf());
    }

    /**
     * The colon is dropped and the digits are parsed, so "1:05" gives 105. Differences hold only
     * while both readings fall within the same minute.
     */
    private static int seconds(String shown) { // "0:25" gives 25
        return Integer.parseInt(shown.replace(":", ""));
    }

    /**
     * Taps the nav icon and settles so the drawer finishes opening. It then picks the sleep-timer
     * item and settles again so the dialog fragment exists before it is looked up by its tag.
     */
    private static SleepTimerDialogFragment openSleepTimer(MainActivity main) {
        main.findViewById(R.id.iv_nav).performClick();
        settle(main);
        main.mDrawerNav.getMenu().performIdentifierAction(R.id.nav_sleep_timer, 0);
        settle(main);
        return (SleepTimerDialogFragment) main.getSupportFragmentManager().findFragmentByTag("sleep timer");
    }

    @Test
    public void rateDialogComesEveryOtherTimeLaterAsksAgainRatingEndsItOfflineSkipsIt() {
        // First round: tapping No closes the dialog without rating.
        Dialog rate = rateAfterTwoAdds();
        rate.findViewById(com.dorvivia.developer.R.id.btnRateNo).performClick();
        assertFalse(rate.isShowing());

        // Saves the current network and sets none, so the next round runs offline. The saved
        // network is put back afterwards so later rounds are online again.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(rateAfterTwoAdds());
        shadowOf(network).setActiveNetworkInfo(online);

        rate = rateAfterTwoAdds();
        rate.findViewById(com.dorvivia.developer.R.id.btnRateGo).performClick();
        // Go opens the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // Once Go has been tapped, two more opens show no dialog.
        assertNull(rateAfterTwoAdds());
    }

    /** Opens the add-to-folder screen twice; it asks for a rating every second time. */
    private Dialog rateAfterTwoAdds() {
        // Forgets dialogs from earlier rounds, so a leftover dialog cannot be taken for a new one.
        ShadowDialog.reset();
        Intent add = new Intent(app, AddToFolderLocalActivity.class).putParcelableArrayListExtra("LOCAL_SONG_LIST", new ArrayList<>(List.of(mFirst)));
        Robolectric.buildActivity(AddToFolderLocalActivity.class, add).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(AddToFolderLocalActivity.class, add).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was made but is not showing counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
