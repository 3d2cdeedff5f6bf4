/*
 * Shows the YouTube search start page: a horizontal row of theme cards, a block of recommended
 * search tags and, when the database holds any, tags of past searches. Tapping the search bar
 * opens YoutubeSearchActivity with no query. Tapping a recommended or history tag opens it with
 * the tag text under the "SEARCH" extra. The delete icon only shows a confirm dialog. The history
 * block is rebuilt only when a MsgBean with the text "updateSearchHistory" is delivered on the
 * main thread.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerSearchRecommendAdapter;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeSearchRecommendActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.rv_theme)
    public RecyclerView mRvTheme;
    @BindView(R.id.tag_layout_recommend)
    public TagLayout mTagLayoutRecommend;
    @BindView(R.id.layout_history)
    public ViewGroup mLayoutHistory;
    @BindView(R.id.tag_layout_history)
    public TagLayout mTagLayoutHistory;


    @Override
    public int contentLayoutResId() {
        return R.layout.activity_search_youtube_recommend;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initRecyclerTheme();
        initTagLayoutRecommend();
        initTagLayoutHistory();
    }

    /**
     * The view binding attaches this to the back icon; the override only gives the click
     * annotation a method to sit on.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.layout_search)
    public void goToSearch() {
        Intent intent = new Intent(this, YoutubeSearchActivity.class);
        startActivity(intent);
    }

    private void initRecyclerTheme() {
        mRvTheme.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerSearchRecommendAdapter searchRecommendAdapter = new RecyclerSearchRecommendAdapter(YoutubeDataHelper.getThemeList(this));
        mRvTheme.setAdapter(searchRecommendAdapter);
        // The edge padding is 17dp and the gap between cards is 14dp, both turned into pixels for
        // the screen's density before they go to the divider.
        int horizontalEdge = UIUtils.dp2px(this, 17.0F);
        int horizontalSpace = UIUtils.dp2px(this, 14.0F);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(1, RecyclerView.HORIZONTAL,
                horizontalEdge, 0, horizontalSpace, 0, true);
        mRvTheme.addItemDecoration(itemDecoration);
    }

    private void initTagLayoutRecommend() {
        mTagLayoutRecommend.setTags(YoutubeDataHelper.getSearchRecommendList(this));
        // The tags at positions 0, 1 and 2, the first three recommendations, start in the checked
        // state.
        mTagLayoutRecommend.setCheckTag(0, 1, 2);
        mTagLayoutRecommend.setMaxLines(2);
        mTagLayoutRecommend.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, int type) {
                Intent intent = new Intent(YoutubeSearchRecommendActivity.this, YoutubeSearchActivity.class);
                intent.putExtra("SEARCH", text);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs both from init and on every history update, so it must work as a first fill and as a
     * refill. The empty branch also clears the tags, because after a delete-all the hidden layout
     * could still hold the previous entries.
     */
    private void initTagLayoutHistory() {
        List<String> searchHistoryList = DBHelper.querySearchHistory(this);
        if (searchHistoryList.isEmpty()) {
            mLayoutHistory.setVisibility(View.GONE);
            mTagLayoutHistory.cleanTags();
        } else {
            mLayoutHistory.setVisibility(View.VISIBLE);
            mTagLayoutHistory.setTags(searchHistoryList);
            mTagLayoutHistory.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text, int type) {
                    Intent intent = new Intent(YoutubeSearchRecommendActivity.this, YoutubeSearchActivity.class);
                    intent.putExtra("SEARCH", text);
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.iv_delete_history)
    public void deleteHistory() {
        // Only asks for confirmation. The history block stays as it is until updateSearchHistory
        // receives its message.
        CustomDialog.showConfirmDeleteAllSearchHistoryDialog(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSearchHistory(MsgBean msgBean) {
        // Other messages share the MsgBean type, so this handler filters on the text and ignores
        // every other message.
        if (msgBean.msg.equals("updateSearchHistory")) {
            initTagLayoutHistory();
        }
    }
}
