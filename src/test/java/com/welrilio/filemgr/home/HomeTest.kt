/*
 * Tests the home page of MainActivity against a fake media store installed before each test with
 * 64 GiB total and 48 GiB free. start sets up the activity and idles the main looper. The page
 * then fills its storage bar, category tiles and recent list in the background, so values read
 * from views go through eventually. Clicks on tiles and header entries are checked through the
 * intents they start, and the permission and consent dialogs through their buttons and the
 * preferences they write. A file-level helper scrolls the page to test the colour of the title
 * bar.
 */
package com.welrilio.filemgr.home

import android.app.AppOpsManager
import android.os.Environment
import java.io.File
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.CategoryFragment
import app.filelist.ImagesListFragment
import app.media.SizeFormatter
import com.welrilio.filemgr.R
import com.welrilio.filemgr.modules.files.MediaFileListActivity
import com.welrilio.filemgr.pages.MainActivity
import com.welrilio.filemgr.pages.ui.files.FilesFragment
import com.welrilio.filemgr.testing.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        // 64L shl 30 is 64 GiB and 48L shl 30 is 48 GiB, which leaves the 16 GiB used that
        // storageBarShowsUsedOfTotal expects.
        store = FakeMediaStore.install(totalBytes = 64L shl 30, freeBytes = 48L shl 30)
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The home fragment is looked up in R.id.home_container, and the cast fails if a different
     * fragment is there.
     */
    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.home_container) as FilesFragment

    /** Asserts that actual() comes to equal expected while the page loads in the background. */
    private fun <T> eventually(expected: T, actual: () -> T) {
        // A timeout is swallowed so that the assertion below reports the last value seen against
        // the expected one, instead of a bare timeout.
        runCatching { com.welrilio.filemgr.testing.awaitUntil { actual() == expected } }
        assertEquals(expected, actual())
    }

    private fun text(activity: MainActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /**
     * findViewHolderForAdapterPosition returns null for a tile that is not laid out, which fails
     * here through !!.
     */
    private fun tileSummary(activity: MainActivity, position: Int): String {
        val grid = activity.requireViewById<RecyclerView>(R.id.category_list)
        return grid.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.tile_summary).text.toString()
    }

    @Test
    fun opensOnHomeWithTenTiles() {
        val activity = start()
        assertEquals(10, home(activity).categories.size)
        assertEquals(10, activity.requireViewById<RecyclerView>(R.id.category_list).adapter!!.itemCount)
    }

    @Test
    fun storageBarShowsUsedOfTotal() {
        val activity = start()
        val used = SizeFormatter.format(activity, 16L shl 30)
        val total = SizeFormatter.format(activity, 64L shl 30)
        eventually("$used / $total") { text(activity, R.id.storage_text) }
        // 16 GiB used of 64 GiB is 25 percent.
        assertEquals(25, activity.requireViewById<ProgressBar>(R.id.storage_progress).progress)
    }

    @Test
    fun tilesAndHeaderSummarizeTheFilesOnStorage() {
        store.add("docs/a.txt", 100)
        store.add("docs/b.txt", 300)
        store.add("docs/c.pdf", 50)
        store.add(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "d.zip"), 70)
        store.add("pics/e.jpg", 2000, mediaType = 1)
        store.add("movies/f.mp4", 5000, mediaType = 3)
        val activity = start()
        val context = activity as android.content.Context
        // Tile 2 sums a.txt and b.txt, 100 + 300 = 400 bytes. c.pdf is counted on tile 5, not tile
        // 2.
        eventually("2个 · " + SizeFormatter.format(context, 400)) { tileSummary(activity, 2) }
        eventually("1个 · " + SizeFormatter.format(context, 50)) { tileSummary(activity, 5) }
        // d.zip in the public Downloads folder is expected on both tile 7 and tile 8, with its 70
        // bytes.
        eventually("1个 · " + SizeFormatter.format(context, 70)) { tileSummary(activity, 7) }
        eventually("1个 · " + SizeFormatter.format(context, 70)) { tileSummary(activity, 8) }
        eventually(SizeFormatter.format(context, 2000)) { text(activity, R.id.images_size_text) }
        eventually(SizeFormatter.format(context, 5000)) { text(activity, R.id.videos_size_text) }
    }

    @Test
    fun tileOpensItsCategoryList() {
        val activity = start()
        val grid = activity.requireViewById<RecyclerView>(R.id.category_list)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The tile is expected to start the list for a result, so the intent is taken from the
        // for-result record.
        val intent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaFileListActivity::class.java.name, intent.intent.component!!.className)
        assertEquals(CategoryFragment::class.java.name, intent.intent.getStringExtra("key_fragment_clz"))
        assertEquals(R.string.file_category_txt_document, intent.intent.getIntExtra("key_fragment_title", 0))
        assertEquals(3, intent.intent.getIntExtra("media_type_key", -1))
    }

    @Test
    fun headerEntriesOpenImagesVideosSearchAndSettings() {
        val activity = start()
        activity.requireViewById<View>(R.id.images_entry).performClick()
        assertEquals(ImagesListFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("key_fragment_clz"))
        activity.requireViewById<View>(R.id.videos_entry).performClick()
        assertEquals(512, shadowOf(activity).nextStartedActivity.getIntExtra("media_type_key", -1))
        activity.requireViewById<View>(R.id.search_entry).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("SearchListActivity"))
        activity.requireViewById<View>(R.id.settings_image).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("SettingsActivity"))
    }

    @Test
    fun withoutAccessTheTipLeadsToTheSettingsRequest() {
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // MODE_ERRORED on OP_MANAGE_EXTERNAL_STORAGE denies all-files access, so the page is
        // expected to show the permission tip.
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = start()
        val tip = activity.requireViewById<View>(R.id.permission_tip_image)
        assertEquals(View.VISIBLE, tip.visibility)
        tip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // the button that goes ahead says so, the one that declines says cancel
        assertEquals("确定", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("取消", dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.action)
        // granted in settings: the result refreshes the page and the tip goes
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // The result arrives after the mode is switched to allowed, so the page finds access
        // granted when it refreshes.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, tip.visibility)
    }

    private fun dialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun neverRemindIsKept() {
        val activity = start()
        activity.requireViewById<View>(R.id.permission_tip_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The neutral button is expected to store false under
        // initiative_show_all_file_access_permission_dialog. The key is read back with a default
        // of true, so an unwritten key fails the test.
        dialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = activity.getSharedPreferences("pref_base", 0)
        assertEquals(false, prefs.getBoolean("initiative_show_all_file_access_permission_dialog", true))
    }

    @Test
    fun appsTileAsksConsentOnceAndKeepsIt() {
        val activity = start()
        val grid = activity.requireViewById<RecyclerView>(R.id.category_list)
        grid.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Before consent nothing is started, and only the dialog appears.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertEquals("取消", dialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).text)
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getSharedPreferences("pref_base", 0).getBoolean("all_apps_agreed", false))
        assertEquals(MediaFileListActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        // The count of shown dialogs is taken after consent. A second click that leaves it
        // unchanged has shown no new consent dialog and has gone straight to the list.
        val shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size
        grid.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, org.robolectric.shadows.ShadowDialog.getShownDialogs().size)
        assertEquals(11, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("media_type_key", -1))
    }

    @Test
    fun refreshReadsTheStorageAgain() {
        val activity = start()
        // The store starts empty, so tile 2 first reads zero files and zero bytes. a.txt is added
        // afterwards and is expected to appear only after the refresh click.
        eventually("0个 · " + SizeFormatter.format(activity, 0)) { tileSummary(activity, 2) }
        store.add("docs/a.txt", 100)
        // refresh starts the title bar
        assertEquals(activity.requireViewById<View>(R.id.home_title_bar).paddingStart, activity.requireViewById<View>(R.id.refresh_image).left)
        activity.requireViewById<View>(R.id.refresh_image).performClick()
        eventually("1个 · " + SizeFormatter.format(activity, 100)) { tileSummary(activity, 2) }
    }

    @Test
    fun recentFilesListWithSelectAll() {
        store.add("docs/a.txt", 100, mediaType = 6)
        store.add("pics/b.jpg", 200, mediaType = 1)
        val activity = start()
        val list = activity.requireViewById<RecyclerView>(R.id.recent_list)
        eventually(listOf("a.txt", "b.jpg")) {
            // The RecyclerView creates rows only once it is measured and laid out, so this is
            // repeated on every poll. Names are sorted because row order is not checked.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.row_title)?.text?.toString() }.sorted()
        }
        activity.requireViewById<View>(R.id.select_all_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = home(activity).recentAdapter!!
        // Select all is expected to check both recent files.
        assertEquals(2, adapter.checkedItems.size)
    }

    @Test
    fun titleBarTurnsSolidPastTheHeader() {
        val activity = start()
        val scroll = activity.requireViewById<androidx.core.widget.NestedScrollView>(R.id.scroll_view)
        val bar = activity.requireViewById<View>(R.id.home_title_bar)
        val dp = activity.resources.displayMetrics.density
        // A scroll of 300 dp in pixels is past the header and turns the bar solid. Back at 0 the
        // bar is transparent again.
        ScrollChangeListenerHolder.fire(scroll, (300 * dp).toInt())
        assertEquals(android.graphics.Color.parseColor("#2778FE"), (bar.background as android.graphics.drawable.ColorDrawable).color)
        ScrollChangeListenerHolder.fire(scroll, 0)
        assertEquals(android.graphics.Color.TRANSPARENT, (bar.background as android.graphics.drawable.ColorDrawable).color)
    }
}

private object ScrollChangeListenerHolder {
    /** Scrolls the page to y and lets its scroll listener see it, as a fling would. */
    fun fire(scroll: androidx.core.widget.NestedScrollView, y: Int) {
        // Measuring at exactly 1080x100 and laying out to that size gives the page a 100 px
        // viewport, so its scroll range reaches y. scrollTo then calls the page's scroll change
        // listener.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 1080, 100)
        scroll.scrollTo(0, y)
    }
}
