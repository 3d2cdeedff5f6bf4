package com.dorvivia.developer.free.music.online.global;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import server.YoutubeReplacementServer;

/**
 * Robolectric's application in every test (it takes "Test" + the manifest's application class):
 * the app, with YoutubeApi pointed at the replacement server on a free port before anything loads it.
 * Each test is a new process for the app, so the application context kept by ConfigApplication is
 * this test's, and ButterKnife's static tap debounce starts open as in a new process (a test that ended
 * before the post that reopens it ran would leave every later tap dropped).
 */
public class TestMyApp extends MyApp {
    public static YoutubeReplacementServer sServer;

    @Override
    public void onCreate() {
        if (sServer == null) {
            try {
                sServer = new YoutubeReplacementServer();
                System.setProperty("youtube.server", sServer.start(0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        appContext = null;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
