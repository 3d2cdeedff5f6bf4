/*
 * Checks the launch path. The launcher intent opens the splash screen, and once its video ends the
 * splash finishes and starts the next screen. On a first run that is the interests chooser, after
 * the default online and local folders are stored. A later run goes straight to the main screen
 * and leaves the stored folders as they are. launch relies on media info for the splash resource
 * being registered first, so ShadowMediaPlayer can play it for 2000 ms.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the app as the launcher does and returns the screen the splash opens once its video ends. */
    private Intent launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // 2500 ms of main looper time covers the 2000 ms splash video, with margin for its
        // completion and the start of the next screen.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(true, splash.isFinishing());
        // Taking the intent off the shadow's queue means each launch sees only its own start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void firstRunSeedsTheDefaultFoldersAndAsksForInterestsThenLaterRunsGoStraightToMain() throws Exception {
        // Registers the raw splash resource with a 2000 ms length. Without this, ShadowMediaPlayer
        // has no media info for that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.splash)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent next = launch();
        assertEquals(ChooseInterestsActivity.class.getName(), next.getComponent().getClassName());
        FolderBean online = FolderBean.getDefaultFolder(app, true), local = FolderBean.getDefaultFolder(app, false);
        // A first run stores exactly the two default folders, online first, then local.
        assertEquals(Arrays.asList(online, local), DBHelper.queryFolders(app));
        assertEquals("My Favorites", online.name);

        ChooseInterestsActivity interests = Robolectric.buildActivity(ChooseInterestsActivity.class, next).setup().get();
        // Done must move on to the main screen and close the chooser.
        interests.findViewById(R.id.tv_done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, interests.isFinishing());

        // later run: straight to the main screen, and the first-run seeding does not run again
        DBHelper.updateFolders(app, Arrays.asList(new FolderBean("Road", true)));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(Arrays.asList(new FolderBean("Road", true)), DBHelper.queryFolders(app));
    }
}
