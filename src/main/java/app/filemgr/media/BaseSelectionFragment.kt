/*
 * Keeps a page's selection mode and the host activity in step. enterSelectionMode and
 * exitSelectionMode change a private flag, the back callback and the host's selection bar
 * together. They also swap rootView between the bar the host returns and the fragment's own view.
 * Subclasses supply the adapter and the four floating buttons; the base wires the buttons once the
 * view exists and acts on the adapter's checked rows. Deleting runs on the IO dispatcher and, once
 * every file is processed, hands the files that are gone to PlaylistDialogAction. Sharing resolves
 * the files to URIs first, then builds the chooser.
 */
package app.filemgr.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.filelist.MediaFileInfo
import app.filelist.shareIntentsFlow
import main.FileManagerActivity
import app.listeners.ClickDispatcher
import app.media.MediaFilesKt
import app.filelist.DeleteFilesFlow
import app.filelist.Playlist
import app.share.ShareChooserInfo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Base of the pages that list files with a selection: the home page and the category pages.
 * Selecting rows (the adapter's selection callback) enters selection mode: the host's selection
 * bar shows and back leaves the mode. The floating buttons act on the checked files: the first
 * opens and closes the others, which delete, share and put the files into a playlist.
 */
abstract class BaseSelectionFragment : BaseFragment() {
    /** The view that holds the selection count label. */
    @JvmField
    var rootView: View? = null

    /**
     * Set true by SelectionCountUpdater when exactly one row is checked, before it calls
     * updateSelectionMenu.
     */
    @JvmField
    var isSingleSelection = false

    /** Whether the floating buttons are open. */
    var toggled = false

    /**
     * Makes enterSelectionMode run once per selection, so repeated counts neither re-enable the
     * callback nor call the host again.
     */
    private var selecting = false

    /**
     * The default is 0; onToggleOn shows the playlist button only when a subclass returns 256.
     */
    open val mediaType: Int
        get() = 0

    val selectionState = SelectionState()

    /**
     * Starts disabled and is on only while selecting, so back works as usual outside selection
     * mode. With an adapter, back only unchecks all rows; without one it exits directly.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val adapter = getAdapter()
            if (adapter != null) adapter.uncheckAll() else exitSelectionMode()
        }
    }

    /**
     * The default null makes back exit directly and leaves checkedFiles empty.
     */
    open fun getAdapter(): AbstractMediaFilesAdapter? = null

    /** The menu button first, then the delete, share and playlist buttons. */
    open fun getFloatingButtons(): ArrayList<FloatingActionButton> = ArrayList()

    open fun onReset() {}

    open fun onListChanged(list: List<*>) {}

    open fun hideLoadingView() {}

    open fun onPageStart() {}

    open fun hideView() {}

    open fun updateSelectionMenu() {}

    open fun updateSelectionCount(count: Int) {}

    /**
     * Subclasses override this two-argument form; the framework's three-argument one forwards to
     * it and yields null unless a subclass overrides it.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView starts as the fragment's own view, so the title lookup works before any
        // selection.
        rootView = view
        // Tied to the view's lifecycle, so the callback is removed with each destroyed view and
        // added again for each new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        val buttons = getFloatingButtons()
        buttons.forEach { it.visibility = View.GONE }
        // Clicks are wired only when there are exactly four buttons, in the documented order; any
        // other count leaves every button without a listener.
        if (buttons.size == 4) {
            // The menu button's clicks go through the same ClickDispatcher call that
            // exitSelectionMode makes when the buttons are open.
            buttons[0].setOnClickListener(ClickDispatcher(14, this))
            buttons[1].setOnClickListener { confirmDelete() }
            buttons[2].setOnClickListener { share() }
            buttons[3].setOnClickListener { choosePlaylist() }
        }
    }

    fun enterSelectionMode() {
        if (selecting) return
        selecting = true
        backCallback.isEnabled = true
        // A host other than FileManagerActivity still gets the flag and the back callback, but no
        // selection bar, and rootView stays the fragment's view.
        val host = activity as? FileManagerActivity
        // The lambda makes the bar's own back control act as the back key, which reaches
        // backCallback while it is enabled. A null return from the host leaves rootView unchanged.
        host?.setSelectionMode(true, true) { requireActivity().onBackPressedDispatcher.onBackPressed() }
            ?.let { rootView = it }
    }

    /**
     * Unlike entering, exiting has no guard, so each call repeats the whole teardown.
     */
    fun exitSelectionMode() {
        selecting = false
        backCallback.isEnabled = false
        // When the action buttons are open, a click with a null view is sent through the menu
        // button's dispatcher.
        if (toggled) ClickDispatcher(14, this).onClick(null)
        // The buttons are hidden only while the fragment still has a view.
        if (view != null) getFloatingButtons().forEach { it.visibility = View.GONE }
        (activity as? FileManagerActivity)?.setSelectionMode(false, false, null)
        // Goes back to the fragment's own view, or to null once the view is gone.
        rootView = view
    }

    /** Shows the menu button of the floating buttons. */
    fun showSelectionToolbar() {
        getFloatingButtons().firstOrNull()?.visibility = View.VISIBLE
    }

    /** Opens the action buttons; the playlist one only on the audio page. */
    open fun onToggleOn() {
        // After the menu button is dropped, index 0 is delete, 1 is share and 2 is playlist. With
        // mediaType 256 all three show; on other pages only delete and share show.
        getFloatingButtons().drop(1).forEachIndexed { i, button ->
            if (i < 2 || mediaType == 256) button.visibility = View.VISIBLE
        }
    }

    open fun onToggleOff() {
        // Hides all three action buttons on every page; the menu button stays as it is.
        getFloatingButtons().drop(1).forEach { it.visibility = View.GONE }
    }

    /**
     * Drops removed files from the shared lists that the pages and home read (the page's own data
     * among them); the adapter's rows are already gone, the counts follow on refresh.
     */
    open fun removeItems(items: ArrayList<*>) {
        // Each item must be a MediaFileInfo or the cast throws; files are matched by path alone.
        val paths = items.map { (it as MediaFileInfo).path }
        val viewModel = FilesViewLambda(this, 1).invoke() as FilesViewModel
        with(viewModel) {
            // A summary with no value yet, a value that is not a Pair, or a second element that is
            // not a mutable list is passed over.
            listOf(mediaStats, audioSummary, imageSummary, videoSummary, documentSummary, txtSummary, wordSummary,
                excelSummary, pdfSummary, apkSummary, downloadSummary, zipSummary)
        }.forEach { summary ->
            ((summary?.value as? Pair<*, *>)?.second as? MutableList<*>)?.removeAll { (it as MediaFileInfo).path in paths }
        }
    }

    open fun onItemsRemoved(items: ArrayList<*>) {
        exitSelectionMode()
    }

    /**
     * Rows without a media file, such as headers, are dropped; with no adapter the list is empty.
     */
    private fun checkedFiles(): ArrayList<MediaFileInfo> =
        ArrayList(getAdapter()?.checkedItems.orEmpty().mapNotNull { it.mediaFile })

    private fun confirmDelete() {
        // The files are fixed when the dialog opens, so checks changed later do not alter what the
        // confirm button deletes.
        val files = checkedFiles()
        AlertDialog.Builder(requireContext())
            .setTitle("删除文件")
            .setMessage("确定删除选中的${files.size}个文件？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> delete(files) }
            .show()
    }

    private fun delete(files: ArrayList<MediaFileInfo>) {
        val flow = DeleteFilesFlow(files)
        // The observer runs for each emitted pair of deleted and processed counts. Only the pair
        // whose processed count equals the number of selected files finishes the job.
        liveData(Dispatchers.IO) { flow.delete(this) }.observe(viewLifecycleOwner) { (deleted, processed) ->
            if (processed == files.size) {
                // Files that still exist are left out. For example, with 5 selected and 4 gone,
                // only those four are passed on.
                val gone = ArrayList(files.filter { !java.io.File(it.path).exists() })
                AppUtils.showToast(requireContext(), "已删除${deleted}个文件")
                PlaylistDialogAction(this, gone, 3).invoke()
            }
        }
    }

    private fun share() {
        val viewModel = FilesViewLambda(this, 1).invoke() as FilesViewModel
        // ResolveUrisCoroutine turns the checked files into URIs. The callback that gets them
        // builds the share intents on the IO dispatcher and shows only a ShareChooserInfo result,
        // ignoring any other value.
        AppUtils.launchTask(viewLifecycleOwner.lifecycleScope, {}, ResolveUrisCoroutine(checkedFiles(), requireContext(), null), { uris: Any? ->
            @Suppress("UNCHECKED_CAST")
            liveData(Dispatchers.IO) { shareIntentsFlow(ArrayList(uris as Collection<android.net.Uri>), viewModel) }
                .observe(viewLifecycleOwner) { (it as? ShareChooserInfo)?.show(requireActivity()) }
        }, {})
    }

    /** Puts the checked audio files into a playlist, a new one, or takes them out of theirs. */
    private fun choosePlaylist() {
        val files = checkedFiles()
        @Suppress("UNCHECKED_CAST")
        val playlists = MediaFilesKt.getPlaylists(requireContext()) as ArrayList<Playlist>
        // The two extra choices follow the playlists, so which minus the playlist count is 0 for a
        // new list, 1 for removal and negative for an existing playlist. With 3 playlists, which 4
        // gives 1 and which 2 picks playlists[2].
        val names = playlists.map { it.name } + listOf("新建播放列表", "从播放列表移除")
        AlertDialog.Builder(requireContext())
            .setTitle("播放列表")
            .setItems(names.toTypedArray()) { _, which ->
                when (which - playlists.size) {
                    0 -> PlaylistDialogAction(this, files, 0).invoke()
                    1 -> PlaylistDialogAction(this, files, 1).invoke()
                    else -> PlaylistActionLambda(this, files, 3).invoke(playlists[which])
                }
            }
            .show()
    }
}
