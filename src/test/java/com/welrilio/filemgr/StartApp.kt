/*
 * Launches one activity of the app under Robolectric, prints the visible texts of its window and
 * of any dialog showing over it, and saves a PNG of both. The activity comes from the
 * start.activity property, else from the start.intent action, else from the launcher entry. The
 * intent is resolved to a component so that its class can be loaded by name. The main looper is
 * idled after setup so posted work has run before texts are read and the screen is drawn.
 */
package com.welrilio.filemgr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The start command (README): launches the launcher activity, or -Dstart.activity=<class> /
 * -Dstart.intent=<action>, prints the texts on screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // the emulated storage as the device's external volume
        ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().path)
        val activityName = System.getProperty("start.activity").orEmpty()
        val action = System.getProperty("start.intent").orEmpty()
        val intent = when {
            activityName.isNotEmpty() -> Intent().setClassName(context, activityName)
            action.isNotEmpty() -> Intent(action).setPackage(context.packageName)
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }
        // An explicit intent already names its component. An implicit one is resolved through the
        // package manager, and the !! fails the run when no activity answers it.
        val component = intent.component ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo
            .let { android.content.ComponentName(it.packageName, it.name) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== ${component.className}")
        printTexts(root)
        // a dialog shown over the activity (the privacy consent on first start) is on screen too
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        if (dialog != null) {
            println("== dialog")
            printTexts(dialog)
        }
        // Bitmap.createBitmap rejects zero sizes, so a window that never laid out gives a 1x1
        // image instead of failing.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            // Centres the dialog on the activity: a 1080-wide root with an 800-wide dialog shifts
            // it 140 px right.
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screenshot.png")
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped along with all its
     * children, and blank texts are not printed.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
