/*
 * Wait.until polls a condition and runs due main-looper tasks between checks. Each check is
 * separated by a 20 ms sleep, so background threads can post their results. It fails the test
 * after 10 s, and ends with one more idle.
 */
package com.jallera.testing;

import static org.junit.Assert.fail;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/** Runs the main looper until a condition holds, e.g. until a Retrofit callback has come. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without the condition holding; the
                // caller then sees whatever state the looper reached.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Runs anything still posted when the condition first held, so the caller reads a settled
        // screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
