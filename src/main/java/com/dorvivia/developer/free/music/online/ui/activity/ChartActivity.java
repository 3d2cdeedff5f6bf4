/*
 * Shows the chart screen. init reads the chart data once through YoutubeDataHelper.getChart, then
 * fills a horizontal list with its tracks and a two-column grid with its charts. The back and
 * search icons are wired by @OnClick, and search opens the search recommendation screen.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistChartAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistChartTopAdapter;
import com.dorvivia.developer.free.music.online.bean.ChartBean;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.recyclerview.FixedRecyclerView;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;

public class ChartActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.rv_top_tracks)
    public FixedRecyclerView mRvTopTracks;
    @BindView(R.id.rv_chart)
    public FixedRecyclerView mRvChart;

    /**
     * Must be read before either list is built, since both adapters take their items from it.
     */
    public ChartBean mChartBean;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_chart;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mChartBean = YoutubeDataHelper.getChart(this);

        initRecyclerTopTracks();
        initRecyclerCharts();
    }

    private void initRecyclerTopTracks() {
        // Top tracks scroll sideways in a single row, which matches the one-span horizontal
        // divider below.
        mRvTopTracks.setLinearLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTopTracks.setAdapter(new RecyclerPlaylistChartTopAdapter(mChartBean.tracks));
        int horizontalEdge = UIUtils.dp2px(this, 16);
        int horizontalSpace = UIUtils.dp2px(this, 13);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(1,
                RecyclerView.HORIZONTAL, horizontalEdge, 0, horizontalSpace, 0, true);
        mRvTopTracks.addItemDecoration(gridDividerItemDecoration);
    }

    private void initRecyclerCharts() {
        mRvChart.setLinearLayoutManager(new GridLayoutManager(this, 2));
        mRvChart.setAdapter(new RecyclerPlaylistChartAdapter(mChartBean.charts));
        // The same horizontal space is passed as the edge and as the gap, so the outer margins
        // match the space between the two columns; rows are 20 dp apart.
        int horizontalSpace = UIUtils.dp2px(this, 9.5f);
        int verticalSpace = UIUtils.dp2px(this, 20);

        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(2,
                RecyclerView.VERTICAL, horizontalSpace, 0, horizontalSpace, verticalSpace, true);
        mRvChart.addItemDecoration(gridDividerItemDecoration);
    }

    /**
     * Overridden only so the back icon's click can be bound to finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Starts the search screen on top of this one without finishing it, so back returns here.
        Intent intent = new Intent(this, YoutubeSearchRecommendActivity.class);
        startActivity(intent);
    }

}
