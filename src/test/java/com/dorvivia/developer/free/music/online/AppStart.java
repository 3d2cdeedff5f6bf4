/*
 * Runs one end-to-end launch under Robolectric. It first fixes device state: overlay and storage
 * permissions, a media store provider holding one empty song file, and a known length for the
 * splash resource. It then walks the activity chain: it builds the activity named by each started
 * intent and idles the main looper until the next intent appears, stopping at MainActivity. Last,
 * it gives network answers time to arrive and renders that screen's decor view to a PNG.
 */
package com.dorvivia.developer.free.music.online;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import host.MediaStoreProvider;

/**
 * The start: `mvn -B test -Dtest=AppStart`. The replacement server is already running (TestMyApp);
 * this sets up the device, launches the manifest's launcher activity, follows it to the main screen,
 * prints each screen it reaches and writes a screenshot of the main screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // TestMyApp.onCreate sets this property before the test body runs, so the line prints the
        // server address every request goes to.
        System.out.println("Replacement server: " + System.getProperty("youtube.server"));
        // Set before any activity is built, so each screen finds these permissions already held
        // during its own setup.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the provider under the "media" authority, so media store queries from the app
        // are answered by it, starting with the song added below.
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File song = new File(app.getFilesDir(), "Morning Light.mp3");
        // Creates an empty file so that the song's path exists on disk.
        new FileOutputStream(song).close();
        store.addSong("Morning Light", "Local Band", "First Album", 185000, song.getPath());
        // The shadow player only accepts data sources it has info for; this gives the splash
        // resource a 2000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.splash)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // setup() runs create, start and resume, so any activity a screen starts during those
            // steps is recorded by the shadow application and read below.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // Breaking here keeps screen on MainActivity, which is the window the screenshot is
            // taken of.
            if (screen.getClass().getSimpleName().equals("MainActivity")) {
                break;
            }
            if (screen.getClass().getSimpleName().equals("ChooseInterestsActivity")) {
                // On this screen the done tap is what starts the next activity.
                screen.findViewById(R.id.tv_done).performClick();
            }
            // Reset so the loop below waits: up to 100 rounds of 100 ms of looper time, 10 s in
            // all. If no activity starts, intent stays null and the outer loop ends on the last
            // screen.
            intent = null;
            for (int i = 0; i < 100 && intent == null; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        // let the home tab's rows arrive from the server
        for (int i = 0; i < 30; i++) {
            // The real-time sleep lets network threads answer, and the idle then runs what they
            // posted; 30 rounds give about 1.5 s of wall time and 3 s of looper time.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(Duration.ofMillis(100).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View decor = screen.getWindow().getDecorView();
        // Sized to the decor view as laid out for the configured 360x640 dp screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
