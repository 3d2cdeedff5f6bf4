package com.dorvivia.developer.free.music.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Answers come on OkHttp's threads and are posted to the main looper: run it until they are there.
 */
public class TestLooper {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleUntil(String what, BooleanSupplier done) {
        // Waits at most 10 s of wall time, then fails with what was awaited.
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue(what + " not in time", System.currentTimeMillis() < deadline);
            try {
                // A real sleep, because answers come from other threads; idling alone would spin
                // without giving them time.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
