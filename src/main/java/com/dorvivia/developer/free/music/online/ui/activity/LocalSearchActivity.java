/*
 * Searches the device's songs locally as the user types. init loads all songs once through
 * SongLoader, which follows the ignore-short-songs setting. It starts with an empty result list
 * and shows the keyboard. Each edit runs search, which filters that cached list and replaces the
 * adapter's data. A "deleteSongFile" message also removes the song from the cache, so later
 * searches skip it.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerLocalSongAdapter;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.loader.SongLoader;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Searches the local songs by title or artist as the user types; a tap on a result plays the
 * results from it (RecyclerLocalSongAdapter).
 */
public class LocalSearchActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.rv_song)
    public RecyclerView mRvSong;

    /**
     * Loaded once in init, so songs added or changed while the screen is open are not seen until
     * it is reopened.
     */
    public List<LocalSongBean> mAllSongs;
    public RecyclerLocalSongAdapter mSongAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_search_local;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAllSongs = SongLoader.getAllSongs(this);
        mRvSong.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so nothing is listed until something is typed.
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song, new ArrayList<>());
        mRvSong.setAdapter(mSongAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so a query of only spaces becomes empty and clears the list.
                search(s.toString().trim());
            }
        });
        // Posted, so the keyboard request runs after the field is attached to the window.
        mEtSearch.post(() -> UIUtils.showSoftInput(this, mEtSearch));
    }

    /**
     * An empty query shows nothing; otherwise every song whose title or artist contains it,
     * ignoring case.
     */
    private void search(String query) {
        // A new list each time; the query never narrows the previous result, so deleting
        // characters widens it again.
        List<LocalSongBean> result = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            // Both sides are lowercased with the same locale. Example: the query "LOVE" becomes
            // "love", which matches a title "Lovely Day" and also an artist "Courtney Love".
            String key = query.toLowerCase(Locale.getDefault());
            for (LocalSongBean song : mAllSongs) {
                if (song.title.toLowerCase(Locale.getDefault()).contains(key)
                        || song.artistName.toLowerCase(Locale.getDefault()).contains(key)) {
                    result.add(song);
                }
            }
        }
        // Called on every keystroke with the full filtered list.
        mSongAdapter.replaceData(result);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Delivered on the main thread, so it never overlaps search, which also runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(MsgBean msgBean) {
        // The adapter drops the row itself; the song must also leave the searched list.
        if (msgBean.msg.equals("deleteSongFile")) {
            // Removes by equals on the posted object; if that song is not in the cache, nothing
            // changes.
            mAllSongs.remove(msgBean.obj);
        }
    }
}
