/*
 * Seeds the database with 25 waiting videos, 8 playlists, 2 recommended artists and three folders,
 * then builds MainActivity and checks the home and favourites tabs, the drawer items and the
 * sliding video player. Tabs are reached through the pager adapter's pages, and the drawer through
 * a helper that opens it, picks an item and returns whatever screen was started. tearDown idles
 * the looper and then destroys any activity and service that a test left in mController or
 * mService, so a test that destroys its own activity clears mController first.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static com.dorvivia.developer.free.music.online.ui.fragment.LocalMusicTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.fragment.MainFavoriteFragment;
import com.dorvivia.developer.free.music.online.ui.fragment.MainYoutubeFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mController;
    private ServiceController<YoutubeService> mService;
    private MainActivity mMain;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        List<VideoBean> videos = new ArrayList<>();
        // Seeding 25 videos means the daily row, which holds 20, has more than it shows.
        for (int i = 0; i < 25; i++) {
            videos.add(new VideoBean("v" + i, "Daily " + i, "", "", "Channel", "3:20", 0, i));
        }
        DBHelper.updateWaitingRecommendVideos(app, videos);
        List<PlaylistBean> playlists = new ArrayList<>();
        // Seeding 8 playlists means the daily playlist row, which holds 6, has more than it shows.
        for (int i = 0; i < 8; i++) {
            playlists.add(new PlaylistBean("PL" + i, "Mix " + i, "", "10"));
        }
        DBHelper.updateWaitingRecommendPlaylists(app, playlists);
        DBHelper.updateLatestRecommendArtists(app, Arrays.asList(new ChannelBean("UC1", "Nova River", ""),
                new ChannelBean("UC2", "Amber Lane", "")));
        DBHelper.updateFolders(app, new ArrayList<>(Arrays.asList(FolderBean.getDefaultFolder(app, true),
                FolderBean.getDefaultFolder(app, false), new FolderBean("Road", true))));
    }

    private void open() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        TestLooper.idle();
    }

    @After
    public void tearDown() {
        // Pending work runs while the activity is still alive, before it is torn down.
        TestLooper.idle();
        if (mController != null) {
            mController.pause().stop().destroy();
        }
        if (mService != null) {
            mService.destroy();
        }
    }

    /**
     * The cast is unchecked; the caller's target type decides which fragment type is expected.
     */
    private <T extends Fragment> T page(int index) {
        return (T) ((FragmentPagerItemAdapter) mMain.mVpMain.getAdapter()).getPage(index);
    }

    @Test
    public void homeTabShowsTheDailyRowsAndTheNewReleasesAndPlaysTheDailyMix() {
        open();
        MainYoutubeFragment home = page(0);
        List<VideoBean> daily = home.mDailyVideoAdapter.getData();
        // The first 20 of the 25 seeded, in seeded order from v0 to v19.
        assertEquals(20, daily.size());
        assertEquals("v0", daily.get(0).id);
        assertEquals("v19", daily.get(19).id);
        assertEquals(6, home.mRvDailyPlaylist.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Mix 0", "Mix 1", "Mix 2"), texts(home.mRvDailyPlaylist, R.id.tv_name).subList(0, 3));
        assertEquals("(10)", texts(home.mRvDailyPlaylist, R.id.tv_count).get(0));
        // Child 1 holds Mix 1, so the started screen carries PL1.
        home.mRvDailyPlaylist.getChildAt(1).performClick();
        Intent playlist = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubePlaylistActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals("PL1", ((PlaylistBean) playlist.getParcelableExtra("PLAYLIST_BEAN")).id);
        assertEquals(new HashSet<>(Arrays.asList("Nova River", "Amber Lane")),
                new HashSet<>(texts(home.mRvDailyArtist, R.id.tv_name)));

        // new releases: up to 10 of each country's CDN file (US 13, GB 11 less one blocked title, JP 7)
        TestLooper.idleUntil("new releases", () -> home.mNewReleaseAdapter.getData().size() >= 26);
        // An extra 500 ms lets any later answers land, so the count checked below is final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<VideoBean> releases = home.mNewReleaseAdapter.getData();
        assertEquals(26, releases.size());
        // 26 entries but only 13 distinct, so some videos appear more than once in the list.
        assertEquals(13, new HashSet<>(releases).size());
        // The special slide is the last view of the carousel.
        View special = home.mVpCarousel.mViewList.get(home.mVpCarousel.mViewList.size() - 1);
        // the newest video of the answer that came last, whichever country that was
        String slide = ((TextView) special.findViewById(R.id.tv_title)).getText().toString();
        VideoBean newest = null;
        // No break, so the last release whose title matches the slide is the one kept.
        for (VideoBean video : releases) {
            if (video.title.equals(slide)) {
                newest = video;
            }
        }
        assertNotNull(newest);

        special.performClick();
        assertEquals(newest.id, VideoDataHolder.getCurrentVideo().id);
        // The slide queues only its own video.
        assertEquals(1, VideoDataHolder.getVideoList().size());

        // Play-all starts YoutubeService with the whole daily list, beginning at index 0.
        mMain.findViewById(R.id.iv_daily_play_all).performClick();
        assertEquals(YoutubeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(daily, VideoDataHolder.getVideoList());
        assertEquals(0, VideoDataHolder.getCurrentIndex());

        // an answer that comes after the screen is gone is dropped
        mController.pause().stop().destroy();
        mController = null;
        // An answer delivered by hand after destroy leaves the list at 26.
        home.onVideoSuccessful(releases);
        assertEquals(26, home.mNewReleaseAdapter.getData().size());
    }

    @Test
    public void favoritesTabShowsFoldersPlaylistsArtistsAndRecentPlays() {
        // Road gets one video, so its count below reads "(1)".
        DBHelper.toggleVideoInFolder(app, new FolderBean("Road", true), new VideoBean("r1", "Road 1", "", "", "", "", 0, 0));
        DBHelper.updatePlaylists(app, Arrays.asList(new PlaylistBean("PLa", "Saved A", "", "4"),
                new PlaylistBean("PLb", "Saved B", "", "7")));
        DBHelper.updateChannels(app, Arrays.asList(new ChannelBean("UC1", "Nova River", ""),
                new ChannelBean("UC2", "Amber Lane", ""), new ChannelBean("UC3", "Midnight Tram", "")));
        for (int i = 0; i < 4; i++) {
            DBHelper.recordNewRecentVideos(app, new VideoBean("p" + i, "Played " + i, "", "", "", "", 0, 0));
        }
        open();
        mMain.mTabLayout.getTabAt(1).performClick();
        TestLooper.idle();
        assertEquals(1, mMain.mVpMain.getCurrentItem());
        MainFavoriteFragment favorites = page(1);

        // Both default folders show the same name.
        assertEquals(Arrays.asList("My Favorites", "My Favorites", "Road"), texts(favorites.mRvFolder, R.id.tv_name));
        assertEquals(Arrays.asList("(0)", "(0)", "(1)"), texts(favorites.mRvFolder, R.id.tv_count));
        assertEquals(Arrays.asList("Saved A", "Saved B"), texts(favorites.mRvPlaylist, R.id.tv_name));
        assertEquals("3", favorites.mTvCountChannels.getText().toString());
        assertEquals(3, favorites.mLayoutPhonogram.getChildCount());

        favorites.mRootView.findViewById(R.id.layout_recent_play).performClick();
        assertEquals(YoutubeRecentPlayActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the drawer and waits 2 s, picks the item and waits another 2 s, then returns the next
     * started activity, or null if none was started.
     */
    private Intent drawerItem(int id) {
        mMain.findViewById(R.id.iv_nav).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mMain.mDrawerNav.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawerOpensTheTools() {
        open();
        // Drains activities started during setup, so each drawerItem call sees only its own.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // started while setting up
        }
        Intent equalizer = drawerItem(R.id.nav_equalizer);
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, equalizer.getAction());
        assertEquals(AudioEffect.CONTENT_TYPE_MUSIC, equalizer.getIntExtra(AudioEffect.EXTRA_CONTENT_TYPE, -1));
        // With checkActivities on, starting an intent that no activity resolves throws. The
        // equalizer panel is not resolvable here, so no start is recorded and the screen shows its
        // toast.
        shadowOf(app).checkActivities(true);
        assertEquals(null, drawerItem(R.id.nav_equalizer));
        assertEquals(app.getString(R.string.no_equalizer), ShadowToast.getTextOfLatestToast());
        // Turned off again so the intents for share, feedback and the store, none of which resolve
        // here, are still recorded.
        shadowOf(app).checkActivities(false);

        assertEquals(SettingActivity.class.getName(), drawerItem(R.id.nav_settings).getComponent().getClassName());
        // Share and feedback go through a chooser whose EXTRA_INTENT holds the real intent.
        Intent share = drawerItem(R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
        Intent feedback = drawerItem(R.id.nav_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("OnlineMusic feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent more = drawerItem(R.id.nav_more_app);
        assertEquals("market://search?q=com.dorvivia.developer", more.getDataString());

        // The policy item shows a dialog instead of starting a screen.
        assertEquals(null, drawerItem(R.id.nav_policy));
        AlertDialog policy = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // The dialog's view is a WebView; its last loaded data is the policy text.
        ShadowWebView web = shadowOf((android.webkit.WebView) shadowOf(policy).getView());
        assertEquals(app.getString(R.string.policy_content), web.getLastLoadData().data);
    }

    @Test
    public void tappingAHomeRowVideoShowsItInTheSlidingPlayer() {
        // The service is created by hand and its binder registered, so the activity's bindService
        // connects to this instance.
        mService = Robolectric.buildService(YoutubeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, YoutubeService.class),
                mService.get().onBind(null));
        open();
        assertTrue(mMain.isSlidingUpPanelHidden());
        MainYoutubeFragment home = page(0);
        // Position 2 holds v2, "Daily 2".
        home.mRvDailyVideo.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // The tap only requests a start; the command is delivered by hand so the service plays.
        mService.get().onStartCommand(started, 0, 1);
        TestLooper.idle();

        assertEquals("v2", VideoDataHolder.getCurrentVideo().id);
        assertFalse(mMain.isSlidingUpPanelHidden());
        assertEquals(View.VISIBLE, mMain.mLayoutSlidingYoutubePlayer.getVisibility());
        assertEquals("Daily 2", mMain.mLayoutSlidingYoutubePlayer.mTvSmallTitle.getText().toString());
        assertEquals("Daily 2", mMain.mLayoutSlidingYoutubePlayer.mTvTitle.getText().toString());
        assertTrue(mService.get().isPlayerAppeared());
        MainFavoriteFragment favorites = page(1);
        assertEquals(1, favorites.mLayoutPhonogram.getChildCount()); // the recent-play row follows
    }
}
