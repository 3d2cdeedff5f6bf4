/*
 * Every helper is static and package-visible, and each one reads the shared app field, so
 * setUpDevice must run before any of them. A test seeds the folder table, builds the screen that
 * offers folders, and then drives it by taps and dialog input, with a short looper idle after each
 * tap. Folder lists are compared with expected lists that always start with the two default
 * folders, so row positions in the tests count from those two.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.model.holder.VideoDataHolder;
import com.dorvivia.developer.free.music.online.ui.fragment.MainFavoriteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J23: folders made, renamed, deleted, filled and played from the screens that offer them. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    static Application app;

    @Before
    public void setUp() {
        setUpDevice();
    }

    static void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted up front so screens that check it can open.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The two default folders of the first run, then the given ones. */
    static List<FolderBean> folders(FolderBean... more) {
        // The online default comes first and the local default second, so the first given folder
        // sits at row 2.
        List<FolderBean> all = new ArrayList<>(Arrays.asList(FolderBean.getDefaultFolder(app, true),
                FolderBean.getDefaultFolder(app, false)));
        all.addAll(Arrays.asList(more));
        return all;
    }

    static void seed(FolderBean... more) {
        // Stores the defaults plus the given folders, so each test starts from known rows.
        DBHelper.updateFolders(app, folders(more));
    }

    @SuppressWarnings("unchecked")
    static FolderBean folder(String name, boolean online, Object... items) {
        FolderBean folder = new FolderBean(name, online);
        // Items go into videoList for an online folder and songList for a local one. The double
        // cast lets one loop fill either list, so an item of the wrong type is not rejected here.
        for (Object item : items) {
            ((List<Object>) (List<?>) (online ? folder.videoList : folder.songList)).add(item);
        }
        return folder;
    }

    static VideoBean video(String id) {
        // Every field apart from the id is fixed, so two calls with the same id build the same
        // fields. The list comparisons in the tests rely on that.
        return new VideoBean(id, "Title " + id, "", "", "Channel", "03:20", 0, 0);
    }

    static LocalSongBean song(String id) {
        return new LocalSongBean(id, "Song " + id, "Artist", "1", 1, "Album", 200000, "/music/" + id + ".mp3");
    }

    static void idle() {
        // Runs only the main-looper tasks due within 50 ms, which is enough for posted UI updates
        // after a tap.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static MainFavoriteFragment favouriteTab() {
        // A bare host activity lets the favourite tab be tested apart from MainActivity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFavoriteFragment tab = new MainFavoriteFragment();
        // commitNow attaches the fragment synchronously, so its views exist when the method
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        return tab;
    }

    static <T extends Activity> T open(Class<T> screen, String folder, boolean online) {
        Intent intent = new Intent(app, screen).putExtra("FOLDER_NAME", folder).putExtra("IS_FOLDER_ONLINE", online);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Builds the screen that the last tap started. */
    static <T extends Activity> T next(Class<T> screen) {
        // Fails fast if the last tap started a different screen, before building it from that
        // intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View child(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static View inDialog(int id) {
        return dialog().getCustomView().findViewById(id);
    }

    static void confirm() {
        click(dialog().getActionButton(DialogAction.POSITIVE));
    }

    static void enterName(String name) {
        ((EditText) inDialog(R.id.et_folder_name)).setText(name);
        click(inDialog(R.id.tv_ok));
    }

    private static void createFolder(MainFavoriteFragment tab, int type, String name) {
        // Create flow: the create icon, then the type choice in the dialog, then Continue, then
        // the name dialog.
        click(tab.mRootView.findViewById(R.id.iv_create_folder));
        click(inDialog(type));
        click(inDialog(R.id.tv_continue));
        enterName(name);
    }

    /** Opens the folder row's options sheet. */
    private static View option(MainFavoriteFragment tab, int position, int id) {
        click(child(tab.mRvFolder, position, R.id.iv_options));
        return tab.mBottomSheetOptionsFolder.findViewById(id);
    }

    private static void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foldersAreCreatedRenamedAndDeletedFromTheFavouriteTab() {
        seed(folder("Mix", true));
        MainFavoriteFragment tab = favouriteTab();
        // A blank name is refused with a toast. The next enterName types into the latest dialog,
        // and the test expects that dialog to be the same open one.
        createFolder(tab, R.id.layout_local, " ");
        assertToast(R.string.cannot_empty_folder_name);
        enterName("Mix");
        // a name is taken only within its type
        createFolder(tab, R.id.layout_online, "Mix");
        assertToast(R.string.exist_folder_name);
        // Expected rows: the two defaults, the new local Mix, then the seeded online Mix.
        assertEquals(folders(folder("Mix", false), folder("Mix", true)), DBHelper.queryFolders(app));
        assertEquals(folders(folder("Mix", false), folder("Mix", true)), tab.mFolderAdapter.getData());

        // Row 2 is the local Mix, so renaming it to Mix clashes with itself.
        click(option(tab, 2, R.id.tv_rename));
        enterName("Mix");
        assertToast(R.string.exist_folder_name);
        enterName("Road");
        assertEquals(folders(folder("Road", false), folder("Mix", true)), tab.mFolderAdapter.getData());

        // Row 3 is the seeded online Mix.
        click(option(tab, 3, R.id.tv_delete));
        confirm();
        assertEquals(folders(folder("Road", false)), DBHelper.queryFolders(app));
        assertEquals(folders(folder("Road", false)), tab.mFolderAdapter.getData());

        // Row 0 is the online default folder, and its options sheet hides rename and delete.
        assertEquals(View.GONE, option(tab, 0, R.id.tv_rename).getVisibility());
        assertEquals(View.GONE, tab.mBottomSheetOptionsFolder.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void optionsSheetAndAddToFolderScreenAddOnlyMissingVideos() {
        seed(folder("Mix", true, video("a"), video("b")), folder("Calm", false));
        YoutubeFolderActivity mix = open(YoutubeFolderActivity.class, "Mix", true);
        // Row 1 of the Mix screen is video b.
        click(child(mix.mRvVideo, 1, R.id.iv_options));
        click(mix.mBottomSheetOptionsOnline.findViewById(R.id.tv_add_to_folder));
        AddToFolderOnlineActivity add = next(AddToFolderOnlineActivity.class);
        // Only online folders are offered, so the local Calm is left out.
        assertEquals(Arrays.asList(FolderBean.getDefaultFolder(app, true), folder("Mix", true)), add.mFolderAdapter.getData());
        // "Mix" holds b already: the tap must not take it out
        click(row(add.mRvFolder, 1));
        assertTrue(add.isFinishing());
        assertEquals(Arrays.asList(video("a"), video("b")), DBHelper.queryFolder(app, "Mix", true).videoList);
        add = Robolectric.buildActivity(AddToFolderOnlineActivity.class, add.getIntent()).setup().get();
        // Row 0 of the add screen is the online default folder.
        click(row(add.mRvFolder, 0));
        assertTrue(DBHelper.isVideoInDefaultFolder(app, video("b")));
    }

    @Test
    public void playAllQueuesTheFolderAndRefusesAnEmptyOne() {
        seed(folder("Mix", true, video("a"), video("b")), folder("Calm", false, song("s1")), folder("Empty", false));
        MainFavoriteFragment tab = favouriteTab();
        // Rows: defaults at 0 and 1, Mix at 2, Calm at 3 and Empty at 4. The empty folder's row
        // hides its play button.
        assertEquals(View.GONE, child(tab.mRvFolder, 4, R.id.iv_play_all).getVisibility());
        click(child(tab.mRvFolder, 2, R.id.iv_play_all));
        assertEquals(Arrays.asList(video("a"), video("b")), VideoDataHolder.getVideoList());
        // Calm is local, so its play-all fills the song queue rather than the video queue.
        click(option(tab, 3, R.id.tv_play_all));
        assertEquals(Collections.singletonList(song("s1")), MusicDataHolder.getSongList());
        click(option(tab, 4, R.id.tv_play_all));
        assertToast(R.string.nothing_to_play);
    }
}
