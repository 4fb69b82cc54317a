/*
 * Plays an audio Uri through a bound AudioPlayerService and mirrors its state on screen. onCreate
 * starts loading the folder's sibling audio into SiblingsViewModel on the IO dispatcher and binds
 * the service. Once connected, the activity becomes the service's listener and receives
 * onStateChanged and onQueueChanged calls. updateState redraws text and icons, and on a new track
 * it reloads artwork and waveform, while a 500 ms ticker refreshes position and seek bars between
 * onResume and onPause.
 */
package com.welrilio.filemgr.aplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.AudioActionHandler
import app.audio.AudioPlaybackInfo
import app.audio.AudioPlayerView
import app.audio.FunctionObserver
import app.audio.PlaybackStatus
import app.audio.PlayerState
import app.audio.SiblingAudioLoader
import app.audio.SiblingsViewModel
import app.audio.WaveformSetupCoroutine
import app.audio.util.PlayerUiBinder
import app.binding.WaveformPlayerBinding
import app.filemgr.media.AppUtils
import base.BaseActivity
import com.google.android.material.slider.Slider
import com.masoudss.lib.WaveformSeekBar
import com.welrilio.filemgr.R
import common.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * The dialog-style audio player that MediaFileInfo.openFile starts for an audio file: it queues
 * the audio files of the file's folder, starts the playback service on the file and shows the
 * service's track, progress and settings.
 */
class AudioPlayerDialogActivity : BaseActivity(R.layout.audio_player_dialog_activity), AudioPlayerView {

    /**
     * Set only after the intent has a Uri; onDestroy relies on that to know whether the service
     * was bound.
     */
    lateinit var viewModel: SiblingsViewModel

    /** The wait dialog shown until the folder's audio files are listed. */
    @JvmField
    var loadingDialog: AlertDialog? = null

    private val log: Logger = LoggerFactory.getLogger("AudioPlayerDialogActivity")
    private val playerState = PlayerState()
    /**
     * A weak reference to the connected service, set on connect and cleared on disconnect; the
     * service property casts its target.
     */
    private var hostRef: WeakReference<*>? = null
    private var prepared = false
    /**
     * The Uri of the track on screen; a different Uri in a new state means the track changed.
     */
    private var shownUri: Uri? = null
    private val handler = Handler(Looper.getMainLooper())

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val service = (binder as AudioPlayerService.LocalBinder).service
            hostRef = WeakReference(service)
            // Registering first and then replaying the current state fills the screen at once,
            // instead of waiting for the next change.
            service.listener = this@AudioPlayerDialogActivity
            service.playbackState?.let { onStateChanged(it) }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            hostRef = null
        }
    }

    /** Moves the position and the seek bars on while the screen shows. */
    private val ticker = object : Runnable {
        override fun run() {
            showProgress()
            // Re-posts itself every 500 ms until onPause removes it.
            handler.postDelayed(this, 500L)
        }
    }

    private val views: WaveformPlayerBinding
        get() = requireBinding() as WaveformPlayerBinding

    private val service: AudioPlayerService?
        get() = hostRef?.get() as AudioPlayerService?

    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity's onCreate sets the layout and runs initViews before the Uri check below,
        // so the buttons are wired even if the activity finishes at once.
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            // Without data, nothing is loaded or bound.
            finish()
            return
        }
        viewModel = ViewModelProvider(this)[SiblingsViewModel::class.java]
        viewModel.siblings.observe(this, FunctionObserver(0, AudioActionHandler(0, this, uri)))
        // A view model kept across a configuration change still holds its list, so the loading
        // happens only once.
        if (viewModel.siblings.value == null) {
            // null shows the wait dialog until the loader posts the folder's audio files
            viewModel.siblings.value = null
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(Dispatchers.IO, block = SiblingAudioLoader(viewModel, uri, null) as suspend CoroutineScope.() -> Unit)
        }
        // BIND_AUTO_CREATE creates the service if needed. The connection callbacks arrive later on
        // the main thread, and until then service is null.
        bindService(Intent(this, AudioPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun initViews() {
        // Every control goes through service?., so taps before the connection do nothing.
        views.playImage.setOnClickListener { service?.playPause() }
        views.previousImage.setOnClickListener { service?.previous() }
        views.nextImage.setOnClickListener { service?.next() }
        views.shuffleImage.setOnClickListener { service?.toggleShuffle() }
        views.repeatImage.setOnClickListener { service?.toggleRepeat() }
        views.waveformSeekBar.setOnProgressChanged { bar, progress, fromUser ->
            val duration = service?.playbackState?.info?.duration ?: 0L
            // Only user drags seek, so the ticker's own updates cause no feedback. Progress maps
            // to time in proportion: with a duration of 200000 ms, progress 50 of 100 seeks to
            // 100000 ms.
            if (fromUser && duration > 0) service?.seekTo((duration * progress / bar.maxProgress).toLong())
        }
        // The slider's value is in milliseconds and is passed to seekTo as it stands.
        views.progressSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) service?.seekTo(value.toLong())
        }
        resetPlayer()
    }

    override fun onResume() {
        super.onResume()
        handler.post(ticker)
    }

    override fun onPause() {
        handler.removeCallbacks(ticker)
        super.onPause()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        // The listener is cleared only while it is still this activity, so another screen's
        // registration stays in place.
        service?.let { if (it.listener === this) it.listener = null }
        if (this::viewModel.isInitialized) unbindService(connection)
        super.onDestroy()
    }

    override fun onStateChanged(state: PlaybackStatus) {
        // After resetPlayer, shownUri is null, so the first state always counts as a new track.
        updateState(state, state.info.audioModel.uri != shownUri)
    }

    override fun onQueueChanged() {
        // A queue change redraws without reloading artwork or waveform.
        service?.playbackState?.let { updateState(it, false) }
    }

    /** Shows the state; resetSeekBar (a new track) also reads the track's waveform. */
    override fun updateState(state: PlaybackStatus, resetSeekBar: Boolean) {
        val info = state.info
        // titleView and the other views used here are the getter overrides below, which read the
        // binding.
        titleView.text = info.title
        artistView.text = info.artistName
        errorView.visibility = if (state.failed) View.VISIBLE else View.GONE
        playButton.setImageResource(if (info.isPlaying) R.drawable.audio_ic_pause else R.drawable.audio_ic_play)
        // The shuffle and repeat icons come from stored preferences, not from the state. Shuffle
        // defaults to off and repeat to REPEAT_ALL, and any unknown repeat value shows the
        // repeat-all icon.
        val prefs = AppUtils.getPreferences(this)
        shuffleButton.setImageResource(
            if (prefs.getBoolean(AudioPlayerService.PREF_SHUFFLE, false)) R.drawable.audio_ic_shuffle_on else R.drawable.audio_ic_shuffle_off
        )
        repeatButton.setImageResource(
            when (prefs.getInt(AudioPlayerService.PREF_REPEAT_MODE, AudioPlayerService.REPEAT_ALL)) {
                AudioPlayerService.REPEAT_OFF -> R.drawable.audio_ic_repeat_off
                AudioPlayerService.REPEAT_ONE -> R.drawable.audio_ic_repeat_one
                else -> R.drawable.audio_ic_repeat_all
            }
        )
        durationView.text = formatTime(info.duration)
        if (resetSeekBar) {
            shownUri = info.audioModel.uri
            // each track reads its own waveform
            setPrepared(false)
            setArtwork(info.audioModel.uri)
            val file = FileUtils.resolveFile(this, info.audioModel.uri)
            // The plain seek bars are used when the seek bar is forced, the Uri maps to no file,
            // or playback failed; otherwise the waveform is read from the file.
            if (playerState.forceSeekBar || file == null || state.failed) {
                PlayerUiBinder.updateSeekBars(this, info, true)
            } else {
                // Dims the waveform to 0.4 alpha while the coroutine runs; launched without a
                // dispatcher, the coroutine starts on the main thread.
                setLoading(true)
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launch(block = WaveformSetupCoroutine(this, info, this, file, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        showProgress()
    }

    private fun showProgress() {
        // Returns early before the service connects, or before it has a track.
        val service = service ?: return
        val info = service.playbackState?.info ?: return
        val position = service.getPosition()
        positionView.text = formatTime(position)
        if (info.duration > 0) {
            // maxProgress 100, position 30000 ms and duration 120000 ms give progress 25. A zero
            // duration skips both bars.
            waveformSeekBar.progress = waveformSeekBar.maxProgress * position / info.duration
            // A Material Slider throws when set beyond valueTo, so positions past it leave the
            // slider where it is.
            if (position <= slider.valueTo) slider.value = position.toFloat()
        }
    }

    private fun formatTime(ms: Long): String {
        // Negatives clamp to 0 and milliseconds truncate: 125400 ms gives "02:05", and 6000 s
        // gives "100:00".
        val seconds = maxOf(ms, 0L) / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun resetPlayer() {
        titleView.text = ""
        artistView.text = ""
        positionView.text = formatTime(0)
        durationView.text = formatTime(0)
        errorView.visibility = View.GONE
        playButton.setImageResource(R.drawable.audio_ic_play)
        shownUri = null
        PlayerUiBinder.updateSeekBars(this, AudioPlaybackInfo.empty, true)
    }

    override fun setArtwork(file: Uri) {
        // The retriever is released in finally, whether reading succeeds or fails.
        val retriever = MediaMetadataRetriever()
        val art = try {
            retriever.setDataSource(this, file)
            // No embedded picture, an undecodable one, or any exception leaves art null and shows
            // the placeholder.
            retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
        if (art != null) coverView.setImageBitmap(art) else coverView.setImageResource(R.drawable.audio_album_placeholder)
    }

    override fun setLoading(loading: Boolean) {
        waveformSeekBar.alpha = if (loading) 0.4f else 1f
    }

    override fun isPlaying(): Boolean = service?.isPlaying() ?: false

    override fun getHostRef(): WeakReference<*>? = hostRef

    /**
     * Whatever is stored must be an AudioPlayerService or null, since the service property casts
     * it.
     */
    override fun setHostRef(ref: WeakReference<*>?) {
        hostRef = ref
    }

    override fun setPrepared(value: Boolean) {
        prepared = value
    }

    override fun isPrepared(): Boolean = prepared

    override fun getLogger(): Logger = log

    override fun getPlayerState(): PlayerState = playerState

    /**
     * This layout has no favorite button or circular seek bar, so both getters return null.
     */
    override fun getFavoriteButton(): ImageView? = null

    override fun getCoverView(): ImageView = views.albumImage

    override fun getCircularSeekBar(): CircularSeekBar? = null

    override fun getSlider(): Slider = views.progressSlider

    override fun getWaveformSeekBar(): WaveformSeekBar = views.waveformSeekBar

    override fun getTitleView(): TextView = views.titleText

    override fun getArtistView(): TextView = views.infoText

    override fun getPositionView(): TextView = views.startText

    override fun getDurationView(): TextView = views.endText

    override fun getErrorView(): TextView = views.timeText

    override fun getPrevButton(): ImageView = views.previousImage

    override fun getPlayButton(): ImageView = views.playImage

    override fun getNextButton(): ImageView = views.nextImage

    override fun getShuffleButton(): ImageView = views.shuffleImage

    override fun getRepeatButton(): ImageView = views.repeatImage

    override fun getParentView(): View = views.root
}
