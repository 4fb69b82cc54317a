/*
 * Checks how MediaFileInfo.openFile routes a file according to its media type code. Each test
 * writes a file under Robolectric's external storage and opens it through a BaseActivity host. It
 * then reads the Intent the host started, often launching the target activity with that intent.
 * The PDF case goes on to PrintPdfActivity and drives its print adapter through layout and then
 * write. Two more tests cover table sorting through ClickDispatcher and the reader title's
 * gradient shader. The Uris from uriOf must match those that openFile builds for the equality
 * checks to hold.
 */
package com.welrilio.filemgr.views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.content.FileProvider
import app.filelist.ApkMetaData
import app.filelist.ExtraInfo
import app.filelist.MediaFileInfo
import app.listeners.ClickDispatcher
import app.print.TableViewAdapter
import app.table.SortStatus
import base.BaseActivity
import com.ixbeto.alldocumentreader.activity.All_Document_Reader_Activity
import com.ixbeto.alldocumentreader.activity.PrintPdfActivity
import com.ixbeto.alldocumentreader.widgets.tableview.TableView
import com.welrilio.filemgr.R
import com.welrilio.filemgr.iviewer.ImageViewerDialogActivity
import com.welrilio.filemgr.vplayer.SimpleVideoPlayerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class OpenFileTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new OpenFileTest for each test, so every test gets a fresh host, and open()
     * reads the intents this host started.
     */
    private val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    /**
     * Runs after app and host are built, because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        com.welrilio.filemgr.testing.FakeMediaStore.resetFileProvider()
    }

    /**
     * Writes the file relative to the external storage root, creating any missing parent folders
     * first. The default content is 16 zero bytes, enough for tests that only need the file to
     * exist and have a length.
     */
    private fun file(name: String, bytes: ByteArray = ByteArray(16)) =
        File(Environment.getExternalStorageDirectory(), name).apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    /** Opens file as the app's lists do and returns the intent it started. */
    private fun open(file: File, mediaType: Int, apk: ApkMetaData? = null): Intent {
        // Only the name, path, length, the media type code and the optional ApkMetaData vary
        // between tests; every other argument is fixed.
        val info = MediaFileInfo(file.name, file.path, 0L, file.length(), "", ExtraInfo(mediaType, null, null, null, apk, 0), null, -1L, 0)
        // openFile gets the host only through a WeakReference. The test keeps a strong reference
        // in host, so the activity cannot be collected during the call.
        info.openFile(WeakReference(host))
        // Pops the oldest intent the host has started and not yet handed out.
        return shadowOf(host).nextStartedActivity
    }

    /**
     * Uses the package name as the FileProvider authority, so the Uri only resolves if a provider
     * is registered under that authority.
     */
    private fun uriOf(file: File) = FileProvider.getUriForFile(app, app.packageName, file)

    /**
     * Drains the main looper after launching, so any work the activity posted during startup has
     * run before the test asserts.
     */
    private inline fun <reified T : android.app.Activity> start(intent: Intent): T =
        com.welrilio.filemgr.testing.launch<T>(intent).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageOpensInTheImageViewer() {
        // A real 4x4 PNG gives the viewer decodable bytes. NATIVE graphics mode makes
        // Bitmap.compress produce actual PNG data.
        val png = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val image = file("Pictures/a.png", png)
        val intent = open(image, 65536)
        // The viewer receives a FileProvider content Uri, not the raw file path.
        assertEquals(uriOf(image), intent.data)
        val viewer = start<ImageViewerDialogActivity>(intent)
        assertNotNull(viewer.requireViewById<ImageView>(R.id.image_viewer_image).drawable)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dragDownDismissesTheImageViewer() {
        // The default 16-byte file is enough here, since only touch handling is under test.
        val viewer = start<ImageViewerDialogActivity>(open(file("Pictures/a.png"), 65536))
        // Touches are dispatched to the sheet's parent, so the drag handling under test must be on
        // that view or below it.
        val sheet = viewer.requireViewById<View>(R.id.image_viewer_sheet).parent as View
        sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        assertFalse(viewer.isFinishing)
        // A move from y 100 to y 700, 600 pixels down within 10 ms of the press, is expected to
        // dismiss the viewer.
        sheet.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f, 700f, 0))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun videoPlaysItsUri() {
        val video = file("Movies/a.mp4")
        val player = start<SimpleVideoPlayerActivity>(open(video, 262144))
        // The shadow records the Uri string the VideoView was given. Equality proves the player
        // passed the FileProvider Uri on unchanged.
        assertEquals(uriOf(video).toString(), shadowOf(player.requireViewById<VideoView>(R.id.video_view)).videoURIString)
    }

    @Test
    fun documentsOpenTheReaderWithTheirPath() {
        // Pairs each file name with the media type code passed for it; all five must reach the
        // document reader.
        val types = mapOf("a.txt" to 524289, "b.doc" to 524290, "c.xls" to 524292, "d.ppt" to 524296, "e.pdf" to 524304)
        for ((name, type) in types) {
            val document = file("Documents/$name")
            // Each file gets a new reader. The full path must appear in pathText, while titleText
            // shows only the file name.
            val reader = start<All_Document_Reader_Activity>(open(document, type))
            assertEquals(document.path, reader.pathText.text.toString())
            assertEquals(name, reader.titleText.text.toString())
        }
    }

    @Test
    fun pdfIsPrintedThroughPdfPrintAdapter() {
        // Known bytes let the printed output be compared byte for byte.
        val bytes = "%PDF-1.4 print me".toByteArray()
        // The .pdf ending is what makes the reader create printButton; for other names the field
        // stays null.
        val reader = start<All_Document_Reader_Activity>(open(file("Documents/a.pdf", bytes), 524304))
        reader.printButton.performClick()
        // The print button's intent carries the same path extra on to PrintPdfActivity.
        val printing = start<PrintPdfActivity>(shadowOf(reader).nextStartedActivity)

        // the print system lays the document out, then has it written to the printer's file
        var info: PrintDocumentInfo? = null
        // The old attributes and extras are passed as null. The layout result arrives through the
        // callback and is captured into info.
        printing.printAdapter.onLayout(null, PrintAttributes.Builder().build(), CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(result: PrintDocumentInfo, changed: Boolean) { info = result }
        }, null)
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info!!.contentType)
        val output = File(app.filesDir, "printed")
        var written = false
        // The descriptor creates the output file if needed. onWriteFinished must be called
        // synchronously for written to already be true on the next line.
        printing.printAdapter.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor.open(output, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE),
            CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) { written = true }
            })
        assertTrue(written)
        // Exact equality with the source bytes shows the adapter copies the file as it is.
        assertArrayEquals(bytes, output.readBytes())

        printing.backButton.performClick()
        assertTrue(printing.isFinishing)
    }

    @Test
    fun apkStartsTheInstallerAndAnAppItsDetails() {
        val apk = file("Download/a.apk")
        val install = open(apk, 1048576)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(uriOf(apk), install.data)
        // The read grant is what lets the installer open a content Uri owned by this app's
        // FileProvider.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // For this type code the package name from ApkMetaData becomes the "package:" data of the
        // app details screen.
        val details = open(file("a.app"), 2097152, ApkMetaData("com.example.notes", null))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.example.notes", details.dataString)
    }

    @Test
    fun tableCornerClickAlternatesTheSortOrder() {
        val table = TableView(app)
        // The rows start unsorted, with first-column values b, c and a.
        table.setRows(listOf(listOf("b", "2"), listOf("c", "3"), listOf("a", "1")))
        val adapter = TableViewAdapter().apply { setTableView(table) }
        val corner = View(app).apply { setOnClickListener(ClickDispatcher(4, adapter)) }
        // The first click sorts ascending, giving a, b and c.
        corner.performClick()
        assertEquals(SortStatus.ASCENDING, table.rowHeaderSortingStatus)
        assertEquals(listOf("a", "b", "c"), table.rows.map { it[0] })
        // The second click flips to descending, giving c, b and a.
        corner.performClick()
        assertEquals(SortStatus.DESCENDING, table.rowHeaderSortingStatus)
        assertEquals(listOf("c", "b", "a"), table.rows.map { it[0] })
        // The third click returns to ascending, so the clicks alternate and the status never goes
        // back to UNSORTED.
        corner.performClick()
        assertEquals(SortStatus.ASCENDING, table.rowHeaderSortingStatus)
    }

    @Test
    fun customTextGradientDrawsItsGradient() {
        val reader = start<All_Document_Reader_Activity>(open(file("Documents/a.txt"), 524289))
        // Only the shader's type is checked, not its colours or extent.
        assertTrue(reader.titleText.paint.shader is LinearGradient)
    }
}
