/*
 * Robolectric tests of the media list pages, which are opened from the home screen against the
 * FakeMediaStore that setUp installs fresh for every test. A typical test adds files to the store,
 * clicks a home tile or entry, and starts the requested intent through launch. launch checks that
 * the intent resolves in the manifest before the page is built. The test then idles the main
 * looper and reads rows by laying out the page fragment's RecyclerView. Work that finishes on
 * background threads is polled with await. All the helpers share the store field, so files must be
 * added before the page that lists them is opened.
 */
package com.welrilio.filemgr.lists

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrilio.filemgr.R
import com.welrilio.filemgr.modules.files.MediaFileListActivity
import com.welrilio.filemgr.pages.MainActivity
import com.welrilio.filemgr.testing.FakeMediaStore
import com.welrilio.filemgr.testing.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaListTest {
    /**
     * Reassigned in setUp, so each test starts with empty tables and files written only by that
     * test.
     */
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        store = FakeMediaStore.install()
    }

    /**
     * Runs only the tasks already queued on the main looper. Results posted later by background
     * loading need await instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the first non-null value of done. It fails after about five seconds; see awaitMain.
     */
    private fun <T> await(done: () -> T?): T = com.welrilio.filemgr.testing.awaitMain(done)

    /** Clicks home tile [position] and starts the list page that it asks for. */
    private fun openTile(position: Int): MediaFileListActivity {
        // Each call builds a new home screen. setup() takes it through create, start and resume,
        // so its tile list is ready after idle().
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // findViewHolderForAdapterPosition is null when the tile is not laid out, and `!!` turns
        // that into an immediate failure.
        home.requireViewById<RecyclerView>(R.id.category_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The home screen starts list pages for a result, so the intent is taken from the
        // for-result queue. Reading it consumes it.
        val intent: Intent = shadowOf(home).nextStartedActivityForResult.intent
        // launch fails unless the manifest maps this intent to MediaFileListActivity.
        val page = launch<MediaFileListActivity>(intent)
        idle()
        return page
    }

    /** The file rows' names, once the page's list has loaded. */
    private fun rows(page: MediaFileListActivity): List<String> =
        rowViews(page).map { it.requireViewById<TextView>(R.id.row_title).text.toString() }

    @Test
    fun eachCategoryListsItsFiles() {
        // mediaType follows FakeMediaStore.source: 1 is image, 2 is audio, 3 is video, and the
        // default 0 is untyped.
        store.add("music/a.mp3", 10, mediaType = 2, duration = 1000, album = "al")
        store.add("docs/b.txt", 20, modified = 5_000_000)
        store.add("docs/c.docx", 30, modified = 4_000_000)
        store.add("docs/d.xlsx", 40, modified = 3_000_000)
        store.add("docs/e.pdf", 50, modified = 2_000_000)
        store.add("apps/f.apk", 60)
        store.add("archives/g.zip", 70)
        // h.bin is placed in the public Downloads directory instead of under a relative path, so
        // tile 7 has to find it by location.
        store.add(java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "h.bin"), 80)
        store.add("pics/i.jpg", 90, mediaType = 1)
        store.add("movies/j.mp4", 100, mediaType = 3, duration = 1000)
        // Maps home tile position to expected names. Tile 1 holds all four documents, and tiles 2
        // to 5 each hold one document type. i.jpg and j.mp4 are on no tile and are checked through
        // their own entries below.
        val expected = mapOf(0 to listOf("a.mp3"), 1 to listOf("b.txt", "c.docx", "d.xlsx", "e.pdf"), 2 to listOf("b.txt"),
            3 to listOf("c.docx"), 4 to listOf("d.xlsx"), 5 to listOf("e.pdf"), 6 to listOf("f.apk"), 7 to listOf("h.bin"), 8 to listOf("g.zip"))
        for ((tile, names) in expected) {
            // Sorted, because this checks membership only and not the page's own order.
            assertEquals("tile $tile", names, rows(openTile(tile)).sorted())
        }
        // The images and videos entries call a plain startActivity, so their intents come from
        // nextStartedActivity.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        for ((entry, name) in listOf(R.id.images_entry to "i.jpg", R.id.videos_entry to "j.mp4")) {
            home.requireViewById<android.view.View>(entry).performClick()
            val page = launch<MediaFileListActivity>(shadowOf(home).nextStartedActivity)
            idle()
            assertEquals(listOf(name), rows(page))
        }
    }

    /**
     * measure and layout make the RecyclerView create its children under Robolectric, and the
     * 1080×4000 frame fits every row used here. Header rows have no row_title and are dropped.
     * ifEmpty(null) makes await retry until the list has loaded.
     */
    private fun rowViews(page: MediaFileListActivity): List<android.view.View> = await {
        val list = page.mFragment.getListView()
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.row_title) != null }.ifEmpty { null }
    }

    @Test
    fun aRecreatedPageKeepsOneList() {
        store.add("docs/a.txt", 100)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.requireViewById<RecyclerView>(R.id.category_list).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // recreate() destroys and rebuilds the page, as a configuration change would. The checks
        // below then require exactly one fragment view in the container, the current fragment's,
        // and a single loaded list.
        val page = Robolectric.buildActivity(MediaFileListActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().recreate().get()
        idle()
        val container = page.requireViewById<android.view.ViewGroup>(R.id.fragments_container)
        assertEquals(listOf(page.mFragment.view), (0 until container.childCount).map { container.getChildAt(it) })
        assertEquals(listOf("a.txt"), rows(page))
    }

    @Test
    fun moreMenuEntersSelectionAndSelectAllCounts() {
        store.add("docs/a.txt", 100)
        store.add("docs/b.txt", 100)
        val page = openTile(2)
        // startImage on the action bar is the page's more button.
        val more = page.actionBarBinding.startImage
        more.performClick()
        // The click listener is a ClickDispatcher whose target is the PopupMenu. The test reaches
        // the menu through it instead of through a shown window.
        val popup = (shadowOf(more).onClickListener as app.listeners.ClickDispatcher).target as androidx.appcompat.widget.PopupMenu
        // Runs the select item as if it were tapped. This turns on selection mode and its bar.
        popup.menu.performIdentifierAction(R.id.menu_select, 0)
        idle()
        val bar = page.selectedItemActionBarBinding
        assertEquals(android.view.View.VISIBLE, bar.root.visibility)
        // row_select is the row's check control, not the row itself; tapping the row opens the
        // file.
        rowViews(page)[0].requireViewById<android.view.View>(R.id.row_select).performClick()
        idle()
        val size = app.media.SizeFormatter.format(page, 100)
        // The label reads "checked / total (checked size)". One of two 100-byte files gives "1 /
        // 2" with format(100).
        assertEquals("1 / 2 ($size)", bar.label.text.toString())
        // Select all checks both files, so the label becomes "2 / 2" with 100 + 100 = 200 bytes.
        page.requireViewById<android.view.View>(R.id.sel_all).performClick()
        idle()
        assertEquals("2 / 2 (${app.media.SizeFormatter.format(page, 200)})", bar.label.text.toString())
    }

    /**
     * Header rows are the ones that have group_title. Each yields (title, size text). There is no
     * waiting here, so callers use it after rows have loaded or wrap it in await.
     */
    private fun headers(page: MediaFileListActivity): List<Pair<String, String>> {
        val list = page.mFragment.getListView()
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.group_title)?.let { it.text.toString() to row.requireViewById<TextView>(R.id.group_size).text.toString() }
        }
    }

    @Test
    fun filesAreGroupedByDayUnderHeadersWithSizeTotals() {
        // GregorianCalendar months count from 0, so these are noon on 10 January 2024 and on 1 May
        // 2023.
        val day1 = java.util.GregorianCalendar(2024, 0, 10, 12, 0).timeInMillis
        val day2 = java.util.GregorianCalendar(2023, 4, 1, 12, 0).timeInMillis
        store.add("docs/a.txt", 100, modified = day1)
        // b.txt is one minute after a.txt on the same day, so both fall under day1's header. The
        // newest comes first, giving the row order b, a, c.
        store.add("docs/b.txt", 200, modified = day1 + 60_000)
        store.add("docs/c.txt", 50, modified = day2)
        val page = openTile(2)
        // The page's header date must equal DateUtils output for the same flags, so the test
        // formats with the identical value.
        val date = { t: Long -> android.text.format.DateUtils.formatDateTime(page, t, 524288) }
        // The size header is a fixed prefix plus the formatted total: 100 + 200 = 300 for day1 and
        // 50 for day2.
        val total = { n: Long -> "共" + app.media.SizeFormatter.format(page, n) }
        assertEquals(listOf(date(day1) to total(300), date(day2) to total(50)), headers(page))
        assertEquals(listOf("b.txt", "a.txt", "c.txt"), rows(page))
        // the list, its first header with it, starts below the bar
        assertTrue(page.requireViewById<android.view.View>(R.id.list_frame).top >= page.requireViewById<android.view.View>(R.id.bar_container).bottom)
    }

    @Test
    fun listOrGridIsKeptPerMediaType() {
        store.add("pics/a.jpg", 100, mediaType = 1)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.requireViewById<android.view.View>(R.id.images_entry).performClick()
        val images = shadowOf(home).nextStartedActivity
        var page = launch<MediaFileListActivity>(images)
        idle()
        // On the images page closeImage is visible and toggles between list and grid. One tap
        // switches to GridLayoutManager.
        assertEquals(android.view.View.VISIBLE, page.actionBarBinding.closeImage.visibility)
        page.actionBarBinding.closeImage.performClick()
        idle()
        assertTrue(page.mFragment.getListView().layoutManager is androidx.recyclerview.widget.GridLayoutManager)
        // Launching the same images intent again still gives a grid, so the choice outlives the
        // activity.
        page = launch<MediaFileListActivity>(images)
        idle()
        assertTrue(page.mFragment.getListView().layoutManager is androidx.recyclerview.widget.GridLayoutManager)
        // Videos keep their own setting, so a grid chosen for images does not carry over.
        home.requireViewById<android.view.View>(R.id.videos_entry).performClick()
        val videos = launch<MediaFileListActivity>(shadowOf(home).nextStartedActivity)
        idle()
        assertTrue(videos.mFragment.getListView().layoutManager !is androidx.recyclerview.widget.GridLayoutManager)
    }

    @Test
    fun tappingARowOpensTheFile() {
        // add returns the written File, whose absolute path the opened screen must receive in the
        // "path" extra.
        val file = store.add("docs/a.txt", 100)
        val page = openTile(2)
        rowViews(page)[0].performClick()
        idle()
        val opened = shadowOf(page).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith("All_Document_Reader_Activity"))
        assertEquals(file.absolutePath, opened.getStringExtra("path"))
    }

    @Test
    fun rowsShowAThumbnailOrItsPlaceholder() {
        // The apk file lands on tile 6. The icon must have a drawable either way, whether a
        // thumbnail or the placeholder.
        store.add("apps/f.apk", 60)
        val page = openTile(6)
        idle()
        val icon = rowViews(page)[0].requireViewById<android.widget.ImageView>(R.id.row_icon)
        org.junit.Assert.assertNotNull(icon.drawable)
    }

    /** Opens the txt page with [names] and checks the first row; the FAB menu then shows. */
    private fun selectFirst(vararg names: String): MediaFileListActivity {
        // All files are 100-byte text files under docs, so they appear on tile 2.
        names.forEach { store.add("docs/$it", 100) }
        val page = openTile(2)
        rowViews(page)[0].requireViewById<android.view.View>(R.id.row_select).performClick()
        idle()
        return page
    }

    /**
     * Used by index: 0 is the FAB menu, 1 delete, 2 share and 3 playlist, matching the
     * destructuring in fabMenuOpensAndCloses.
     */
    private fun fabs(page: MediaFileListActivity) = page.mFragment.getFloatingButtons()

    @Test
    fun fabMenuOpensAndCloses() {
        val page = selectFirst("a.txt")
        val (menu, delete, share, playlist) = fabs(page)
        // After one row is checked, only the menu FAB shows and its actions stay hidden.
        assertEquals(android.view.View.VISIBLE, menu.visibility)
        assertEquals(android.view.View.GONE, delete.visibility)
        // The first tap expands delete and share. The playlist action stays GONE on this text
        // page.
        menu.performClick()
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE, android.view.View.GONE),
            listOf(delete.visibility, share.visibility, playlist.visibility))
        menu.performClick()
        assertEquals(android.view.View.GONE, delete.visibility)
    }

    @Test
    fun deleteRemovesTheCheckedFileAfterConfirming() {
        // Both files share size and folder, so either may be first. The test records which one and
        // keeps the other.
        val page = selectFirst("a.txt", "b.txt")
        val name = rows(page)[0]
        fabs(page)[0].performClick()
        fabs(page)[1].performClick()
        idle()
        // Delete asks first, and nothing is removed until the positive button is clicked.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion finishes in the background, so the test waits for the list to shrink to one
        // row.
        await { rows(page).takeIf { it.size == 1 } }
        assertTrue(!java.io.File(android.os.Environment.getExternalStorageDirectory(), "docs/$name").exists())
        assertEquals(listOf(if (name == "a.txt") "b.txt" else "a.txt"), rows(page))
        // the deleted file leaves the selection and the count
        rowViews(page)[0].requireViewById<android.view.View>(R.id.row_select).performClick()
        idle()
        assertEquals("1 / 1 (${app.media.SizeFormatter.format(page, 100)})", page.selectedItemActionBarBinding.label.text.toString())
        // the shared list that the page came from lost it too
        assertEquals(rows(page), rows(openTile(2)))
    }

    @Test
    fun shareHandsTheCheckedFileToTheChosenApp() {
        // Registers one activity that takes ACTION_SEND with text/plain, so the app's chooser has
        // a single entry at position 0.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val target = android.content.ComponentName("com.example.mail", "com.example.mail.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target,
            android.content.IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        val page = selectFirst("a.txt")
        fabs(page)[0].performClick()
        fabs(page)[2].performClick()
        // The cast is nullable, so await keeps polling while no dialog has been shown yet.
        val chooser = await { org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog? }
        chooser.listView.performItemClick(null, 0, 0)
        idle()
        val sent = shadowOf(page).nextStartedActivity
        assertEquals(target, sent.component)
        // EXTRA_STREAM must be a Uri that points at the checked file.
        assertTrue(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("docs/a.txt"))
    }

    /** Opens the page's more menu. */
    private fun moreMenu(page: MediaFileListActivity): android.view.Menu {
        val more = page.actionBarBinding.startImage
        more.performClick()
        // Same route as in the selection test: the ClickDispatcher target is the PopupMenu whose
        // menu is returned.
        return ((shadowOf(more).onClickListener as app.listeners.ClickDispatcher).target as androidx.appcompat.widget.PopupMenu).menu
    }

    /**
     * The cast throws if no dialog has been shown.
     */
    private fun latestDialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /** On the audio page: checks row [row], opens the playlist chooser and picks entry [entry]. */
    private fun choosePlaylistEntry(row: Int, entry: Int, page: MediaFileListActivity = openTile(0)) {
        rowViews(page)[row].requireViewById<android.view.View>(R.id.row_select).performClick()
        idle()
        // FAB 0 expands the menu and FAB 3 opens the playlist chooser.
        fabs(page)[0].performClick()
        fabs(page)[3].performClick()
        idle()
        latestDialog().listView.performItemClick(null, entry, entry.toLong())
        idle()
    }

    /**
     * Each member becomes "playlist/file name", sorted by file name. The sequence reads the cursor
     * until moveToNext is false, and use closes it.
     */
    private fun members(): List<String> = store.db.rawQuery(
        "SELECT p.name, f._display_name FROM members m JOIN playlists p ON p._id = m.playlist_id JOIN files f ON f._id = m.audio_id ORDER BY f._display_name", null
    ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + "/" + c.getString(1) else null }.toList() }

    @Test
    fun playlistsAreCreatedFilledAndEmptied() {
        // a.mp3 is newer, so it is row 0 and b.mp3 is row 1.
        store.add("music/a.mp3", 10, mediaType = 2, duration = 1000, modified = 2_000_000)
        store.add("music/b.mp3", 10, mediaType = 2, duration = 1000, modified = 1_000_000)
        choosePlaylistEntry(0, 0) // 新建播放列表
        val create = latestDialog()
        // Walks the dialog's view tree one level at a time until a level is empty, then takes the
        // first EditText. That field holds the new playlist's name.
        val field = generateSequence(listOf<android.view.View>(create.window!!.decorView)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<android.widget.EditText>().first()
        field.setText("p1")
        create.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("p1/a.mp3"), members())
        choosePlaylistEntry(1, 0) // p1
        assertEquals(listOf("p1/a.mp3", "p1/b.mp3"), members())
        // the more menu lists by playlist: a file knows its playlist and can leave it
        val page = openTile(0)
        // Regroups the audio list by playlist, then waits until the only header reads "P1".
        moreMenu(page).performIdentifierAction(R.id.menu_by_playlist, 0)
        await { headers(page).takeIf { it.map { h -> h.first } == listOf("P1") } }
        choosePlaylistEntry(0, 2, page) // 从播放列表移除
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only b.mp3 stays in p1 after its first grouped row was removed.
        assertEquals(1, members().size)
    }

    @Test
    fun byPlaylistSummaryCountsEveryPlaylist() {
        store.add("music/a.mp3", 10, mediaType = 2, duration = 1000)
        store.add("music/b.mp3", 30, mediaType = 2, duration = 1000)
        // Fresh tables give the playlists ids 1 and 2. Files were inserted a then b, so the member
        // rows put a.mp3 in p1 and b.mp3 in p2.
        store.db.execSQL("INSERT INTO playlists(name) VALUES ('p1'), ('p2')")
        store.db.execSQL("INSERT INTO members(playlist_id, audio_id, play_order) VALUES (1, 1, 0), (2, 2, 0)")
        val page = openTile(0)
        moreMenu(page).performIdentifierAction(R.id.menu_by_playlist, 0)
        await { headers(page).takeIf { it.size == 2 } }
        // The summary counts files across every playlist: 2 files and 10 + 30 = 40 bytes.
        val summary = page.mFragment.getFileSummary()!!.first as app.filelist.StorageSummary
        assertEquals(2 to 40L, summary.fileCount to summary.usedBytes)
    }

    @Test
    fun tappingAnAudioRowPlaysTheListAsTheQueue() {
        // a.mp3 is newer, so the rows are a then b, and row 1 is b.mp3.
        store.add("music/a.mp3", 10, mediaType = 2, duration = 60_000, modified = 2_000_000)
        store.add("music/b.mp3", 10, mediaType = 2, duration = 60_000, modified = 1_000_000)
        com.welrilio.filemgr.aplayer.AudioTestFiles.prepare()
        val service = com.welrilio.filemgr.aplayer.AudioTestFiles.service()
        val page = openTile(0)
        rowViews(page)[1].performClick()
        // Waits for a started service intent that carries data, which is the play request.
        await { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).allStartedServices.lastOrNull { it.data != null } }
        com.welrilio.filemgr.aplayer.AudioTestFiles.deliverStart(service)
        // The queue is the whole list in page order, and playback starts at the tapped row.
        val queue = service.get().queue!!.map { it!!.path!!.substringAfterLast('/') }
        assertEquals(listOf("a.mp3", "b.mp3"), queue)
        assertEquals("b.mp3", service.get().currentUri!!.path!!.substringAfterLast('/'))
        assertTrue(service.get().isPlaying())
    }

    @Test
    fun audioPageShufflePlaysItsListAndPutsTheCheckedFileNext() {
        // Times fall by one millisecond per file, so a.mp3 is newest and the expected queue order
        // is a, b, c.
        val files = listOf("a", "b", "c").mapIndexed { i, n -> store.add("music/$n.mp3", 10, mediaType = 2, duration = 60_000, modified = 3_000_000L - i) }
        com.welrilio.filemgr.aplayer.AudioTestFiles.prepare()
        val service = com.welrilio.filemgr.aplayer.AudioTestFiles.service()
        val page = openTile(0)
        val rows = rowViews(page)
        val menu = moreMenu(page)
        assertTrue(menu.findItem(R.id.menu_shuffle).isVisible)
        menu.performIdentifierAction(R.id.menu_shuffle, 0)
        await { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).allStartedServices.lastOrNull { it.data != null } }
        com.welrilio.filemgr.aplayer.AudioTestFiles.deliverStart(service)
        // Queue entries are FileProvider uris under the package-name authority, in page order.
        val uris = files.map { androidx.core.content.FileProvider.getUriForFile(page, page.packageName, it) }
        assertEquals(uris, service.get().queue)
        assertTrue(service.get().isPlaying() && app.filemgr.media.AppUtils.getPreferences(page).getBoolean("audio_player_shuffle", false))
        // the file two after the current one goes right after it
        val next = (uris.indexOf(service.get().currentUri) + 2) % 3
        // rows was captured before playback, so rows[next] is the row of uris[next].
        rows[next].requireViewById<android.view.View>(R.id.row_select).performClick()
        idle()
        fabs(page)[0].performClick()
        val playNext = page.requireViewById<TextView>(R.id.fab_play_next)
        assertEquals(android.view.View.VISIBLE, playNext.visibility)
        playNext.performClick()
        val queue = service.get().queue!!
        // Play next must put that file directly after the current one in the queue.
        assertEquals(uris[next], queue[queue.indexOf(service.get().currentUri) + 1])
    }

    @Test
    fun aDownloadedPictureThatTheStoreDoesNotTypeOpensInTheViewer() {
        // Download under the storage, as on a device
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        // mediaType stays 0, so the store does not mark it as an image, and the page must still
        // route it to the viewer.
        store.add("Download/p.png", 80)
        val page = openTile(7)
        rowViews(page)[0].performClick()
        idle()
        assertEquals(com.welrilio.filemgr.iviewer.ImageViewerDialogActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun appsPageListsTheInstalledApps() {
        // Installs a package with an application name and paths, so the apps page has an entry to
        // list.
        val pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.notes"; name = "Notes"; sourceDir = "/data/app/notes.apk"; dataDir = "/data/data/com.example.notes" }
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Tile 9 is the apps page. It shows a consent dialog that must be accepted before the page
        // is started.
        home.requireViewById<RecyclerView>(R.id.category_list).findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        idle()
        val consent = latestDialog()
        consent.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val page = launch<MediaFileListActivity>(shadowOf(home).nextStartedActivityForResult.intent)
        val names = await { rows(page).takeIf { it.isNotEmpty() } }
        // The row may show either the name or the package name, so either spelling passes.
        assertTrue(names.toString(), names.any { it.contains("notes") || it.contains("Notes") })
    }

    @Test
    fun selectionCountStartsScrollingAfterTwoSeconds() {
        store.add("docs/a.txt", 100)
        val page = openTile(2)
        val more = page.actionBarBinding.startImage
        more.performClick()
        ((shadowOf(more).onClickListener as app.listeners.ClickDispatcher).target as androidx.appcompat.widget.PopupMenu)
            .menu.performIdentifierAction(R.id.menu_select, 0)
        idle()
        val label = page.selectedItemActionBarBinding.label
        assertTrue(!label.isSelected)
        // Advances the looper's clock by exactly two seconds, running the delayed task that
        // selects the label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000))
        assertTrue(label.isSelected)
    }
}
