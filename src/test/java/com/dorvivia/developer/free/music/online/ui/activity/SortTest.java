/*
 * Covers the drag sorting screens and their batch actions for online and local folders, the folder
 * list, and saved playlists, reached from a folder screen or the favourites tab. drag simulates a
 * finger on a row's sort handle: a press, moves of 1.25 row heights per step, then a lift, with an
 * idle after each event. A second of main looper time then lets the drop settle. Each test checks
 * that the new order reaches both the database and the screen that opened the sort screen, and
 * that the selection decides which batch buttons are enabled. Fixtures and helpers such as seed,
 * open, next, row and confirm are static members of FoldersTest.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static com.dorvivia.developer.free.music.online.ui.activity.FoldersTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.ui.fragment.MainFavoriteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** J24 and J25: drag sorting, batch edits, and the saved playlists row. */
@RunWith(RobolectricTestRunner.class)
public class SortTest {
    @Before
    public void setUp() {
        setUpDevice();
    }

    /** Presses the row's handle and moves the finger down row by row (a drop on row 0 would hold
     *  the finger above the list, where ItemTouchHelper scrolls on every frame without end). */
    static void drag(RecyclerView list, int from, int to) {
        // The drag starts on the iv_sort handle inside the source row.
        View item = row(list, from);
        View handle = item.findViewById(R.id.iv_sort);
        // Both locations are window coordinates. Subtracting the list's origin turns the handle's
        // centre into coordinates local to the list, which is what dispatchTouchEvent on the list
        // takes.
        int[] origin = new int[2], at = new int[2];
        list.getLocationInWindow(origin);
        handle.getLocationInWindow(at);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, y);
        // Moves only downward: with to <= from the loop is skipped and the finger lifts where it
        // pressed.
        for (int i = from; i < to; i++) {
            // Each step is 1.25 row heights, so the finger goes past the next row every time. From
            // 0 to 2 that is two steps, 2.5 rows down.
            y += item.getHeight() * 1.25f;
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, x, y);
        // One second of main looper time lets the drop settle before the assertions read the
        // order.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // The current uptime serves as both down time and event time of each event.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idling after every event lets work posted by the touch run before the next event
        // arrives.
        idle();
    }

    @Test
    public void folderVideosAreDraggedIntoOrderAndBatchEdited() {
        seed(folder("Mix", true, video("a"), video("b"), video("c"), video("d")));
        YoutubeFolderActivity mix = open(YoutubeFolderActivity.class, "Mix", true);
        click(mix.findViewById(R.id.iv_sort));
        YoutubeSortFolderItemActivity sort = next(YoutubeSortFolderItemActivity.class);
        // Row 0 moves two rows down: a, b, c, d becomes b, c, a, d. This order is saved and also
        // shown on the open folder screen.
        drag(sort.mRvVideo, 0, 2);
        assertEquals(Arrays.asList(video("b"), video("c"), video("a"), video("d")), DBHelper.queryFolder(app, "Mix", true).videoList);
        assertEquals(DBHelper.queryFolder(app, "Mix", true).videoList, mix.mVideoAdapter.getData());

        // In the new order, rows 0 and 3 are b and d, the two videos the add-to-folder intent must
        // carry.
        click(row(sort.mRvVideo, 0));
        click(row(sort.mRvVideo, 3));
        assertTrue(sort.mTvRemove.isEnabled());
        // play next needs videos to be the latest media played
        assertFalse(sort.mTvPlayNext.isEnabled());
        click(sort.mTvAddToFolder);
        assertEquals(Arrays.asList(video("b"), video("d")),
                shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra("VIDEO_LIST"));
        // Remove is disabled after the add, so no rows remain selected.
        assertFalse(sort.mTvRemove.isEnabled());

        // play next, with chosen videos before the playing one: it keeps playing, they follow it
        SPHelper.setLatestPlayingMediaTypeVideo();
        // Queue x, b, a, y with index 2 current, so a is playing and b, one of the chosen videos,
        // sits before it.
        VideoDataHolder.setVideoList(new ArrayList<>(Arrays.asList(video("x"), video("b"), video("a"), video("y"))), 2);
        click(sort.mTbSelectAll);
        click(sort.mTvPlayNext);
        // b leaves its place before a, and a stays current. The other selected videos b, c, d
        // follow a in sort order, giving x, a, b, c, d, y.
        assertEquals(Arrays.asList(video("x"), video("a"), video("b"), video("c"), video("d"), video("y")),
                VideoDataHolder.getVideoList());
        assertEquals(video("a"), VideoDataHolder.getCurrentVideo());
        // Queue b, c, a with c current. Row 0 of the folder screen is b, which lies before c.
        VideoDataHolder.setVideoList(new ArrayList<>(Arrays.asList(video("b"), video("c"), video("a"))), 1);
        click(child(mix.mRvVideo, 0, R.id.iv_options));
        click(mix.mBottomSheetOptionsOnline.mTvPlayNext);
        // b moves to right after c, giving c, b, a, and c keeps playing.
        assertEquals(Arrays.asList(video("c"), video("b"), video("a")), VideoDataHolder.getVideoList());
        assertEquals(video("c"), VideoDataHolder.getCurrentVideo());

        // Row 1 of the sort list is c, so removing it leaves b, a, d in the folder.
        click(row(sort.mRvVideo, 1));
        click(sort.mTvRemove);
        assertEquals(Arrays.asList(video("b"), video("a"), video("d")), DBHelper.queryFolder(app, "Mix", true).videoList);
    }

    @Test
    public void localFolderSongsAreDraggedCopiedAndRemoved() {
        // Keeps the first folder and replaces the second with a local folder of three songs under
        // the same name.
        DBHelper.updateFolders(app, Arrays.asList(folders().get(0),
                folder(folders().get(1).name, false, song("s1"), song("s2"), song("s3"))));
        LocalFolderActivity favourites = open(LocalFolderActivity.class, folders().get(1).name, false);
        click(favourites.findViewById(R.id.iv_sort));
        LocalSortFolderItemActivity sort = next(LocalSortFolderItemActivity.class);
        // s1 moves two rows down and is saved as s2, s3, s1 in folder index 1.
        drag(sort.mRvVideo, 0, 2);
        assertEquals(Arrays.asList(song("s2"), song("s3"), song("s1")), DBHelper.queryFolders(app).get(1).songList);
        // Row 1 is now s3, the song copied into the new folder Night.
        click(row(sort.mRvVideo, 1));
        click(sort.mTvAddToFolder);
        AddToFolderLocalActivity add = next(AddToFolderLocalActivity.class);
        // Only folder index 1 is offered as a target.
        assertEquals(folders().subList(1, 2), add.mFolderAdapter.getData());
        click(add.findViewById(R.id.iv_create_folder));
        enterName("Night");
        // Naming a new folder both creates it holding the chosen song and closes the picker.
        assertTrue(add.isFinishing());
        assertEquals(Arrays.asList(song("s3")), DBHelper.queryFolder(app, "Night", false).songList);

        // play next, the chosen song before the playing one: from the sort screen, then from the sheet
        SPHelper.setLatestPlayingMediaTypeMusic();
        // Queue s1, s2 with s2 current. Row 2 on the sort screen is s1, which sits before s2.
        MusicDataHolder.setSongList(new ArrayList<>(Arrays.asList(song("s1"), song("s2"))), 1);
        click(row(sort.mRvVideo, 2));
        click(sort.mTvPlayNext);
        // s1 moves after s2, and s2 stays current.
        assertEquals(Arrays.asList(song("s2"), song("s1")), MusicDataHolder.getSongList());
        assertEquals(song("s2"), MusicDataHolder.getCurrentSong());
        // Queue s3, s1, s2 with s2 current. Row 2 on the favourites screen is s1, in folder order
        // s2, s3, s1.
        MusicDataHolder.setSongList(new ArrayList<>(Arrays.asList(song("s3"), song("s1"), song("s2"))), 2);
        click(child(favourites.mRvSong, 2, R.id.iv_options));
        click(favourites.mBottomSheetOptionsLocal.mTvPlayNext);
        // s1 moves to right after s2, giving s3, s2, s1.
        assertEquals(Arrays.asList(song("s3"), song("s2"), song("s1")), MusicDataHolder.getSongList());
        assertEquals(song("s2"), MusicDataHolder.getCurrentSong());

        // Row 1 is s3. Removing it takes it out of the default folder and off the favourites
        // screen, leaving s2, s1.
        click(row(sort.mRvVideo, 1));
        click(sort.mTvRemove);
        assertFalse(DBHelper.isSongInDefaultFolder(app, song("s3")));
        assertEquals(Arrays.asList(song("s2"), song("s1")), favourites.mSongAdapter.getData());
    }

    @Test
    public void userFoldersAreSortedAfterTheDefaultOnesAndDeleted() {
        seed(folder("A", true), folder("B", false), folder("C", true));
        MainFavoriteFragment tab = favouriteTab();
        click(tab.mRootView.findViewById(R.id.iv_sort_folder));
        SortFolderActivity sort = next(SortFolderActivity.class);
        // The sort screen lists only the three seeded folders.
        assertEquals(Arrays.asList(folder("A", true), folder("B", false), folder("C", true)), sort.mSortAdapter.getData());
        // A moves two rows down, giving B, C, A. Row 1 is then C, which is deleted after the
        // confirm.
        drag(sort.mRvSort, 0, 2);
        click(row(sort.mRvSort, 1));
        click(sort.mTvDelete);
        confirm();
        assertEquals(folders(folder("B", false), folder("A", true)), DBHelper.queryFolders(app));
        assertEquals(folders(folder("B", false), folder("A", true)), tab.mFolderAdapter.getData());
    }

    @Test
    public void savedPlaylistsArePlayedSortedAndDeleted() {
        PlaylistBean essentials = new PlaylistBean("PLnovaRiverEssentials", "Essentials", "", "6");
        PlaylistBean acoustic = new PlaylistBean("PLamberLaneAcoustic", "Acoustic", "", "3");
        PlaylistBean hits = new PlaylistBean("PLmidnightTramHits", "Hits", "", "4");
        DBHelper.updatePlaylists(app, Arrays.asList(essentials, acoustic, hits));
        MainFavoriteFragment tab = favouriteTab();
        assertEquals(Arrays.asList(essentials, acoustic, hits), tab.mPlaylistAdapter.getData());

        click(child(tab.mRvPlaylist, 0, R.id.iv_options));
        click(tab.mBottomSheetOptionsPlaylist.findViewById(R.id.tv_play_all));
        // Play all queues the playlist's videos; the wait needs all six in VideoDataHolder.
        TestLooper.idleUntil("playlist queued", () -> VideoDataHolder.getVideoList().size() == 6);

        // Row 1 is acoustic. Deleting it leaves essentials and hits in both the database and the
        // tab.
        click(child(tab.mRvPlaylist, 1, R.id.iv_options));
        click(tab.mBottomSheetOptionsPlaylist.findViewById(R.id.tv_delete));
        confirm();
        assertEquals(Arrays.asList(essentials, hits), DBHelper.queryPlaylists(app));
        assertEquals(Arrays.asList(essentials, hits), tab.mPlaylistAdapter.getData());

        click(tab.mRootView.findViewById(R.id.iv_sort_playlist));
        SortPlaylistActivity sort = next(SortPlaylistActivity.class);
        // essentials moves one row down, so hits comes first, both as saved and as shown.
        drag(sort.mRvSort, 0, 1);
        assertEquals(Arrays.asList(hits, essentials), DBHelper.queryPlaylists(app));
        assertEquals(Arrays.asList(hits, essentials), tab.mPlaylistAdapter.getData());
        // Select all, then delete and confirm, empties the saved playlists.
        click(sort.mTbSelectAll);
        click(sort.mTvDelete);
        confirm();
        assertTrue(DBHelper.queryPlaylists(app).isEmpty());
        assertTrue(tab.mPlaylistAdapter.getData().isEmpty());
    }
}
