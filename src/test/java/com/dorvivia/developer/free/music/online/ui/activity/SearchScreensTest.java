/*
 * Checks the online search flow. The recommend screen opens the search screen, typing fetches
 * completions, and an IME search action runs the query. The results screen then shows artist, song
 * and playlist sections, and their "more" links open the full lists. imeSearch sets the text and
 * fires the search action as the keyboard's search key would. searchFor opens the search screen
 * with a SEARCH extra and waits until the result layout is visible. Each real query is recorded in
 * the database history, which the recommend screen then shows.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.TestLooper;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest extends ScreenTestBase {

    private static void imeSearch(YoutubeSearchActivity search, String text) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        // TextView.onEditorAction hands IME_ACTION_SEARCH to the field's editor action listener,
        // as a keyboard search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private YoutubeSearchActivity searchFor(String query) {
        YoutubeSearchActivity search = open(YoutubeSearchActivity.class,
                new Intent(mApp, YoutubeSearchActivity.class).putExtra("SEARCH", query));
        // The result layout turning visible is the sign that the query finished; the SEARCH extra
        // starts the query without typing.
        TestLooper.idleUntil("results", () -> search.mLayoutResult.getVisibility() == View.VISIBLE);
        return search;
    }

    @Test
    public void typingSuggestsAndASearchShowsArtistsSongsAndPlaylistsAndIsRecorded() {
        YoutubeSearchRecommendActivity recommend = open(YoutubeSearchRecommendActivity.class, null);
        assertFalse(recommend.mLayoutHistory.isShown());
        // The click only records the start of the search screen. started() takes that intent so
        // the test can open the screen with it.
        recommend.findViewById(R.id.layout_search).performClick();
        YoutubeSearchActivity search = open(YoutubeSearchActivity.class, started(YoutubeSearchActivity.class));

        // a blank query starts no search and records nothing
        imeSearch(search, "   ");
        assertFalse(search.mIsSearching || search.mLayoutSearchState.isShown());
        assertEquals(Collections.emptyList(), DBHelper.querySearchHistory(mApp));

        search.mEtSearch.setText("nova r");
        // Typing alone, with no search action, fetches completions; the wait needs ten of them.
        TestLooper.idleUntil("suggestions", () -> search.mTipAdapter.getData().size() >= 10);
        assertTrue(search.mRvTip.isShown());
        // each suggestion once, completed from the typed text
        assertEquals(10, search.mTipAdapter.getData().size());
        assertEquals(10, new HashSet<>(search.mTipAdapter.getData()).size());
        assertEquals("nova river", search.mTipAdapter.getData().get(0));

        imeSearch(search, "nova river");
        // Checked right after the search action, before the looper runs, while the loading view is
        // still showing.
        assertTrue(search.mLayoutSearchState.mLayoutLoading.isShown());
        TestLooper.idleUntil("results", () -> search.mLayoutResult.getVisibility() == View.VISIBLE);
        assertFalse(search.mRvTip.isShown() || search.mLayoutSearchState.isShown());
        assertEquals("Artists (1)", search.mTvArtistCount.getText().toString());
        assertEquals("Nova River", search.mArtistAdapter.getData().get(0).title);
        // eight songs, five shown, the rest behind "more"
        assertEquals("Videos (8)", search.mTvVideoCount.getText().toString());
        // getChildCount counts the laid-out rows, so 5 shows the song list is cut to five on this
        // screen, though the header counts 8.
        assertEquals(5, search.mRvVideo.getChildCount());
        assertTrue(search.mTvMoreVideo.isShown());
        assertEquals("Playlists (2)", search.mTvPlaylistCount.getText().toString());
        // Only the real query is recorded; the blank search earlier added nothing.
        assertEquals(Collections.singletonList("nova river"), DBHelper.querySearchHistory(mApp));
        // the recommend screen behind lists the new history entry
        assertTrue(recommend.mLayoutHistory.isShown());
        assertTrue(shows(recommend.mTagLayoutHistory, "nova river"));
    }

    @Test
    public void moreLinksOpenTheWholeArtistAndSongLists() {
        // "a" matches five artists above the threshold of 154,000 subscribers, and many songs
        YoutubeSearchActivity search = searchFor("a");
        // Only three of the five matching artists are laid out here; the rest sit behind the
        // more-artists link.
        assertEquals(3, search.mRvArtist.getChildCount());

        search.mTvMoreArtist.performClick();
        YoutubeSearchArtistResultActivity artists = open(YoutubeSearchArtistResultActivity.class,
                started(YoutubeSearchArtistResultActivity.class));
        // The title joins the query and the section label with two spaces.
        assertEquals("a  (Artists)", artists.mTvToolbarTitle.getText().toString());
        assertEquals(5, artists.mRvArtist.getChildCount());
        // Row 4 is the fifth artist, so the detail screen must receive the same ChannelBean that
        // the search adapter holds at index 4.
        tapRow(artists.mRvArtist, 4);
        ChannelBean artist = started(ArtistDetailActivity.class).getParcelableExtra("CHANNEL_BEAN");
        assertEquals(search.mArtistAdapter.getData().get(4), artist);

        search.mTvMoreVideo.performClick();
        YoutubeSearchVideoResultActivity songs = open(YoutubeSearchVideoResultActivity.class,
                started(YoutubeSearchVideoResultActivity.class));
        assertEquals("a  (Songs)", songs.mTvTitle.getText().toString());
        // More than five songs are loaded, so the equality below shows the songs screen got the
        // full list and not just the five shown.
        assertTrue(search.mVideoAdapter.getData().size() > 5);
        assertEquals(search.mVideoAdapter.getData(), songs.mVideoAdapter.getData());
    }
}
