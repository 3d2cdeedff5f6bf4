/*
 * Shows artist channels as one list: a Hot section followed by artists grouped under letter
 * headers, with a header that sticks while scrolling and a side bar of letters for jumping between
 * groups. init starts InitDataAsyncTask, which fetches the data through YoutubeDataHelper off the
 * main thread and flattens it into head and item entries. onPostExecute then sets up the
 * RecyclerView and then the side bar, in that order, because initViews reads header names from the
 * adapter that initRecyclerView creates. onDestroy cancels a task that is still running, and
 * onPostExecute skips view setup once the activity is destroyed.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerArtistStickyAdapter;
import com.dorvivia.developer.free.music.online.bean.ArtistBean;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.view.SideBar;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyHeadEntity;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtistActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.shc)
    public StickyHeadContainer mStickyContainer;
    @BindView(R.id.rv_artist)
    public RecyclerView mRvArtist;
    @BindView(R.id.side_bar)
    public SideBar mSideBar;
    @BindView(R.id.tv_dialog)
    public TextView mTvDialog;

    public RecyclerArtistStickyAdapter mStickyAdapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * Kept so that onDestroy can cancel the load.
     */
    public InitDataAsyncTask mInitDataTask;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_artist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mInitDataTask = new InitDataAsyncTask();
        mInitDataTask.execute();
    }

    public class InitDataAsyncTask extends AsyncTask<Void, Void, List<StickyHeadEntity<ChannelBean>>> {

        private InitDataAsyncTask() {}

        @Override
        public List<StickyHeadEntity<ChannelBean>> doInBackground(Void... voids) {
            // Runs on a background thread, so the fetch does not block the main thread.
            ArtistBean artist = YoutubeDataHelper.getArtist(ArtistActivity.this);
            List<StickyHeadEntity<ChannelBean>> data = new ArrayList<>();
            // View type 2 is a sticky head, 1 is a normal item
            data.add(new StickyHeadEntity<>(ChannelBean.EMPTY_CHANNEL, 2, "Hot"));
            for (ChannelBean channel : artist.hots) {
                data.add(new StickyHeadEntity<>(channel, 1, null));
            }
            // Sorts artist.artists in place by ChannelBean's natural order; the grouping below
            // relies on artists with the same first letter being next to each other.
            Collections.sort(artist.artists);
            String currentLetter = "";
            for (ChannelBean channel : artist.artists) {
                String firstLetter = channel.getFirstLetter();
                // A header entry is added whenever the first letter differs from the previous
                // artist's. Example: if the sorted order is Adele, Avicii, Bruno, the list becomes
                // head A, Adele, Avicii, head B, Bruno.
                if (!firstLetter.equals(currentLetter)) {
                    data.add(new StickyHeadEntity<>(ChannelBean.EMPTY_CHANNEL, 2, firstLetter));
                    currentLetter = firstLetter;
                }
                data.add(new StickyHeadEntity<>(channel, 1, null));
            }
            return data;
        }

        @Override
        public void onPostExecute(List<StickyHeadEntity<ChannelBean>> data) {
            super.onPostExecute(data);
            // Stops view setup when the task was cancelled or the activity has already been
            // destroyed, because its views can no longer be used.
            if (isCancelled() || ArtistActivity.this.isDestroyed()) {
                return;
            }
            initRecyclerView(data);
            initViews();
        }
    }

    private void initRecyclerView(List<StickyHeadEntity<ChannelBean>> data) {
        // When a different head becomes sticky, the side bar highlights the entry at the index
        // that getHeadPositionInList returns for that head's name.
        mStickyContainer.setDataCallback((int headPosition) -> {
            final StickyHeadEntity<ChannelBean> entity = mStickyAdapter.getData().get(headPosition);
            String text = entity.getStickyHeadName();
            mSideBar.setChoosePos(mStickyAdapter.getHeadPositionInList(text));
        });

        mLayoutManager = new LinearLayoutManager(this);
        mRvArtist.setLayoutManager(mLayoutManager);
        mStickyAdapter = new RecyclerArtistStickyAdapter(this, data);
        mRvArtist.setAdapter(mStickyAdapter);
        // The 2 here must match the head view type used when the data was built, or no header
        // sticks.
        mRvArtist.addItemDecoration(new StickyItemDecoration(mStickyContainer, 2));
    }

    private void initViews() {
        // The side bar letters come from the adapter's head names, so they follow the loaded data
        // rather than a fixed alphabet.
        mSideBar.setLetters(mStickyAdapter.getStickyNameList().toArray(new String[0]));
        mSideBar.setTextView(mTvDialog);
        mSideBar.setTouchable(true);
        mSideBar.setOnTouchingLetterChangedListener(letter -> {
            // -1 means no head matches the touched letter, and the touch is then ignored.
            int position = mStickyAdapter.getHeadPositionInAdapter(letter);
            if (position != -1) {
                // An offset of 0 puts the head at the very top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
                // A synthetic ACTION_CANCEL ends any touch sequence the RecyclerView is handling,
                // so a drag in progress does not carry on after the jump.
                mRvArtist.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, 0, 0, 0));
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void search() {
        startActivity(new Intent(this, YoutubeSearchRecommendActivity.class));
    }

    /**
     * Only calls super; the override exists so that the back icon can be bound to finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task in the RUNNING state is cancelled, and cancel(true) may interrupt its
        // background thread; a pending or finished task is left alone.
        if (mInitDataTask != null && mInitDataTask.getStatus() == AsyncTask.Status.RUNNING) {
            mInitDataTask.cancel(true);
        }
    }
}
