/*
 * Tests YoutubeService and supplies helpers that MusicServiceTest shares. Services are never
 * started by the platform here: start() builds a controller and records it in STARTED, and
 * deliverVideoStart() reads the start request left by showVideos and delivers onStartCommand to
 * the current controller, replacing it only after the service stopped itself. click() taps a view
 * in the service's player layout and runs the main looper, and current() reads the playing id from
 * VideoDataHolder. Teardown destroys every recorded service and clears both static controllers, so
 * no service or subscription outlives its test. The tests cover autoplay at the end of a video,
 * next, previous and play modes, the favourite toggle, and playing from the queue sheet.
 */
package com.dorvivia.developer.free.music.online.service;

import static com.dorvivia.developer.free.music.online.TestLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.ui.activity.SettingActivity;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetQueueOnline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YoutubeServiceTest {
    /**
     * Every controller built by start(), in build order; destroyServices empties it after each
     * test.
     */
    public static final List<ServiceController<?>> STARTED = new ArrayList<>();
    /**
     * The current YoutubeService controller, reused by deliverVideoStart while its service has not
     * stopped itself.
     */
    public static ServiceController<YoutubeService> sYoutube;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static List<VideoBean> videos(String... ids) {
        List<VideoBean> list = new ArrayList<>();
        for (String id : ids) {
            // Each bean gets the title "Title " + id and the channel "Channel", which is why the
            // player shows "Title a - Channel".
            list.add(new VideoBean(id, "Title " + id, "", "", "Channel", "03:20", 0, 0));
        }
        return list;
    }

    /** What the system does with the start request that showVideos made: one service, started again on each request. */
    public static YoutubeService deliverVideoStart() {
        // Runs work that showVideos left on the main looper first, so a start request made from
        // that work has been recorded before it is read.
        idle();
        // Removes the request from the queue; if nothing was started, getComponent throws.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(YoutubeService.class.getName(), intent.getComponent().getClassName());
        if (sYoutube == null || shadowOf(sYoutube.get()).isStoppedBySelf()) {
            sYoutube = start(YoutubeService.class, intent);
        }
        // Start id 1 with no flags, whether the controller is new or reused.
        sYoutube.withIntent(intent).startCommand(0, 1);
        idle();
        return sYoutube.get();
    }

    /** A new service; one that stopped itself is destroyed first, as the system does. */
    public static <T extends android.app.Service> ServiceController<T> start(Class<T> type, Intent intent) {
        // Iterates over a copy because removing from STARTED inside the loop would throw
        // ConcurrentModificationException.
        for (ServiceController<?> old : new ArrayList<>(STARTED)) {
            // Exact class comparison, so only a controller of the same service type is replaced
            // and the other player's service stays.
            if (old.get().getClass() == type) {
                // The old instance's onDestroy runs before the new instance's onCreate.
                old.destroy();
                STARTED.remove(old);
            }
        }
        // Only create() runs here; onStartCommand comes from the caller's startCommand.
        ServiceController<T> controller = Robolectric.buildService(type, intent).create();
        STARTED.add(controller);
        return controller;
    }

    /** A list row's tap: YoutubeService.showVideos, with overlay permission held. */
    public static YoutubeService showVideos(List<VideoBean> list, int index) {
        // Granted before the call, so the service already finds the permission held when it
        // starts.
        ShadowSettings.setCanDrawOverlays(true);
        YoutubeService.showVideos(app(), list, index);
        return deliverVideoStart();
    }

    static void click(YoutubeService service, int id) {
        // Idling after the tap lets whatever the click posted run before the caller asserts.
        service.mLayoutPlayer.findViewById(id).performClick();
        idle();
    }

    static String current() {
        // Read from the holder, not the player; the tests compare it with mVideoInfo.videoId to
        // check that the two agree.
        return VideoDataHolder.getCurrentVideo().id;
    }

    /** The process ends: the services go, and with them their EventBus subscriptions. */
    @After
    public void destroyServices() {
        for (ServiceController<?> controller : STARTED) {
            controller.destroy();
        }
        STARTED.clear();
        // Nulled so that the next test's first show builds fresh services instead of reusing
        // destroyed ones.
        sYoutube = null;
        MusicServiceTest.sMusic = null;
    }

    @Test
    public void playsTheListAndMovesOnAtTheEndOfAVideo() {
        YoutubeService service = showVideos(videos("a", "b", "c"), 0);
        assertTrue(service.isPlayerAppeared());
        assertTrue(service.isPlaying());
        assertTrue(service.mIvPlay.isChecked());
        assertEquals("Title a - Channel", service.mTvTitle.getText().toString());
        // Recent videos come newest first, and the one just started is already recorded.
        assertEquals("a", DBHelper.queryRecentVideos(app()).get(0).id);

        // The video's length plus a 2 s margin makes sure its completion has fired.
        ShadowLooper.idleMainLooper(service.mVideoInfo.duration + 2000, TimeUnit.MILLISECONDS);
        assertEquals("b", current());
        assertEquals("b", service.mVideoInfo.videoId);
        assertTrue(service.isPlaying());
    }

    @Test
    public void nextPreviousAndPlayModesPickTheVideo() {
        // Starts on index 1, "b", so next gives "c" and previous returns to "b".
        YoutubeService service = showVideos(videos("a", "b", "c", "d"), 1);
        click(service, R.id.iv_play_next);
        assertEquals("c", current());
        click(service, R.id.iv_play_previous);
        assertEquals("b", current());
        click(service, R.id.iv_function_play_next);
        assertEquals("c", current());
        assertEquals("c", service.mVideoInfo.videoId);
        assertTrue(service.isPlaying());

        // In single loop, next stays on "c", and so does the end of the video, which replays it.
        SPHelper.setPlayMode(SPHelper.PLAY_MODE_SINGLE_LOOP);
        click(service, R.id.iv_play_next);
        assertEquals("c", current());
        ShadowLooper.idleMainLooper(service.mVideoInfo.duration + 2000, TimeUnit.MILLISECONDS);
        assertEquals("c", current());
        assertTrue(service.isPlaying());

        // In shuffle mode, five taps in a row each land on a different video than the one before,
        // and the player follows every time.
        SPHelper.setPlayMode(SPHelper.PLAY_MODE_SHUFFLE);
        for (int i = 0; i < 5; i++) {
            String before = current();
            click(service, R.id.iv_play_previous);
            assertNotEquals(before, current());
            assertEquals(current(), service.mVideoInfo.videoId);
        }
    }

    @Test
    public void favouriteTogglesTheDefaultFolderFromPlayerAndNotification() {
        // Stores both default folders first, so the favourite toggle has a default folder to add
        // to and remove from.
        DBHelper.updateFolders(app(), new ArrayList<>(Arrays.asList(
                FolderBean.getDefaultFolder(app(), true), FolderBean.getDefaultFolder(app(), false))));
        YoutubeService service = showVideos(videos("a", "b"), 1);
        VideoBean b = VideoDataHolder.getCurrentVideo();
        click(service, R.id.iv_favorite);
        assertTrue(DBHelper.isVideoInDefaultFolder(app(), b));
        assertTrue(service.mIvFavorite.isChecked());

        // The broadcast turns the favourite off again, so the player button and the notification
        // action share one toggle.
        app().sendBroadcast(new Intent(BaseMediaService.ACTION_TOGGLE_FAVORITE).setPackage(app().getPackageName()));
        idle();
        assertFalse(DBHelper.isVideoInDefaultFolder(app(), b));
        assertFalse(service.mIvFavorite.isChecked());
    }

    @Test
    public void queueSheetListsTheQueueAndATapPlaysThatVideo() {
        YoutubeService service = showVideos(videos("a", "b", "c"), 0);
        // bindService for YoutubeService returns this instance's binder, so the activity connects
        // to the service already playing.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), YoutubeService.class), service.onBind(null));
        // The activity is built before the queue tap, so the sheet opened by that tap can be found
        // as its field.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        click(service, R.id.iv_queue);

        BottomSheetQueueOnline sheet = screen.mBottomSheetQueueOnline;
        assertTrue(sheet.isShowing());
        assertEquals(VideoDataHolder.getVideoList(), sheet.mQueueAdapter.getData());
        RecyclerView rows = sheet.mRvQueue;
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null; 1080x1920 px leaves room for every
        // row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Adapter position 2 is the third queued video, "c".
        TextView title = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title);
        assertEquals("Title c", title.getText().toString());

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The row tap makes a new start request; deliverVideoStart hands it to the same
        // controller, since the service has not stopped itself.
        deliverVideoStart();
        assertEquals("c", current());
        assertEquals("c", service.mVideoInfo.videoId);
        assertTrue(service.isPlaying());
    }
}
