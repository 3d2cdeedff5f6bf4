/*
 * Shows a splash video on launch while preparing data, then opens the next screen. onCreate binds
 * views and seeds default folders and recommendations on the very first launch. It starts
 * recommendation loads once per cold start through MyApp.sColdStart, then plays the bundled video.
 * Playback completion, or an error followed by a SPLASH_TIME delay, leads to gotoNextActivity,
 * which picks the interests picker or the main screen and finishes the splash.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.model.loader.RecommendLoader;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.CenterCropVideoView;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.viewVideo)
    public CenterCropVideoView mViewVideo;
    @BindView(R.id.ivStandby)
    public ImageView mIvStandby;

    /**
     * Fallback wait in milliseconds (3000 ms), used only when the video fails and the standby
     * image is shown instead.
     */
    public static int SPLASH_TIME=3000;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Repeated here as well as in onCreate so the navigation bar is hidden again whenever the
        // window regains focus.
        UIUtils.hideNavigationBar(this);
    }

    /**
     * Left empty so Back does nothing while the splash shows; the only way out is
     * gotoNextActivity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        UIUtils.hideNavigationBar(this);
        initDatabase();

        if (MyApp.sColdStart) {
            // Cleared before the loads, so a later splash in the same process skips them while the
            // static flag stays false.
            MyApp.sColdStart = false;
            findRecentPlaySimilarVideos();
            refreshGenresNewReleaseToWaitingRecommend();
        }

        playVideo();
    }

    /**
     * Runs only on the first app open. It adds the default online and local folders if the stored
     * list lacks them, matched through FolderBean.equals, writes the list back and queues the
     * default recommended videos. The first-open flag is set last, so a failure before it leaves
     * the flag unset.
     */
    private void initDatabase() {
        if (SPHelper.isFirstOpenApp()) {
            List<FolderBean> folders = DBHelper.queryFolders(this);
            FolderBean onlineFolder = FolderBean.getDefaultFolder(this, true);
            FolderBean localFolder = FolderBean.getDefaultFolder(this, false);
            if (!folders.contains(onlineFolder)) {
                folders.add(onlineFolder);
            }
            if (!folders.contains(localFolder)) {
                folders.add(localFolder);
            }
            DBHelper.updateFolders(this, folders);
            DBHelper.addNewVideosToWaiting(this, YoutubeDataHelper.getDefaultRecommendVideoList(this));
            SPHelper.notFirstOpenApp();
        }
    }

    private void playVideo() {
        // Resource URI for the raw splash video inside this package.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.splash;
        mViewVideo.playVideo(path);
        mViewVideo.setOnCompletionListener(player -> {
            gotoNextActivity();
        });
        // On a playback error the standby image replaces the video and navigation waits
        // SPLASH_TIME; returning true marks the error as handled.
        mViewVideo.setOnErrorListener((player, what, extra) -> {
            mIvStandby.setVisibility(View.VISIBLE);
            mViewVideo.stopPlayback();
            mViewVideo.postDelayed(()->{
                gotoNextActivity();
            },SPLASH_TIME);
            return true;
        });
    }

    // Refreshes the genre playlists at most once a week.
    private void refreshGenresNewReleaseToWaitingRecommend() {
        long currentTime = System.currentTimeMillis();
        long latestRefreshTime = SPHelper.getLatestRefreshGenresNewReleaseTime();
        // 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int before it is compared
        // with the long difference.
        if (currentTime - latestRefreshTime > 7 * 24 * 3600 * 1000) {
            RecommendLoader loader = RecommendLoader.getInstance();
            List<GenresBean> genresList = DBHelper.queryGenresInterests(this);
            for (GenresBean genres : genresList) {
                // Index 1 of each genre's playlist list is loaded, so each stored genre needs at
                // least two entries or get(1) throws.
                String playlistId = genres.genresList.get(1).id;
                loader.loadPlaylistData(playlistId);
            }
            SPHelper.setLatestRefreshGenresNewReleaseTime();
        }
    }

    /**
     * Requests similar videos only for videos played at least 3 times that also appear in the
     * recent list, matched by VideoBean.equals. For example, a video with playedTimes 3 that is
     * missing from recentVideos is skipped.
     */
    private void findRecentPlaySimilarVideos() {
        RecommendLoader loader = RecommendLoader.getInstance();
        List<VideoBean> recentVideos = DBHelper.queryRecentVideos(this);
        List<VideoBean> videoList = DBHelper.queryVideoPlayedTimes(this);
        for (VideoBean videoBean : videoList) {
            if (videoBean.playedTimes >= 3) {
                if (recentVideos.contains(videoBean)) {
                    loader.loadSimilarVideos(videoBean.id);
                }
            }
        }
    }

    private void gotoNextActivity() {
        Intent intent;
        // Users who have not yet chosen interests see the picker first; all others go straight to
        // the main screen.
        if (SPHelper.isFirstChooseInterests()) {
            intent = new Intent(this, ChooseInterestsActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
}
