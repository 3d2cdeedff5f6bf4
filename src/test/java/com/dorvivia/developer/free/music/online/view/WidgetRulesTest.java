/*
 * Robolectric tests for the local player panel and the main screen's drawer. Each test gets a
 * freshly set-up activity and a created MusicService, and player() builds one more player view
 * from the sliding-up panel layout and hooks it to that same service. The tests check three
 * things: play-mode clicks are saved through SPHelper and shown on every player, favorite changes
 * made on the service switch the checked icons, and a drawer menu choice runs only after the
 * drawer has finished closing. settle() moves the main looper's clock forward so posted and
 * animated work can finish between steps.
 */
package com.dorvivia.developer.free.music.online.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.MainActivity;
import com.dorvivia.developer.free.music.online.ui.activity.SettingActivity;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.player.SlidingLocalPlayerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private AppCompatActivity mActivity;
    private MusicService mService;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its context is ready for
        // inflating the panel.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only onCreate runs here; no ServiceConnection is made, and the players receive the
        // service through bindMusicService instead.
        mService = Robolectric.buildService(MusicService.class).create().get();
    }

    private SlidingLocalPlayerLayout player() {
        // With a null parent the panel is never attached to a window, so the tests look only at
        // view state, not at drawing.
        View panel = LayoutInflater.from(mActivity).inflate(R.layout.layout_sliding_up_panel, null);
        SlidingLocalPlayerLayout player = panel.findViewById(R.id.layout_sliding_local_player);
        // Each call registers another listener on the one shared service, and the tests rely on
        // every player built this way hearing the changes made through it.
        mService.registerLocalMusicListener(player);
        player.bindMusicService(mService);
        return player;
    }

    @Test
    public void playModeCyclesIsSavedAndReachesEveryPlayerThroughTheService() {
        SlidingLocalPlayerLayout first = player();
        // By the order this test checks, the cycle is single loop, shuffle, list loop, so the
        // first click assumes the saved mode starts at list loop.
        first.mIvPlayMode.performClick();
        assertEquals(SPHelper.PLAY_MODE_SINGLE_LOOP, SPHelper.getPlayMode());
        // The play-mode icon shows the mode through its drawable level, so the mode constants are
        // also the level values.
        assertEquals(SPHelper.PLAY_MODE_SINGLE_LOOP, first.mIvPlayMode.getDrawable().getLevel());
        // This player is built after the change, so it has to pick up the saved mode when it is
        // created.
        SlidingLocalPlayerLayout second = player();
        assertEquals(SPHelper.PLAY_MODE_SINGLE_LOOP, second.mIvPlayMode.getDrawable().getLevel());
        // Only the first player is clicked while only the second is checked, so the second can
        // learn of each change only from outside its own view.
        for (int mode : new int[]{SPHelper.PLAY_MODE_SHUFFLE, SPHelper.PLAY_MODE_LIST_LOOP}) {
            first.mIvPlayMode.performClick();
            assertEquals(mode, SPHelper.getPlayMode());
            assertEquals(mode, second.mIvPlayMode.getDrawable().getLevel());
        }
    }

    @Test
    public void checkedStateSwitchesTheSelectorImage() {
        SlidingLocalPlayerLayout player = player();
        // Favorite is set on the service rather than by a click, so both the large and the small
        // icon must follow the service.
        mService.onFavorite(true);
        assertShows(player.mIvFavorite, true);
        assertShows(player.mIvSmallFavorite, true);
        mService.onFavorite(false);
        assertShows(player.mIvFavorite, false);
    }

    /**
     * Looks up which child drawable the selector keeps for the given state set, either
     * {state_checked} or the empty set, and checks that it is the one currently drawn. The empty
     * set matches the first entry that requires no state.
     */
    private static void assertShows(ToggleImageView view, boolean checked) {
        StateListDrawable selector = (StateListDrawable) view.getDrawable();
        int[] state = checked ? new int[]{android.R.attr.state_checked} : new int[0];
        assertSame(selector.getStateDrawable(selector.findStateDrawableIndex(state)), selector.getCurrent());
    }

    @Test
    public void drawerOpensAndRunsTheChosenMenuActionOnlyOnceClosed() {
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity may start other activities while it is being set up, and the loop below
        // drains them. Later getNextStartedActivity checks then see only the starts this test
        // causes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingPaneLayoutPlus drawer = main.mSuperSlidingLayout;
        // Child 1 is treated as the content pane, and its left edge shows how far the drawer has
        // slid.
        View content = drawer.getChildAt(1);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // started while setting up
        }
        assertEquals(View.INVISIBLE, main.mDrawerNav.getVisibility());

        main.findViewById(R.id.iv_nav).performClick();
        settle();
        assertTrue(drawer.isOpen());
        assertEquals(View.VISIBLE, main.mDrawerNav.getVisibility());
        // When the drawer is open, the content is pushed right by exactly the nav view's width.
        assertEquals(main.mDrawerNav.getWidth(), content.getLeft());

        // Choosing settings marks the drawer closed at once, but no activity starts yet.
        // SettingActivity appears only after settle() lets the close finish.
        main.mDrawerNav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertFalse(drawer.isOpen());
        assertNull(shadowOf(app).getNextStartedActivity());
        settle();
        assertEquals(0, content.getLeft());
        assertEquals(View.INVISIBLE, main.mDrawerNav.getVisibility());
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.iv_nav).performClick();
        settle();
        // A point 20 px right of the content's left edge lies on the content beside the open
        // drawer. A down and up there, 10 ms apart, must close the drawer without running any menu
        // action.
        float x = content.getLeft() + 20;
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100, 0));
        settle();
        assertFalse(drawer.isOpen());
        assertEquals(0, content.getLeft());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * idleFor advances the paused main looper by two seconds and runs every posted or delayed task
     * due in that window, including animation frames. The tests take that as long enough for a
     * slide to end.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
