package com.dorvivia.developer.free.music.online.global;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import server.YoutubeReplacementServer;

/**
 * Robolectric's application in every test (it takes "Test" + the manifest's application class):
 * the app, with YoutubeApi pointed at the replacement server on a free port before anything loads it.
 * Each test is a new process for the app, so the application context kept by ConfigApplication is
 * this test's, and statics start as in a new process: ButterKnife's tap debounce open (a test that
 * ended before the post that reopens it ran would leave every later tap dropped), no popup ad loading.
 */
public class TestMyApp extends MyApp {
    public static YoutubeReplacementServer sServer;

    @Override
    public void onCreate() {
        // The server is static: it starts once per JVM and every later test's application shares
        // it.
        if (sServer == null) {
            try {
                sServer = new YoutubeReplacementServer();
                System.setProperty("youtube.server", sServer.start(0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Cleared before super.onCreate runs.
        appContext = null;
        PopupAd.sIsLoadingAd = false;
        try {
            // ButterKnife keeps this flag in a private static field, so reflection is the only way
            // to set it back to true.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
