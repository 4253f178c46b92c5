package com.cylavel.coreradio

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Waits, running the paused main looper, until the condition holds; fails after 20 s.
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        // The sleep lets background threads progress; moving the looper clock also runs delayed
        // main-thread messages.
        idleFor(20)
    }
}

/** Lets real time and the main looper's clock both move on by millis. */
fun idleFor(millis: Long) {
    Thread.sleep(millis)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
