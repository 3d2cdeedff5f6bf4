/*
 * Tests the local music library against a fake media store: the song, artist and album tabs, local
 * search, the ignore-short-songs setting, album and artist pages, song options, and shuffle all.
 * setUp grants permissions, clears the play queue, registers four songs with files and player
 * info, and builds a MusicService registered for binding. A tap that plays music only records a
 * start of MusicService. runStartedService therefore hands that intent to the service's
 * onStartCommand, as the system would, before playback is checked.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import static com.dorvivia.developer.free.music.online.TestLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.LocalActivity;
import com.dorvivia.developer.free.music.online.ui.activity.LocalAlbumActivity;
import com.dorvivia.developer.free.music.online.ui.activity.LocalArtistActivity;
import com.dorvivia.developer.free.music.online.ui.activity.LocalSearchActivity;
import com.dorvivia.developer.free.music.online.ui.activity.SettingActivity;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetOptionsLocal;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MusicService mService;

    @Before
    public void setUp() throws Exception {
        // Jingle lasts 10 s, which the library leaves out while ignore short songs is on, so 3
        // songs are shown.
        MediaStoreProvider store = device();
        song(store, "Cold Sun", "Anna", "Sky", 200000);
        song(store, "Blue Road", "Anna", "Sky", 180000);
        song(store, "Dawn", "Ben", "Hills", 240000);
        song(store, "Jingle", "Ben", "Hills", 10000);
        // Registered for binding, so screens bind to this instance and the tests can read its
        // state.
        mService = musicService();
    }

    /** Overlay and storage granted, an empty media store and play queue. */
    public static MediaStoreProvider device() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MusicDataHolder is used through static calls, so a queue left by an earlier test is
        // cleared here.
        MusicDataHolder.clear();
        // "media" is the MediaStore authority, so audio queries from the app reach this provider.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** An audio file known to the media store and to the media player. */
    public static LocalSongBean song(MediaStoreProvider store, String title, String artist, String album, long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty file named after the title; it must exist so the delete test can check that it
        // is gone.
        File file = new File(app.getFilesDir(), title + ".mp3");
        new FileOutputStream(file).close();
        // The bean's id is the row id the store returns, as a string.
        LocalSongBean song = new LocalSongBean(String.valueOf(store.addSong(title, artist, album, ms, file.getPath())),
                title, artist, "", 0, album, ms, file.getPath());
        // Player info under the song's file URI, with the song's length narrowed to int, lets the
        // shadow player prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song.getFileUri()), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return song;
    }

    /** The music service that activities bind to. */
    public static MusicService musicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Binding to MusicService then connects to this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    public static Intent started(Class<?> service) {
        Intent started;
        // Skips starts of other services until one for the requested class. With no matching start
        // left, the loop reaches a null intent and throws a NullPointerException.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(service.getName()));
        return started;
    }

    /** Hands the app's start of MusicService to the service, as the system would. */
    public static void runStartedService(MusicService service) {
        // Flags 0 and start id 1. The idle lets work the service posts run before the checks.
        service.onStartCommand(started(MusicService.class), 0, 1);
        idle();
    }

    private static Fragment tab(LocalActivity activity, int position) {
        // Switches without smooth scrolling. The idle lets the pager create the page before
        // getPage reads it.
        activity.mVpLocal.setCurrentItem(position, false);
        idle();
        return ((FragmentPagerItemAdapter) activity.mVpLocal.getAdapter()).getPage(position);
    }

    /** The given text view of each shown row. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only laid-out children, so rows off screen are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private <T extends Activity> T opened(Class<T> screen) {
        // Builds the screen from the activity the last click started, then idles so its loads run.
        T activity = Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    @Test
    public void libraryListsSongsArtistsAlbumsAndPlaysTheTappedSong() {
        LocalActivity library = Robolectric.buildActivity(LocalActivity.class).setup().get();
        LocalSongFragment songs = (LocalSongFragment) tab(library, 0);
        // 3, because Jingle is under the short-song limit while the setting keeps its default of
        // on.
        assertEquals("3 songs", songs.mTvCount.getText().toString());
        // Titles appear in A to Z order, not in the order they were added.
        assertEquals(List.of("Blue Road", "Cold Sun", "Dawn"), texts(songs.mRvSong, R.id.tv_title));
        LocalArtistFragment artists = (LocalArtistFragment) tab(library, 1);
        assertEquals(List.of("Anna", "Ben"), texts(artists.mRvArtist, R.id.tv_name));
        // Anna has 2 songs on Sky. Ben shows only 1 because Jingle is hidden.
        assertEquals(List.of("1 albums, 2 songs", "1 albums, 1 songs"), texts(artists.mRvArtist, R.id.tv_count));
        LocalAlbumFragment albums = (LocalAlbumFragment) tab(library, 2);
        assertEquals(List.of("Hills", "Sky"), texts(albums.mRvAlbum, R.id.tv_title));

        tab(library, 0);
        // Child 1 is Cold Sun in the sorted list. The click only records a service start, which
        // runStartedService delivers.
        songs.mRvSong.getChildAt(1).performClick();
        runStartedService(mService);
        assertTrue(mService.isPlaying());
        assertEquals("Cold Sun", library.mLayoutSlidingLocalPlayer.mTvTitle.getText().toString());
    }

    @Test
    public void localSearchMatchesTitlesAndArtists() {
        LocalActivity library = Robolectric.buildActivity(LocalActivity.class).setup().get();
        library.findViewById(R.id.iv_search).performClick();
        LocalSearchActivity search = opened(LocalSearchActivity.class);
        search.mEtSearch.setText("BEN");
        idle();
        // Matching ignores case and covers artists: BEN finds Dawn, but not the hidden short song
        // Jingle.
        assertEquals(List.of("Dawn"), texts(search.mRvSong, R.id.tv_title));
        search.mEtSearch.setText("jazz");
        idle();
        assertTrue(search.mSongAdapter.getData().isEmpty());
    }

    @Test
    public void switchingOffIgnoreShortSongsListsTheShortSong() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The setting starts on. One click turns it off, and a library opened after that also
        // lists Jingle.
        assertTrue(settings.mSwitchIgnore.isChecked());
        settings.mSwitchIgnore.performClick();
        LocalSongFragment songs = (LocalSongFragment) tab(Robolectric.buildActivity(LocalActivity.class).setup().get(), 0);
        assertEquals("4 songs", songs.mTvCount.getText().toString());
        assertEquals(List.of("Blue Road", "Cold Sun", "Dawn", "Jingle"), texts(songs.mRvSong, R.id.tv_title));
    }

    @Test
    public void albumAndArtistPagesShowTheirSongsAndPlayAll() {
        LocalActivity library = Robolectric.buildActivity(LocalActivity.class).setup().get();
        ((LocalAlbumFragment) tab(library, 2)).mRvAlbum.getChildAt(1).performClick();
        LocalAlbumActivity album = opened(LocalAlbumActivity.class);
        assertEquals("Anna", album.mTvArtist.getText().toString());
        assertEquals("2 songs", album.mTvCount.getText().toString());
        assertEquals(List.of("Blue Road", "Cold Sun"), texts(album.mRvSong, R.id.tv_title));
        album.findViewById(R.id.fab_play_all).performClick();
        runStartedService(mService);
        // Play all starts from the album's first song, Blue Road.
        assertEquals("Blue Road", mService.mMusicInfo.title);

        ((LocalArtistFragment) tab(library, 1)).mRvArtist.getChildAt(1).performClick();
        LocalArtistActivity artist = opened(LocalArtistActivity.class);
        // Artist index 1 is Ben.
        assertEquals("Ben", artist.mTvTitle.getText().toString());
        assertEquals("1 albums, 1 songs", artist.mTvCount.getText().toString());
        assertEquals(List.of("Hills"), texts(artist.mRvAlbum, R.id.tv_title));
        assertEquals("Dawn", artist.mSongAdapter.getData().get(0).title);
        artist.mRvAlbum.getChildAt(0).performClick();
        assertEquals("Hills", opened(LocalAlbumActivity.class).mTvTitle.getText().toString());
    }

    @Test
    public void songOptionsShareSetRingtoneAndDeleteTheFile() {
        LocalActivity library = Robolectric.buildActivity(LocalActivity.class).setup().get();
        LocalSongFragment songs = (LocalSongFragment) tab(library, 0);
        // Index 2 in the sorted list is Dawn.
        LocalSongBean dawn = songs.mSongAdapter.getData().get(2);
        songs.mRvSong.getChildAt(2).findViewById(R.id.iv_options).performClick();
        BottomSheetOptionsLocal sheet = library.mBottomSheetOptionsLocal;
        assertTrue(sheet.isShowing());
        assertEquals("Dawn", sheet.mTvTitle.getText().toString());

        sheet.findViewById(R.id.tv_share).performClick();
        idle();
        // Share starts a chooser, whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream is a file URI built from the song's path.
        assertEquals("file://" + dawn.data, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        library.showSongOptions(dawn, false);
        sheet.findViewById(R.id.tv_ringtone).performClick();
        idle();
        // Afterwards the system ringtone setting holds the song's file URI.
        assertEquals(dawn.getFileUri().toString(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(app.getString(R.string.set_as_ringtone_successfully), ShadowToast.getTextOfLatestToast());

        // the song's album and artist pages are open while it is deleted
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, new Intent(app, LocalAlbumActivity.class)
                .putExtra("LOCAL_ALBUM_ID", String.valueOf(dawn.albumId))).setup().get();
        LocalArtistActivity artist = Robolectric.buildActivity(LocalArtistActivity.class, new Intent(app, LocalArtistActivity.class)
                .putExtra("LOCAL_ARTIST_ID", dawn.artistId)).setup().get();
        assertEquals(List.of(dawn), album.mSongAdapter.getData());
        assertEquals(List.of(dawn), artist.mSongAdapter.getData());
        library.showSongOptions(dawn, false);
        sheet.findViewById(R.id.tv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(new File(dawn.data).exists());
        // The song tab, the artist tab and both open pages drop Dawn. Ben disappears because his
        // only shown song is gone.
        assertEquals("2 songs", songs.mTvCount.getText().toString());
        assertEquals(List.of("Blue Road", "Cold Sun"), texts(songs.mRvSong, R.id.tv_title));
        assertEquals(List.of("Anna"), texts(((LocalArtistFragment) tab(library, 1)).mRvArtist, R.id.tv_name));
        assertTrue(album.mSongAdapter.getData().isEmpty());
        assertTrue(artist.mSongAdapter.getData().isEmpty());
    }

    @Test
    public void shuffleAllPlaysWhileTheAdServiceHasNoAdAndEachTapAsksAgain() {
        LocalActivity library = Robolectric.buildActivity(LocalActivity.class).setup().get();
        LocalSongFragment songs = (LocalSongFragment) tab(library, 0);
        // Two taps, so the second tap must ask for an ad again as well.
        for (int tap = 0; tap < 2; tap++) {
            songs.getView().findViewById(R.id.tv_shuffle_all).performClick();
            // The flag is set while the ad request is pending. It clears once the started service
            // runs, and no ad dialog is shown.
            assertTrue(PopupAd.sIsLoadingAd);
            runStartedService(mService);
            assertFalse(PopupAd.sIsLoadingAd);
            assertTrue(mService.isPlaying());
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Shuffle queues the 3 listed songs, so Jingle stays out.
        assertEquals(3, MusicDataHolder.getSongList().size());
    }
}
