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
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.MainActivity;
import com.dorvivia.developer.free.music.online.ui.activity.SettingActivity;
import com.dorvivia.developer.free.music.online.view.imageview.ToggleImageView;
import com.dorvivia.developer.free.music.online.view.player.SlidingLocalPlayerLayout;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;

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
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mService = Robolectric.buildService(MusicService.class).create().get();
    }

    private SlidingLocalPlayerLayout player() {
        View panel = LayoutInflater.from(mActivity).inflate(R.layout.layout_sliding_up_panel, null);
        SlidingLocalPlayerLayout player = panel.findViewById(R.id.layout_sliding_local_player);
        mService.registerLocalMusicListener(player);
        player.bindMusicService(mService);
        return player;
    }

    @Test
    public void playModeCyclesIsSavedAndReachesEveryPlayerThroughTheService() {
        SlidingLocalPlayerLayout first = player();
        first.mIvPlayMode.performClick();
        assertEquals(SPHelper.PLAY_MODE_SINGLE_LOOP, SPHelper.getPlayMode());
        assertEquals(SPHelper.PLAY_MODE_SINGLE_LOOP, first.mIvPlayMode.getDrawable().getLevel());
        SlidingLocalPlayerLayout second = player();
        assertEquals(SPHelper.PLAY_MODE_SINGLE_LOOP, second.mIvPlayMode.getDrawable().getLevel());
        for (int mode : new int[]{SPHelper.PLAY_MODE_SHUFFLE, SPHelper.PLAY_MODE_LIST_LOOP}) {
            first.mIvPlayMode.performClick();
            assertEquals(mode, SPHelper.getPlayMode());
            assertEquals(mode, second.mIvPlayMode.getDrawable().getLevel());
        }
    }

    @Test
    public void checkedStateSwitchesTheSelectorImage() {
        SlidingLocalPlayerLayout player = player();
        mService.onFavorite(true);
        assertShows(player.mIvFavorite, true);
        assertShows(player.mIvSmallFavorite, true);
        mService.onFavorite(false);
        assertShows(player.mIvFavorite, false);
    }

    private static void assertShows(ToggleImageView view, boolean checked) {
        StateListDrawable selector = (StateListDrawable) view.getDrawable();
        int[] state = checked ? new int[]{android.R.attr.state_checked} : new int[0];
        assertSame(selector.getStateDrawable(selector.findStateDrawableIndex(state)), selector.getCurrent());
    }

    @Test
    public void dividerSpacesListEndsAndGapsAndKeepsGridCellsEqual() {
        LinearLayoutManager row = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        RecyclerView list = laidOut(row, new GridDividerItemDecoration(1, 0, 16, 0, 12, 0, true), 3, 100);
        View a = list.getChildAt(0), b = list.getChildAt(1), c = list.getChildAt(2);
        assertEquals(16, a.getLeft());
        assertEquals(12, b.getLeft() - a.getRight());
        assertEquals(12, c.getLeft() - b.getRight());
        assertEquals(16, row.getDecoratedRight(c) - c.getRight());
        assertEquals(0, b.getTop());

        GridLayoutManager grid = new GridLayoutManager(mActivity, 3);
        RecyclerView cells = laidOut(grid, new GridDividerItemDecoration(3, 1, 12, 10, 6, 20, true), 5,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View[] v = new View[5];
        for (int i = 0; i < 5; i++) {
            v[i] = cells.getChildAt(i);
        }
        assertEquals(12, v[0].getLeft());
        assertEquals(6, v[1].getLeft() - v[0].getRight());
        assertEquals(6, v[2].getLeft() - v[1].getRight());
        assertEquals(600 - 12, v[2].getRight());
        assertEquals(v[0].getWidth(), v[1].getWidth());
        assertEquals(v[0].getWidth(), v[2].getWidth());
        assertEquals(v[0].getLeft(), v[3].getLeft());
        assertEquals(10, v[0].getTop());
        assertEquals(20, v[3].getTop() - v[0].getBottom());
        assertEquals(10, grid.getDecoratedBottom(v[4]) - v[4].getBottom());
    }

    private RecyclerView laidOut(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration,
                                 final int count, final int width) {
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(width, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 400);
        return list;
    }

    @Test
    public void drawerOpensAndRunsTheChosenMenuActionOnlyOnceClosed() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingPaneLayoutPlus drawer = main.mSuperSlidingLayout;
        View content = drawer.getChildAt(1);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // started while setting up
        }
        assertEquals(View.INVISIBLE, main.mDrawerNav.getVisibility());

        main.findViewById(R.id.iv_nav).performClick();
        settle();
        assertTrue(drawer.isOpen());
        assertEquals(View.VISIBLE, main.mDrawerNav.getVisibility());
        assertEquals(main.mDrawerNav.getWidth(), content.getLeft());

        main.mDrawerNav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertFalse(drawer.isOpen());
        assertNull(shadowOf(app).getNextStartedActivity());
        settle();
        assertEquals(0, content.getLeft());
        assertEquals(View.INVISIBLE, main.mDrawerNav.getVisibility());
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.iv_nav).performClick();
        settle();
        float x = content.getLeft() + 20;
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100, 0));
        settle();
        assertFalse(drawer.isOpen());
        assertEquals(0, content.getLeft());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
