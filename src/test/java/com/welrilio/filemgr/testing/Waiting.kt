/*
 * Polling helpers that idle the main looper between short sleeps until a condition holds, giving
 * background work time to post its results.
 */
package com.welrilio.filemgr.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] gives a value, while background work (IO coroutines) finishes. */
fun <T> awaitMain(done: () -> T?): T {
    // 100 tries with a 50 ms sleep each give about five seconds before the AssertionError.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        done()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("condition not reached")
}

/** The same, for a plain condition. */
fun awaitUntil(condition: () -> Boolean) {
    // false becomes null, so polling continues until the condition is true.
    awaitMain { condition().takeIf { it } }
}
