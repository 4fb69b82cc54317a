/*
 * Robolectric tests that drive the file explorer through its real views: taps, long presses,
 * popups and dialogs. They then check list names, breadcrumbs, the selection counter, bar
 * visibility, toasts and files on disk. Each test registers a primary emulated volume over
 * external storage and works in its "work" folder. The explorer opens either directly with a start
 * path or the way the home screen launches it. The main looper is idled after UI actions so posted
 * work lands before asserting, and jobs off the main thread are awaited by polling.
 */
package com.garrofen.file.explorer

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.FileExplorerBinding
import app.explorer.FileExplorerMode
import app.filebrowser.DirNavAdapter
import app.model.FileItem
import com.welrilio.filemgr.iviewer.ImageViewerDialogActivity
import com.welrilio.filemgr.pages.MainActivity
import com.welrilio.filemgr.testing.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/** Each job of the file explorer, driven on folders and files under the emulated storage. */
@RunWith(RobolectricTestRunner::class)
class FileExplorerActivityTest {
    private val storage: File = Environment.getExternalStorageDirectory()
    private val dir = File(storage, "work")

    @Before
    fun addVolume() {
        // The volume is primary, emulated and mounted, so the explorer lists it at "/". Tests find
        // its row under the app's phone-storage label, not under the description passed here.
        val volume = StorageVolumeBuilder("primary", storage, "内部存储", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)).addStorageVolume(volume)
        // dir must exist before tests write into it. file() also creates parent folders for nested
        // paths.
        dir.mkdirs()
        com.welrilio.filemgr.testing.FakeMediaStore.resetFileProvider()
    }

    /**
     * Writes text to a file below dir and returns it. The default text is one byte, and a path
     * like "src/x.txt" creates its folder first.
     */
    private fun file(path: String, text: String = "x"): File = File(dir, path).also { it.parentFile!!.mkdirs(); it.writeText(text) }

    /**
     * Launches the explorer directly. A null path leaves out the toPath extra, which opens at the
     * volume list, as the breadcrumb test shows.
     */
    private fun start(path: String?): FileExplorerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity::class.java)
        if (path != null) intent.putExtra("toPath", path)
        // setup runs the lifecycle through resume, and the idle lets the first listing post its
        // rows.
        return Robolectric.buildActivity(FileExplorerActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The explorer as home's explorer button opens it (volumes at "/"), then rows [names] tapped in turn. */
    private fun opened(vararg names: String): FileExplorerActivity {
        // The fake media store is installed before home is built, so home's first queries see it.
        FakeMediaStore.install()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.requireViewById<View>(com.welrilio.filemgr.R.id.explorer_entry).performClick()
        // launch turns the intent home started into a running explorer, so this path also covers
        // whatever extras home puts on it.
        val activity = com.welrilio.filemgr.testing.launch<FileExplorerActivity>(shadowOf(home).nextStartedActivity)
        // row idles first, so each tap finds the listing produced by the previous tap.
        names.forEach { activity.row(it).performClick() }
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a job on the IO dispatcher finish and its result reach the main thread. */
    private fun await(done: () -> Boolean) {
        com.welrilio.filemgr.testing.awaitUntil(done)
    }

    private val FileExplorerActivity.b get() = binding as FileExplorerBinding
    /**
     * Names come from the adapter's visibleItems, so filtering and sort order show here whether or
     * not the rows are laid out.
     */
    private fun FileExplorerActivity.names() = dirContentAdapter.visibleItems.map { (it as FileItem).name }
    private fun FileExplorerActivity.crumbs() = (b.dirNavList.adapter as DirNavAdapter).navItems.toList()
    private fun FileExplorerActivity.row(name: String): View {
        idle()
        val list = b.dirContentList
        // first throws NoSuchElementException when no laid-out child has that name, such as a row
        // off screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.file_name)!!.text.toString() == name }
    }
    /**
     * Index 0 is the root crumb, 1 the volume, 2 "work", and so on, matching the crumbs list.
     */
    private fun FileExplorerActivity.crumb(index: Int): View { idle(); return b.dirNavList.getChildAt(index) }
    /**
     * The select bar's title reads selected/total, for example "2/3".
     */
    private fun FileExplorerActivity.count() = b.selectBar.titleText.text.toString()

    private fun popupItem(id: Int): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id)!!
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * A depth-first search for the first EditText. runCatching turns leaf views and branches
     * without one into misses, and the outer first throws only when none exists.
     */
    private fun editText(view: View): EditText =
        if (view is EditText) view else (0 until (view as ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { editText(view.getChildAt(it)) }.getOrNull() }.first()
    /**
     * Optionally types text into the latest AlertDialog's input, presses its positive button, then
     * idles.
     */
    private fun confirm(text: String? = null) {
        val d = dialog() as AlertDialog
        if (text != null) editText(d.window!!.decorView).setText(text)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
    /**
     * A long press starts selection mode with that row selected.
     */
    private fun FileExplorerActivity.select(name: String) { row(name).performLongClick(); idle() }
    private fun FileExplorerActivity.openMore(id: Int) { b.operationBar.moreButton.performClick(); popupItem(id).performClick(); idle() }
    private fun FileExplorerActivity.openOptions(id: Int) { b.optionsButton.performClick(); popupItem(id).performClick(); idle() }

    @Test
    fun homeExplorerButtonOpensTheVolumesAtRoot() {
        // shl 30 multiplies by 2^30, so the fake reports 64 GiB total and 48 GiB free. The test
        // then checks only the single volume row and the root crumb.
        FakeMediaStore.install(totalBytes = 64L shl 30, freeBytes = 48L shl 30)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.requireViewById<View>(com.welrilio.filemgr.R.id.explorer_entry).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FileExplorerActivity::class.java.name, intent.component!!.className)
        val activity = com.welrilio.filemgr.testing.launch<FileExplorerActivity>(intent)
        idle()
        assertEquals(listOf("手机存储"), activity.names())
        assertEquals(listOf("所有文件"), activity.crumbs())
    }

    @Test
    fun storageVolumeCannotBeSelected() {
        val activity = opened()
        // performLongClick returns false because nothing consumed the press. The explorer stays in
        // NORMAL with the operation bar gone.
        assertFalse(activity.row("手机存储").performLongClick())
        idle()
        assertEquals(FileExplorerMode.NORMAL, activity.getOperationState())
        assertEquals(View.GONE, activity.b.operationBar.root.visibility)
    }

    @Test
    fun browseIntoFoldersAndBackThroughBreadcrumbs() {
        File(dir, "inner").mkdirs()
        val activity = start(null)
        activity.row("手机存储").performClick()
        activity.row("work").performClick()
        activity.row("inner").performClick()
        assertEquals(File(dir, "inner").path, activity.currentPath)
        assertEquals(listOf("所有文件", "手机存储", "work", "inner"), activity.crumbs())
        // Crumb 2 is "work", so tapping it goes back to dir, which lists only inner.
        activity.crumb(2).performClick()
        assertEquals(dir.path, activity.currentPath)
        assertEquals(listOf("inner"), activity.names())
        activity.crumb(0).performClick()
        assertEquals(listOf("手机存储"), activity.names())
    }

    @Test
    fun openFileRoutesByType() {
        // A .jpg opens the image viewer activity. An unknown extension shows the can't-open toast
        // instead.
        file("photo.jpg"); file("notes.xyz")
        val activity = start(dir.path)
        activity.row("photo.jpg").performClick()
        assertEquals(ImageViewerDialogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.row("notes.xyz").performClick()
        assertEquals("无法打开", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectionDrivesCounterAndButtons() {
        file("a.txt"); file("b.txt"); File(dir, "sub").mkdirs()
        val activity = start(dir.path)
        // The counter counts over all three entries, folder included.
        activity.select("a.txt")
        assertEquals("1/3", activity.count())
        assertTrue(activity.b.operationBar.shareButton.isEnabled && activity.b.operationBar.deleteButton.isEnabled)
        // Ticking the folder's checkbox adds it to the selection. With a folder selected, share
        // turns off, so share serves files only.
        activity.row("sub").findViewById<CheckBox>(R.id.file_check)!!.performClick()
        idle()
        assertEquals("2/3", activity.count())
        assertFalse(activity.b.operationBar.shareButton.isEnabled)
        // The overlay toggles everything: the first tap selects all (3/3), and the second clears
        // all (0/3), which disables copy and move.
        activity.b.selectOverlay.performClick()
        idle()
        assertEquals("3/3", activity.count())
        activity.b.selectOverlay.performClick()
        idle()
        assertEquals("0/3", activity.count())
        assertFalse(activity.b.operationBar.copyButton.isEnabled || activity.b.operationBar.moveButton.isEnabled)
    }

    @Test
    fun shareSendsSelectedFiles() {
        val a = file("a.txt")
        val activity = start(dir.path)
        activity.select("a.txt")
        // Share wraps an ACTION_SEND_MULTIPLE in a chooser, listing each selected file's file uri,
        // even when only one file is selected.
        activity.b.operationBar.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf(Uri.fromFile(a)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun copyThenPasteNumbersAClash() {
        // The same name exists in both folders. The pasted copy becomes x.txt(1), with the number
        // after the extension, and neither original changes.
        file("src/x.txt", "new"); file("dst/x.txt", "old")
        val activity = start(File(dir, "src").path)
        activity.select("x.txt")
        activity.b.operationBar.copyButton.performClick()
        activity.crumb(2).performClick()
        activity.row("dst").performClick()
        activity.b.pasteBar.pasteButton!!.performClick()
        // The copy runs off the main thread, so the test waits for the new file before reading it.
        await { File(dir, "dst/x.txt(1)").exists() }
        assertEquals("new", File(dir, "dst/x.txt(1)").readText())
        assertEquals("old", File(dir, "dst/x.txt").readText())
        assertTrue(File(dir, "src/x.txt").exists())
        assertEquals(listOf("x.txt", "x.txt(1)"), activity.names())
        // The title bar shows again once paste mode ends.
        assertEquals(View.VISIBLE, activity.b.titleBar.visibility)
    }

    @Test
    fun moveToAnotherFolder() {
        file("src/m.txt"); File(dir, "dst").mkdirs()
        val activity = start(File(dir, "src").path)
        activity.select("m.txt")
        activity.b.operationBar.moveButton.performClick()
        // Pasting into the source folder is refused with a toast. Paste mode stays open, since the
        // test then moves elsewhere and pastes again.
        activity.b.pasteBar.pasteButton!!.performClick()
        assertEquals("不能移动到相同目录", ShadowToast.getTextOfLatestToast())
        activity.crumb(2).performClick()
        activity.row("dst").performClick()
        activity.b.pasteBar.pasteButton!!.performClick()
        // A move counts as done only when the target exists and the source is gone.
        await { File(dir, "dst/m.txt").exists() && !File(dir, "src/m.txt").exists() }
        assertEquals(listOf("m.txt"), activity.names())
    }

    @Test
    fun moveOntoAnExistingNameNumbersIt() {
        file("src/m.txt", "new"); file("dst/m.txt", "old")
        val activity = opened("手机存储", "work", "src")
        activity.select("m.txt")
        activity.b.operationBar.moveButton.performClick()
        activity.crumb(2).performClick()
        activity.row("dst").performClick()
        activity.b.pasteBar.pasteButton!!.performClick()
        // Waits until the latest dialog closes, which here follows the end of the move.
        await { !dialog().isShowing }
        assertEquals("new", File(dir, "dst/m.txt(1)").readText())
        assertEquals("old", File(dir, "dst/m.txt").readText())
        assertFalse(File(dir, "src/m.txt").exists())
        assertEquals(FileExplorerMode.NORMAL, activity.getOperationState())
        assertEquals(listOf("m.txt", "m.txt(1)"), activity.names())
    }

    @Test
    fun pasteOrMoveOfAFileGoneMeanwhileShowsAFailure() {
        File(dir, "dst").mkdirs()
        // Runs the same scenario for copy and then move, each with a freshly written source and a
        // fresh explorer.
        for (button in listOf<(FileExplorerActivity) -> View>({ it.b.operationBar.copyButton }, { it.b.operationBar.moveButton })) {
            val m = file("src/m.txt")
            val activity = opened("手机存储", "work", "src")
            activity.select("m.txt")
            button(activity).performClick()
            m.delete() // removed by another app before the paste
            activity.crumb(2).performClick()
            activity.row("dst").performClick()
            activity.b.pasteBar.pasteButton!!.performClick()
            await { !dialog().isShowing }
            // A source that vanished before the paste must end in the failure toast and NORMAL
            // mode.
            assertEquals("操作失败", ShadowToast.getTextOfLatestToast())
            assertEquals(FileExplorerMode.NORMAL, activity.getOperationState())
        }
    }

    @Test
    fun deleteAfterConfirmation() {
        val a = file("a.txt")
        val activity = start(dir.path)
        activity.select("a.txt")
        activity.b.operationBar.deleteButton.performClick()
        // Delete asks first, and the file survives until the positive button is pressed.
        assertTrue(a.exists())
        confirm()
        await { !a.exists() }
        assertEquals(emptyList<String>(), activity.names())
    }

    @Test
    fun renameKeepsAnExtensionAndRefusesAnInvalidName() {
        file("note.txt")
        val activity = opened("手机存储", "work")
        activity.select("note.txt")
        activity.openMore(R.id.f_rename)
        // The space makes the name invalid, so the rename is refused and the old file is kept.
        confirm("note 2")
        assertEquals("文件名不合法", ShadowToast.getTextOfLatestToast())
        assertTrue(File(dir, "note.txt").exists())
        activity.openMore(R.id.f_rename)
        confirm("note2.txt")
        assertTrue(File(dir, "note2.txt").exists() && !File(dir, "note.txt").exists())
        assertEquals(listOf("note2.txt"), activity.names())
    }

    @Test
    fun detailsDialogShowsTheSelectedFile() {
        file("a.txt", "12345")
        val activity = start(dir.path)
        activity.select("a.txt")
        activity.openMore(R.id.f_info)
        val details = dialog()
        assertEquals("名称：a.txt", details.findViewById<TextView>(R.id.detail_name)!!.text.toString())
        val path = details.findViewById<TextView>(R.id.detail_path)!!
        assertEquals("路径：" + File(dir, "a.txt").path, path.text.toString())
        // The path view must be at least as tall as its laid-out text, so a long path wraps
        // instead of being cut.
        assertTrue(path.height >= path.layout.height) // a long path wraps whole
        // The size text starts with the byte count, which is five for "12345".
        assertTrue(details.findViewById<TextView>(R.id.detail_size)!!.text.startsWith("大小：5"))
        assertTrue(details.findViewById<TextView>(R.id.detail_modify_time)!!.text.startsWith("修改日期："))
    }

    @Test
    fun newFolderRefusesEmptyAndInvalidNames() {
        val activity = start(dir.path)
        activity.openOptions(R.id.new_folder)
        // A blank name is rejected first, and a space inside a name is invalid. Dots are allowed,
        // as v1.0 shows.
        confirm(" ")
        assertEquals("文件夹名称不能为空", ShadowToast.getTextOfLatestToast())
        activity.openOptions(R.id.new_folder)
        confirm("a b")
        assertEquals("文件夹名称不合法", ShadowToast.getTextOfLatestToast())
        activity.openOptions(R.id.new_folder)
        confirm("v1.0")
        assertTrue(File(dir, "v1.0").isDirectory)
        assertEquals(listOf("v1.0"), activity.names())
    }

    @Test
    fun sixSortOrders() {
        // Sizes (a 1, c 2, b 3 bytes) and times (b oldest, a newest) are set so each key orders
        // differently. Ascending, name gives a,b,c, size gives a,c,b and time gives b,c,a.
        file("b.txt", "bbb").setLastModified(1_000_000L)
        file("a.txt", "a").setLastModified(3_000_000L)
        file("c.txt", "cc").setLastModified(2_000_000L)
        val activity = start(dir.path)
        val expected = mapOf(
            R.id.sortByNameDesc to listOf("c.txt", "b.txt", "a.txt"),
            R.id.sortByNameAsc to listOf("a.txt", "b.txt", "c.txt"),
            R.id.sortByTimeAsc to listOf("b.txt", "c.txt", "a.txt"),
            R.id.sortByTimeDesc to listOf("a.txt", "c.txt", "b.txt"),
            R.id.sortBySizeAsc to listOf("a.txt", "c.txt", "b.txt"),
            R.id.sortBySizeDesc to listOf("b.txt", "c.txt", "a.txt"),
        )
        for ((button, order) in expected) {
            activity.openOptions(R.id.sort_files)
            // Each pass reopens the sort dialog from the options popup, and the chosen button
            // reorders the list at once.
            dialog().findViewById<View>(button)!!.performClick()
            idle()
            assertEquals(order, activity.names())
        }
    }

    @Test
    fun sortDialogCancelCloses() {
        val activity = opened("手机存储", "work")
        activity.openOptions(R.id.sort_files)
        val sort = dialog()
        sort.findViewById<View>(R.id.buttonCancel)!!.performClick()
        idle()
        assertFalse(sort.isShowing)
    }

    @Test
    fun flvGetsTheVideoIconAndWavTheAudioIcon() {
        file("a.flv"); file("b.wav")
        val activity = opened("手机存储", "work")
        // createdFromResId is the drawable resource the icon was loaded from.
        fun icon(name: String) = shadowOf(activity.row(name).findViewById<ImageView>(R.id.file_type_icon)!!.drawable).createdFromResId
        assertEquals(R.drawable.explorer_ic_video, icon("a.flv"))
        assertEquals(R.drawable.explorer_ic_audio, icon("b.wav"))
    }

    @Test
    fun showAndHideHiddenFiles() {
        file(".hidden"); file("shown.txt")
        val activity = start(dir.path)
        assertEquals(listOf(".hidden", "shown.txt"), activity.names())
        // Hidden files show at first, and this option toggles them off and then back on.
        activity.openOptions(R.id.hidden_files)
        assertEquals(listOf("shown.txt"), activity.names())
        activity.openOptions(R.id.hidden_files)
        assertEquals(listOf(".hidden", "shown.txt"), activity.names())
    }

    @Test
    fun cancelPasteReturnsToSelection() {
        file("a.txt")
        val activity = start(dir.path)
        activity.select("a.txt")
        activity.b.operationBar.copyButton.performClick()
        // Copy swaps the operation bar for the paste bar. Cancel swaps them back and keeps the
        // selection at 1/1.
        assertEquals(View.VISIBLE, activity.b.pasteBar.root.visibility)
        assertEquals(View.GONE, activity.b.operationBar.root.visibility)
        activity.b.pasteBar.cancelButton!!.performClick()
        assertEquals(View.GONE, activity.b.pasteBar.root.visibility)
        assertEquals(View.VISIBLE, activity.b.operationBar.root.visibility)
        assertEquals("1/1", activity.count())
    }

    @Test
    fun backIsSwallowedOutsideNormal() {
        file("a.txt")
        val selecting = start(dir.path)
        selecting.select("a.txt")
        // In selection mode back is consumed and the activity stays. In NORMAL mode back finishes
        // it.
        selecting.onBackPressed()
        assertFalse(selecting.isFinishing)
        val normal = start(dir.path)
        normal.onBackPressed()
        assertTrue(normal.isFinishing)
    }
}
