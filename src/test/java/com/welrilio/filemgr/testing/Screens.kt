/*
 * Launches an activity only after the package manager resolves the intent to the expected class,
 * so tests also check manifest declarations and intent filters before building the screen.
 */
package com.welrilio.filemgr.testing

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Starts the screen that [intent] asks for as a device would: it must resolve through the manifest. */
inline fun <reified T : Activity> launch(intent: Intent): T {
    val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        ?: throw AssertionError("the manifest declares no activity for $intent")
    // The resolved class must be T itself, not just any activity that matches.
    assertEquals(T::class.java.name, info.activityInfo.name)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
