/*
 * Runs the audio list page on top of MediaListFragment. observeFiles feeds two view model streams
 * into two GroupingListener instances, and updateGrouping copies mSecondaryGroups or
 * mPrimaryGroups, chosen by the saved group-by preference, into fileStorageSummaryAndMediaFileInfo
 * before setupList redraws the list. The binding lives from onCreateView to onDestroyView, and the
 * service binding lives from onStart to onStop. Selection mode shows and hides the play-next
 * button.
 */
package app.filelist

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioActionHandler
import app.audio.AudioTaskDefaults
import app.audio.NoProgressCallback
import app.audio.FunctionObserver
import app.binding.ListFragmentBinding
import main.FileManagerActivity
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.AppUtils
import app.listeners.ClickDispatcher
import callbacks.ActionCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.R
import com.welrilio.filemgr.aplayer.AudioPlayerService
import com.welrilio.filemgr.pages.ui.files.FilesViewModel

/**
 * The audio page (mediaType 256). It lists the audio files, or, grouped by playlist (group by
 * 8), the audio files of the playlists; GroupingListener keeps both and picks one. While shown it
 * stays bound to the playback service, whose queue "play next" edits.
 */
class AudioListFragment : MediaListFragment() {
    /**
     * lateinit, so getFileSummary checks isInitialized and returns null before the first grouping
     * arrives instead of throwing.
     */
    lateinit var fileStorageSummaryAndMediaFileInfo: Pair<*, *>
    /**
     * Neither group field is assigned in this class. updateGrouping reads mSecondaryGroups when
     * the grouping is by playlist and mPrimaryGroups otherwise, and returns early while the chosen
     * one is null.
     */
    @JvmField var mPrimaryGroups: Pair<*, *>? = null
    @JvmField var mSecondaryGroups: Pair<*, *>? = null
    /**
     * Created on the first getPreloader call and kept for the fragment's whole life, not just the
     * view's.
     */
    private var preloader: MediaPreloader? = null
    /**
     * Built on first access by the ActionCallback(5, this) lambda.
     */
    private val viewModel: Lazy<FilesViewModel> = lazy(ActionCallback(5, this) as () -> FilesViewModel)
    var binding: ListFragmentBinding? = null

    /** Keeps the playback service while bound. */
    class AudioServiceConnection : ServiceConnection {
        /**
         * Null until onServiceConnected runs and again after a disconnect, so code using the
         * service has to check it first.
         */
        var binder: AudioPlayerService? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // With as?, a binder of another type leaves binder null instead of throwing.
            binder = (service as? AudioPlayerService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    /**
     * One connection per fragment, reused by every bindService and unbindService pair.
     */
    val audioPlaybackServiceConnection = AudioServiceConnection()

    val itemAdapter: AbstractMediaFilesAdapter?
        get() = mediaAdapter

    override val mediaType: Int
        get() = 256

    override fun getFileSummary(): Pair<*, *>? =
        if (this::fileStorageSummaryAndMediaFileInfo.isInitialized) fileStorageSummaryAndMediaFileInfo else null

    override fun onSortOrderChanged(sortOrder: Int) {
    }

    override fun onMediaFileSelected(mediaFileInfo: MediaFileInfo) {
    }

    override fun getPreloader(): MediaPreloader {
        if (preloader == null) {
            preloader = MediaPreloader(requireContext(), R.drawable.ic_audio_file)
        }
        return preloader!!
    }

    /**
     * Throws between onDestroyView and the next onCreateView, because binding is null then.
     */
    override fun getListView(): RecyclerView = binding!!.recyclerView

    fun getSharedViewModel(): FilesViewModel = viewModel.value

    override fun observeFiles() {
        val prefs = AppUtils.getPreferences(requireContext())
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // The last GroupingListener argument tells the streams apart: 0 for audio, 1 for
        // playlists.
        viewModel.value.audio().observe(viewLifecycleOwner, FunctionObserver(1, GroupingListener(this, prefs, 0)))
        viewModel.value.playlists().observe(viewLifecycleOwner, FunctionObserver(1, GroupingListener(this, prefs, 1)))
    }

    /** Lists the playlists' files when grouped by playlist, else all audio files. */
    fun updateGrouping() {
        // With no saved value the default 4 is used, which picks the primary groups; only a saved
        // 8 picks mSecondaryGroups.
        val grouping = AppUtils.getPreferences(requireContext()).getInt("256_media_list_group_by", 4)
        val groups = (if (grouping == 8) mSecondaryGroups else mPrimaryGroups) ?: return
        fileStorageSummaryAndMediaFileInfo = groups
        setupList()
    }

    /** Plays the listed files shuffled, starting on one of them. */
    fun shufflePlay() {
        val adapter = mediaAdapter ?: return
        // randomOrNull gives null for an empty list, and a file without a content uri also stops
        // here, so in both cases no task starts.
        val uri = (adapter.files.randomOrNull() as MediaFileInfo?)?.getContentUri(requireContext()) ?: return
        // The random file's uri goes to AudioActionHandler. The task runs in the view's lifecycle
        // scope, so it is cancelled when the view is destroyed.
        AppUtils.launchTask(viewLifecycleOwner.lifecycleScope, AudioTaskDefaults(), MediaUriCollector(adapter, null),
            AudioActionHandler(uri, requireContext(), 6), NoProgressCallback(4))
    }

    /**
     * The !! makes this throw when no view exists or the layout has no fab_play_next.
     */
    private fun playNextButton() = binding!!.rootLayout.findViewById<View>(R.id.fab_play_next)!!

    override fun onToggleOn() {
        super.onToggleOn()
        playNextButton().visibility = View.VISIBLE
    }

    override fun onToggleOff() {
        super.onToggleOff()
        playNextButton().visibility = View.GONE
    }

    /** Ends the action on the checked files. */
    fun onActionDone() {
        exitSelectionMode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // binding has to be assigned before playNextButton and observeFiles run, because both read
        // it.
        binding = ListFragmentBinding.inflate(inflater, container)
        (requireActivity() as FileManagerActivity).updateTitle(resources.getString(R.string.file_category_audio))
        // "play next" shows with the checked files' actions
        playNextButton().setOnClickListener(ClickDispatcher(11, this))
        observeFiles()
        return binding!!.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not running. Binding here and unbinding in
        // onStop keep the two calls paired across every start and stop.
        requireContext().bindService(Intent(requireContext(), AudioPlayerService::class.java), audioPlaybackServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // Unbinds before super.onStop, the reverse of the bind after super.onStart.
        requireContext().unbindService(audioPlaybackServiceConnection)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getListView, getFloatingButtons and playNextButton throw until a new view is
        // created.
        binding = null
    }

    override fun getFloatingButtons(): ArrayList<FloatingActionButton> {
        // The list always holds the menu button first and then the three action buttons.
        val includedBinding = binding!!.includedBinding
        return arrayListOf(
            includedBinding.menuFab,
            includedBinding.firstActionFab,
            includedBinding.secondActionFab,
            includedBinding.thirdActionFab
        )
    }
}
