package ro.calmero.android.testutil

import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done holds (at most thirty seconds, for a loaded machine), then asserts that it does. */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertEquals(true, done())
}

/**
 * Waits until done holds, at most ms, without running the main looper (which would run work that an earlier test
 * left pending), for what background threads settle. It asserts nothing: the caller asserts what it then reads.
 */
fun waitOffLooper(ms: Long, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
}
