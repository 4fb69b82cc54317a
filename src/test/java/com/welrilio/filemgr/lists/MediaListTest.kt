package com.welrilio.filemgr.lists

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrilio.filemgr.R
import com.welrilio.filemgr.modules.files.MediaFileListActivity
import com.welrilio.filemgr.pages.MainActivity
import com.welrilio.filemgr.testing.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaListTest {
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        store = FakeMediaStore.install()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks home tile [position] and starts the list page that it asks for. */
    private fun openTile(position: Int): MediaFileListActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.requireViewById<RecyclerView>(R.id.category_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent: Intent = shadowOf(home).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(MediaFileListActivity::class.java, intent).setup().get()
        idle()
        return page
    }

    private fun rows(page: MediaFileListActivity): List<String> {
        val list = page.mFragment.getListView()
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.row_title)?.text?.toString() }
    }

    @Test
    fun eachCategoryListsItsFiles() {
        store.add("music/a.mp3", 10, mediaType = 2, duration = 1000, album = "al")
        store.add("docs/b.txt", 20)
        store.add("docs/c.docx", 30)
        store.add("docs/d.xlsx", 40)
        store.add("docs/e.pdf", 50)
        store.add("apps/f.apk", 60)
        store.add("archives/g.zip", 70)
        val expected = mapOf(0 to listOf("a.mp3"), 2 to listOf("b.txt"), 3 to listOf("c.docx"), 4 to listOf("d.xlsx"),
            5 to listOf("e.pdf"), 6 to listOf("f.apk"), 8 to listOf("g.zip"))
        for ((tile, names) in expected) {
            assertEquals("tile $tile", names, rows(openTile(tile)))
        }
    }
}
