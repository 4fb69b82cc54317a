/*
 * Robolectric tests of the search screen started from home, over three files added in setUp:
 * report.mp3 (audio), report.txt and notes.txt. open() waits until the files view model has loaded
 * all files, because the search runs over that list. search() types a query and sends the keyboard
 * search action. results() reads the sorted titles of the laid-out result rows. Filter chips,
 * suggestions, the empty state, opening a result and leaving are each checked through these
 * helpers.
 */
package com.welrilio.filemgr.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.MainActivity
import com.welrilio.filemgr.pages.ui.files.SearchListActivity
import com.welrilio.filemgr.testing.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        store = FakeMediaStore.install()
        // The only audio file. The two text files keep the untyped default.
        store.add("music/report.mp3", 10, mediaType = 2, duration = 1000)
        store.add("docs/report.txt", 20)
        store.add("docs/notes.txt", 30)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home's search button, then the search screen it starts. */
    private fun open(): SearchListActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.requireViewById<View>(R.id.search_entry).performClick()
        val page = com.welrilio.filemgr.testing.launch<SearchListActivity>(shadowOf(home).nextStartedActivity)
        // the search runs over the file list that the page loads in the background
        val files = app.common.AppContextHolder.instance!!.createProvider(null).get(com.welrilio.filemgr.pages.ui.files.FilesViewModel::class.java)
        // Blocks until allFiles has a value, so queries do not run over an empty list.
        com.welrilio.filemgr.testing.awaitMain { files.allFiles().value }
        return page
    }

    private fun search(page: SearchListActivity, query: String) {
        val input = page.requireViewById<AutoCompleteTextView>(R.id.search_input)
        input.setText(query)
        // Sending IME_ACTION_SEARCH runs the query the way the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun results(page: SearchListActivity): List<String> {
        val list = page.requireViewById<RecyclerView>(R.id.search_results)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Rows without row_title are skipped, and sorting makes the comparison independent of
        // order.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.row_title)?.text?.toString() }.sorted()
    }

    @Test
    fun aQueryListsTheMatchingFiles() {
        val page = open()
        search(page, "report")
        assertEquals(listOf("report.mp3", "report.txt"), results(page))
    }

    @Test
    fun filterChipsNarrowAndRerunTheSearch() {
        val page = open()
        search(page, "report")
        // The audio chip keeps only report.mp3 and shows as selected.
        page.requireViewById<View>(R.id.chip_audio).performClick()
        idle()
        assertEquals(listOf("report.mp3"), results(page))
        assertTrue(page.requireViewById<View>(R.id.chip_audio).isSelected)
        // A second tap turns audio off. The document chip then leaves report.txt.
        page.requireViewById<View>(R.id.chip_audio).performClick()
        page.requireViewById<View>(R.id.chip_document).performClick()
        idle()
        assertEquals(listOf("report.txt"), results(page))
    }

    @Test
    fun typingShowsSuggestions() {
        val page = open()
        val input = page.requireViewById<AutoCompleteTextView>(R.id.search_input)
        // setText triggers the adapter's filtering, and idle lets it publish. Only notes.txt
        // starts with "no".
        input.setText("no")
        idle()
        val adapter = input.adapter!!
        assertEquals(listOf("notes.txt"), (0 until adapter.count).map { adapter.getItem(it).toString() })
    }

    @Test
    fun anEmptyResultShowsTheEmptyState() {
        val page = open()
        search(page, "nothing-like-this")
        // With no match the empty view shows, and it hides again once a search finds notes.txt.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.search_empty).visibility)
        search(page, "notes")
        assertEquals(View.GONE, page.requireViewById<View>(R.id.search_empty).visibility)
    }

    @Test
    fun aResultOpensItsFile() {
        val page = open()
        search(page, "notes")
        val list = page.requireViewById<RecyclerView>(R.id.search_results)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.getChildAt(0).performClick()
        idle()
        val opened = shadowOf(page).nextStartedActivity
        // The opened screen gets the result's absolute path in the "path" extra.
        assertTrue(opened.getStringExtra("path")!!.endsWith("docs/notes.txt"))
    }

    @Test
    fun backAndCloseLeaveSearch() {
        var page = open()
        page.requireViewById<View>(R.id.search_close).performClick()
        idle()
        // Both the close button and system back must finish the page.
        assertTrue(page.isFinishing)
        page = open()
        page.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(page.isFinishing)
    }
}
