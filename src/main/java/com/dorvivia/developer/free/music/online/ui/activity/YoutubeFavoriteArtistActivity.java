/*
 * Lists the channels stored in the database as favorite artists in a vertical list. The list is
 * built once in init and rebuilt from the database whenever an updateChannel message arrives on
 * the main thread. The back icon closes the screen.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerArtistAdapter;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeFavoriteArtistActivity extends BaseDarkStatusBarActivity {
    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;

    @BindView(R.id.rv_artist)
    public RecyclerView mRvArtist;

    public RecyclerArtistAdapter mArtistAdapter;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_artist_more;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initViews();
        initRecyclerView();
    }

    private void initViews() {
        mTvToolbarTitle.setText(R.string.favorite_artists);
    }

    private void initRecyclerView() {
        mRvArtist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from a database snapshot; later changes reach the screen only through
        // updateChannel.
        mArtistAdapter = new RecyclerArtistAdapter(R.layout.recycler_item_artist_sticky, DBHelper.queryChannels(this));
        mRvArtist.setAdapter(mArtistAdapter);
    }

    /**
     * Overridden only so the back icon's click can be attached to finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannel(MsgBean msgBean) {
        // Messages with any other text are ignored by this subscriber.
        if (msgBean.msg.equals("updateChannel")) {
            mArtistAdapter.replaceData(DBHelper.queryChannels(this));
        }
    }
}
