/*
 * Two calls for the animation tests: follow once before any animator starts, then pass to move
 * time.
 */
package com.tools.libs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Test time: animation frames follow the main looper's clock, which passes in 5 ms steps, instead
 * of running ahead of it.
 */
public final class Frames {

    public static void follow() {
        ShadowChoreographer.setPaused(true);
    }

    public static void pass(long millis) {
        // Steps of 5 ms round up: pass(502) takes 101 steps, 505 ms, and zero or less takes none.
        for (long passed = 0; passed < millis; passed += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }
}
