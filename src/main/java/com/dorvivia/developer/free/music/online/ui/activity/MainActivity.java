/*
 * Home screen: a sliding-pane drawer with a navigation menu, and a two-page pager (online and
 * favorite fragments) with icon tabs. On start and on each new intent it checks for an ACTION_VIEW
 * intent and, when the data string names a known local song, puts it in the shared play queue and
 * plays it. Menu taps only record the chosen item id and close the drawer; the matching action
 * runs from the pane-closed callback, which then resets the id. Back closes the drawer if open,
 * otherwise sends the task to the background, and pending HTTP calls are cancelled on destroy.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.EnterAd;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.http.OkHttp;
import com.dorvivia.developer.free.music.online.model.holder.MusicDataHolder;
import com.dorvivia.developer.free.music.online.model.loader.SongLoader;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;
import com.dorvivia.developer.free.music.online.ui.fragment.MainFavoriteFragment;
import com.dorvivia.developer.free.music.online.ui.fragment.MainYoutubeFragment;
import com.dorvivia.developer.free.music.online.ui.fragment.SleepTimerDialogFragment;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.SlidingPaneLayoutPlus;
import com.dorvivia.developer.util.StudioUtil;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

public class MainActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.drawer_layout)
    public SlidingPaneLayoutPlus mSuperSlidingLayout;
    @BindView(R.id.nav_view)
    public NavigationView mDrawerNav;
    @BindView(R.id.smart_tab)
    public SmartTabLayout mTabLayout;
    @BindView(R.id.vp_main)
    public ViewPager mVpMain;

    /**
     * Menu item id waiting for the drawer to finish closing; 0 means no pending action.
     */
    public int mCurrentNavId;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The drawer and menu are set up before the pager and tabs, and the system-intent check
        // runs after all views exist.
        initDrawerLayout();
        initNavMenuLayout();
        initViewPager();
        initTabLayout();

        checkToPlayMusicFromSystemIntent();

        // 正常启动显示 CP 广告
        EnterAd.showCPIfNecessary();
    }

    /**
     * Takes everything after the last "/" of the intent's data string as a song id and loads the
     * song through SongLoader. An empty data string, an EMPTY_SONG result or any thrown exception
     * ends in the cannot-play toast.
     */
    private void checkToPlayMusicFromSystemIntent() {
        try {
            if (TextUtils.equals(getIntent().getAction(), Intent.ACTION_VIEW)) {
                // Android系统分享进くる時に、直接音声を再生する。
                String dataStr = getIntent().getDataString();
                if (TextUtils.isEmpty(dataStr)) {
                    failedToPlayMusicFromSystemIntent();
                    return;
                }

                int lastPathSegmentIndex = dataStr.lastIndexOf("/");
                String songIdStr = dataStr.substring(lastPathSegmentIndex + 1);

                LocalSongBean songFromSystemIntent = SongLoader.getSongById(this, songIdStr);
                if (songFromSystemIntent.equals(LocalSongBean.EMPTY_SONG)) {
                    failedToPlayMusicFromSystemIntent();
                    return;
                }

                List<LocalSongBean> currentSongList = MusicDataHolder.getSongList();

                int index = currentSongList.indexOf(songFromSystemIntent);
                // A song not yet in the queue goes right after the current one; with an empty
                // queue the offset is 0. Example: 5 songs, current index 2, inserted at 3; empty
                // queue with current index -1 gives max(-1, 0) = 0.
                if (index == -1) {
                    int currentPlayingIndex = MusicDataHolder.getCurrentIndex();
                    int offset = currentSongList.isEmpty() ? 0 : 1;
                    index = Math.max(currentPlayingIndex + offset, 0);
                    currentSongList.add(index, songFromSystemIntent);
                }
                MusicService.showSongs(this, currentSongList, index);

                // Deferred with post so the player panel is shown and expanded after the current
                // layout pass.
                mSuperSlidingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showPanel(false);
                        expandPanel();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            failedToPlayMusicFromSystemIntent();
        }
    }

    private void failedToPlayMusicFromSystemIntent() {
        Toast.makeText(this, R.string.cannot_play_song, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        startActivity(new Intent(MainActivity.this, YoutubeSearchRecommendActivity.class));
    }

    @OnClick(R.id.iv_nav)
    public void toggleDrawerLayout() {
        if (mSuperSlidingLayout.isOpen()) {
            mSuperSlidingLayout.closePane();
        } else {
            mSuperSlidingLayout.openPane();
        }
    }

    private void initDrawerLayout() {
        mSuperSlidingLayout.setSliderFadeColor(Color.TRANSPARENT);
        // Actions wait for onPanelClosed so the drawer has slid away before a new screen or dialog
        // opens.
        mSuperSlidingLayout.setPanelSlideListener(new SlidingPaneLayoutPlus.PanelSlideListener() {

            @Override
            public void onPanelClosed(View panel) {
                switch (mCurrentNavId) {
                    case R.id.nav_settings:
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        break;
                    case R.id.nav_share:
                        StudioUtil.share(MainActivity.this, getString(R.string.share_content));
                        break;
                    case R.id.nav_feedback:
                        StudioUtil.sendFeedback(MainActivity.this, "OnlineMusic");
                        break;
                    case R.id.nav_music_taste:
                        startActivity(new Intent(MainActivity.this, ChooseInterestsActivity.class));
                        break;
                    case R.id.nav_sleep_timer:
                        new SleepTimerDialogFragment().show(getSupportFragmentManager());
                        break;
                    case R.id.nav_equalizer:
                        // The break sits inside try, so the toast below is reached only when
                        // starting the equalizer intent throws, such as when no app handles it.
                        try {
                            Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                            startActivity(intent);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(MainActivity.this, R.string.no_equalizer, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_policy:
                        StudioUtil.openPolicy(MainActivity.this);
                        break;
                    case R.id.nav_more_app:
                        StudioUtil.openGpPublishAccount(MainActivity.this);
                        break;
                    default:
                        break;
                }
                // Reset so a later close by swipe or by the nav button doesn't repeat the last
                // action.
                mCurrentNavId = 0;
            }

            @Override
            public void onPanelOpened(View panel) {
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

        });
    }

    private void initNavMenuLayout() {
        // The drawer width is a fixed fraction of the screen width, set on the existing layout
        // params.
        mDrawerNav.getLayoutParams().width = (int) (UIUtils.getScreenWidth(this) * 0.78333336f);

        mDrawerNav.setItemTextAppearance(R.style.NavigationMenuStyle);
        mDrawerNav.setItemTextColor(getResources().getColorStateList(R.color.color_nav_item));
        mDrawerNav.setItemIconTintList(getResources().getColorStateList(R.color.color_nav_item));
        mDrawerNav.setItemBackgroundResource(android.R.color.transparent);

        UIUtils.setNavigationMenuLineStyle(mDrawerNav, Color.parseColor("#DDDDDD"), UIUtils.dp2px(this, 0.5f),
                UIUtils.dp2px(this, 7), UIUtils.dp2px(this, 3));

        mDrawerNav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning false keeps the item from being shown as selected; the real work
                // happens once the drawer closes.
                mCurrentNavId = item.getItemId();
                toggleDrawerLayout();
                return false;
            }
        });
        // The menu's scrolling list is the navigation view's first child, so the cast and null
        // check guard a differing layout.
        NavigationMenuView navigationMenuView = (NavigationMenuView) mDrawerNav.getChildAt(0);
        if (navigationMenuView != null) {
            navigationMenuView.setVerticalScrollBarEnabled(false);
            navigationMenuView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    private void initViewPager() {
        // Both pages have empty titles because the tabs show only icons, set by position below.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("", MainYoutubeFragment.class)
                .add("", MainFavoriteFragment.class)
                .create());
        mVpMain.setAdapter(adapter);
    }

    private void initTabLayout() {
        mTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                ImageView customTabView = (ImageView) getLayoutInflater().inflate(R.layout.layout_custom_tab, container, false);
                // Positions 0 and 1 follow the page order given to the adapter; any other position
                // keeps the layout's default image.
                switch (position) {
                    case 0: {
                        customTabView.setImageResource(R.drawable.toggle_main_tab_youtube);
                        break;
                    }
                    case 1: {
                        customTabView.setImageResource(R.drawable.toggle_main_tab_favorite);
                        break;
                    }
                    default:
                }
                return customTabView;
            }
        });
        mTabLayout.setViewPager(mVpMain);
    }

    @Override
    public boolean needHandleOthersBeforeBackPressed() {
        if (mSuperSlidingLayout.isOpen()) {
            toggleDrawerLayout();
        } else {
            moveTaskToBack(false);
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because checkToPlayMusicFromSystemIntent reads getIntent(), which
        // otherwise still returns the first intent.
        setIntent(intent);

        checkToPlayMusicFromSystemIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request on the shared OkHttp instance when this screen is destroyed.
        OkHttp.getInstance().cancelAll();
    }

}
