/*
 * Lets tests wait for real background threads. Both methods drain the paused main looper on the
 * test thread, sleep 10 ms and repeat, so results posted from other threads get run.
 */
package com.dorrolor.pickuplines;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while background work (AsyncTask, CursorLoader) finishes. */
public final class Wait {

    /** Idles the main looper until the condition holds, for at most five seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so a condition met on the final pass
            // still returns.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            sleep();
        }
    }

    /** Idles the main looper, letting background work land, for the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // With the flag set again, later sleeps throw at once, so the loop keeps draining
            // without pausing until its deadline.
            Thread.currentThread().interrupt();
        }
    }
}
