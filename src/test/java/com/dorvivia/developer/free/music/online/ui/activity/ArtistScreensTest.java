/*
 * Opens the artist, chart and genre screens through helpers inherited from ScreenTestBase and
 * reads their lists. The artist page is checked for its loaded playlists and videos, and for how
 * subscribing changes both the already-open favourite-artist screen and the database. The other
 * screens are checked for opening empty on the test's asset data, which also covers the sidebar
 * index of the artist list.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArtistScreensTest extends ScreenTestBase {

    @Test
    public void anArtistPageShowsPlaylistsAndVideosAndSubscribingListsItInFavourites() {
        // Opened before the artist page and read again after subscribing, so the list must update
        // in a screen that is already open.
        YoutubeFavoriteArtistActivity favourites = open(YoutubeFavoriteArtistActivity.class, null);
        assertEquals(0, favourites.mRvArtist.getChildCount());

        ChannelBean nova = new ChannelBean("UCnovaRiverMusic01", "Nova River", 148, "");
        ArtistDetailActivity artist = open(ArtistDetailActivity.class,
                new Intent(mApp, ArtistDetailActivity.class).putExtra("CHANNEL_BEAN", nova));
        // Playlists and videos load separately; both done-flags must be set before either list is
        // read.
        TestLooper.idleUntil("artist page", () -> artist.mFinishPlaylist && artist.mFinishVideo);
        List<String> playlists = new ArrayList<>();
        for (PlaylistBean playlist : artist.mPlaylistAdapter.getData()) playlists.add(playlist.title);
        assertEquals(Arrays.asList("Nova River Essentials", "Nova River Live Sessions"), playlists);
        // the uploads, newest first, with their durations
        List<String> videos = new ArrayList<>();
        for (VideoBean video : artist.mVideoAdapter.getData()) videos.add(video.id + " " + video.duration);
        assertEquals(Arrays.asList("nvRiver0006 01:02:15", "nvRiver0005 03:30", "nvRiver0004 03:58",
                "nvRiver0003 03:12", "nvRiver0002 04:05", "nvRiver0001 03:41"), videos);
        // The playlist title must also appear among the rows of the video list.
        assertTrue(shows(artist.mRvVideo, "Nova River Live Sessions"));

        click(artist.mIvSubscribe);
        assertTrue(artist.mIvSubscribe.isChecked());
        assertEquals(Arrays.asList(nova), favourites.mArtistAdapter.getData());
        assertTrue(shows(favourites.mRvArtist, "Nova River"));
        // its playlists wait to be recommended
        assertEquals(new HashSet<>(artist.mPlaylistAdapter.getData()), new HashSet<>(DBHelper.queryWaitingRecommendPlaylists(mApp)));
        // A second tap unsubscribes, which clears both the adapter and the stored channels.
        click(artist.mIvSubscribe);
        assertTrue(favourites.mArtistAdapter.getData().isEmpty());
        assertEquals(0, DBHelper.queryChannels(mApp).size());

        // a playlist tile opens the playlist screen on the Data API
        tapRow(artist.mRvPlaylist, 0);
        Intent playlist = started(YoutubePlaylistActivity.class);
        assertEquals("PLnovaRiverEssentials", ((PlaylistBean) playlist.getParcelableExtra("PLAYLIST_BEAN")).id);
        assertEquals(-1, DonUse_PrefHelper.getInt(mApp, "type", 0));
    }

    @Test
    public void screensOfTheEncodedAssetsOpenEmpty() {
        ChartActivity chart = open(ChartActivity.class, null);
        // Adding both counts means one assertion shows that the top-tracks list and the chart list
        // are both empty.
        assertEquals(0, chart.mRvTopTracks.getAdapter().getItemCount() + chart.mRvChart.getAdapter().getItemCount());

        GenresActivity genres = open(GenresActivity.class, null);
        assertEquals(0, genres.mRvTheme.getChildCount());
        assertTrue(shows(genres.mRvGenres, "Nothing here yet"));
        Intent first = new Intent().putExtra("GENRES_INDEX", 0);
        // With no genre data, the detail screen for index 0 finishes itself on open.
        assertTrue(open(GenresDetailActivity.class, first).isFinishing());
        assertTrue(shows(open(GenresThemeActivity.class, first).mRvPlaylist, "Nothing here yet"));
        assertTrue(shows(open(GenresHotPlaylistActivity.class, first).mRvPlaylist, "Nothing here yet"));

        // only the "Hot" heading, with no artists under it
        ArtistActivity artists = open(ArtistActivity.class, null);
        // The sticky adapter is set only after loading, so the wait is for it to exist.
        TestLooper.idleUntil("artists", () -> artists.mStickyAdapter != null);
        assertEquals(1, artists.mStickyAdapter.getItemCount());
        assertTrue(shows(artists.mRvArtist, "Hot"));
        assertFalse(artists.isFinishing());
        // the first touch on the index shows the letter under the finger
        artists.mSideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("Hot", artists.mTvDialog.getText().toString());
        assertEquals(View.VISIBLE, artists.mTvDialog.getVisibility());
    }
}
