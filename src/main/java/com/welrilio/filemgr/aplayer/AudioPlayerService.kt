/*
 * Runs audio playback as a service that is both started and bound. onStartCommand turns launcher
 * and notification intents into calls such as startQueue, playPause or move, and bound screens
 * call the same public methods through LocalBinder. Every change ends in play or publish, which
 * refresh playbackState, ask PlaybackNotifier for an update and tell listener. The MediaPlayer is
 * created on the first play and released by cancel or onDestroy, and prepared guards every call
 * that needs a loaded track. Shuffle and repeat mode live in the shared preferences, so move
 * rereads them on each change and they outlast the service.
 */
package com.welrilio.filemgr.aplayer

import android.app.Service
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationManagerCompat
import app.audio.AudioPlaybackInfo
import app.audio.AudioPlayerView
import app.audio.LocalAudioModel
import app.audio.PlaybackStatus
import app.filemgr.media.AppLogs
import app.filemgr.media.AppUtils
import app.tasks.PlaybackNotifier
import common.FileUtils
import kotlin.random.Random

/**
 * Plays a queue of audio uris (file paths or content uris) and posts the playing notification,
 * whose actions come back here as intents; the player screens bind to it and listen.
 */
class AudioPlayerService : Service(), MediaPlayer.OnCompletionListener {

    /** The track that plays or was played last. */
    var currentUri: Uri? = null

    /** The tracks in play order; "play next" replaces it. */
    var queue: MutableList<Uri?>? = null

    /** The player screen that shows this service, told of every change. */
    var listener: AudioPlayerView? = null

    /**
     * Rebuilt by every play with !prepared as its second argument, so that flag is true exactly
     * when the track failed to load; publish refreshes its info, and cancel sets it to null.
     */
    @JvmField
    var playbackState: PlaybackStatus? = null

    /**
     * Created in onCreate and released in onDestroy; no other code in this class uses it.
     */
    @JvmField
    var mediaSession: MediaSessionCompat? = null

    /**
     * Created on the first play and reused, after a reset, for every later track; cancel and
     * onDestroy set it to null, so the next play builds a new one.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only between a successful prepare and the next reset or cancel; position, duration,
     * seeking and pausing all check it before touching the player.
     */
    private var prepared = false
    private val notifier = PlaybackNotifier()
    private val binder = LocalBinder()

    /**
     * Every bound client gets this binder and reads service to call this instance directly, which
     * works only for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        val service: AudioPlayerService
            get() = this@AudioPlayerService
    }

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, "AudioPlayerService")
        // The notifier needs its owner and its NotificationManagerCompat before createChannel
        // runs, so these assignments come first.
        notifier.owner = this
        notifier.delegate = NotificationManagerCompat.from(this)
        notifier.createChannel()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The uri is read up front because both the shuffle action and the default branch need it.
        val uri = intent?.data
        when (intent?.action) {
            ACTION_PLAY_PAUSE -> playPause()
            ACTION_PREVIOUS -> previous()
            ACTION_NEXT -> next()
            ACTION_REPEAT -> toggleRepeat()
            ACTION_CANCEL -> cancel()
            // with a uri the launcher asks to play a list shuffled, without one the notification
            // toggles shuffling
            ACTION_SHUFFLE -> if (uri != null) startQueue(uri, true) else toggleShuffle()
            else -> if (uri != null) startQueue(uri, false)
        }
        // The system does not recreate the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY
    }

    /**
     * False while no track is ready, without asking the player in that case.
     */
    fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    /** The playback position in ms, 0 before a track is ready. */
    fun getPosition(): Long = if (prepared) mediaPlayer!!.currentPosition.toLong() else 0L

    private fun startQueue(uri: Uri, shuffle: Boolean) {
        // The launcher's list is copied, so refilling playQueue later leaves the running queue
        // alone; an empty playQueue gives a queue of just uri.
        queue = if (playQueue.isEmpty()) mutableListOf(uri) else ArrayList<Uri?>(playQueue)
        // Shuffle is only ever switched on here, so a plain start keeps whatever shuffle state was
        // saved.
        if (shuffle) AppUtils.getPreferences(this).edit().putBoolean(PREF_SHUFFLE, true).apply()
        listener?.onQueueChanged()
        play(uri)
    }

    /** Plays uri from its start. */
    fun play(uri: Uri) {
        // The player is created once and reports completion to this service, so onCompletion
        // drives move.
        val player = mediaPlayer ?: MediaPlayer().also {
            it.setOnCompletionListener(this)
            mediaPlayer = it
        }
        currentUri = uri
        // Cleared before reset, so a failing setDataSource or prepare leaves it false and the
        // position and duration reads fall back to 0 and -1.
        prepared = false
        player.reset()
        try {
            player.setDataSource(this, uri)
            // prepare is synchronous and blocks the calling thread until the track is loaded.
            player.prepare()
            prepared = true
            player.start()
        } catch (e: Exception) {
            // A failure is only logged: currentUri stays on the broken track, the state is still
            // published, and playPause later retries it through play.
            AppLogs.logger.warn("cannot play $uri", e)
        }
        // readInfo runs after the prepare attempt because it reads the duration only when the
        // track is prepared.
        playbackState = PlaybackStatus(readInfo(uri), !prepared)
        publish()
    }

    /**
     * The title falls back from the metadata tag to the file name without extension, then to the
     * uri's last segment; for example /music/song.mp3 without a title tag shows song. Artist and
     * album stay empty without tags.
     */
    private fun readInfo(uri: Uri): AudioPlaybackInfo {
        val file = FileUtils.resolveFile(this, uri)
        var title = file?.nameWithoutExtension ?: uri.lastPathSegment.orEmpty()
        var artist = ""
        var album = ""
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(this, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)?.let { title = it }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)?.let { artist = it }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)?.let { album = it }
        } catch (e: Exception) {
            AppLogs.logger.warn("no metadata for $uri", e)
        } finally {
            // Released in finally, so the retriever is freed even when the uri cannot be read.
            retriever.release()
        }
        val duration = if (prepared) mediaPlayer!!.duration.toLong() else -1L
        // getType can return null, for example for plain file paths, and orEmpty keeps the type
        // non-null.
        val model = LocalAudioModel(-1L, uri, contentResolver.getType(uri).orEmpty())
        return AudioPlaybackInfo(model, title, -1, -1, duration, file?.path.orEmpty(), file?.lastModified() ?: -1L,
            -1L, album, -1L, artist, null, 0L, false)
    }

    /** Brings the state up to date and tells the notification and the listener. */
    private fun publish() {
        // Copies isPlaying and the position into the info on every publish, so observers see a
        // snapshot taken at this call.
        playbackState?.info?.let {
            it.isPlaying = isPlaying()
            it.currentPosition = getPosition()
        }
        notifier.requestUpdate(0)
        playbackState?.let { listener?.onStateChanged(it) }
    }

    fun playPause() {
        val player = mediaPlayer
        // Without a loaded player it plays currentUri again from its start; this retries a track
        // that failed or restarts after cancel, and does nothing if no track was ever played.
        if (!prepared || player == null) {
            currentUri?.let { play(it) }
            return
        }
        if (player.isPlaying) player.pause() else player.start()
        publish()
    }

    /**
     * Called directly, next and previous ignore "repeat one" and "repeat off", because move checks
     * those modes only for completed tracks.
     */
    fun next() = move(1, false)

    fun previous() = move(-1, false)

    fun seekTo(position: Long) {
        if (!prepared) return
        // The position is in ms and is narrowed to Int for MediaPlayer.seekTo.
        mediaPlayer!!.seekTo(position.toInt())
        publish()
    }

    override fun onCompletion(mp: MediaPlayer) = move(1, true)

    /**
     * Moves step tracks on, or to a random other track when shuffling. At a track's end "repeat
     * one" plays it again, and at the queue's end "repeat off" stops; else the queue wraps around.
     */
    private fun move(step: Int, completed: Boolean) {
        val tracks = queue
        if (tracks.isNullOrEmpty()) return
        val prefs = AppUtils.getPreferences(this)
        val repeatMode = prefs.getInt(PREF_REPEAT_MODE, REPEAT_ALL)
        // indexOf gives -1 when currentUri is not in the queue; next then starts at index 0, and
        // previous wraps round to the last track.
        val index = tracks.indexOf(currentUri)
        var target = when {
            // maxOf turns the -1 index into 0, so the first track plays again.
            completed && repeatMode == REPEAT_ONE -> maxOf(index, 0)
            prefs.getBoolean(PREF_SHUFFLE, false) && tracks.size > 1 ->
                (index + 1 + Random.nextInt(tracks.size - 1)) % tracks.size
            else -> index + step
        }
        // Only a plain step past either end gets here: with 4 tracks, next from index 3 gives 4,
        // which wraps to 0, and previous from 0 gives -1, which becomes (-1 + 4) % 4 = 3.
        if (target !in tracks.indices) {
            if (completed && repeatMode == REPEAT_OFF) {
                // Playback stops on the last track, and publishing shows it as not playing.
                publish()
                return
            }
            target = (target + tracks.size) % tracks.size
        }
        // A null entry in the queue is skipped without playing anything.
        tracks[target]?.let { play(it) }
    }

    fun toggleShuffle() {
        val prefs = AppUtils.getPreferences(this)
        // Only the saved flag flips; the queue keeps its order, and move reads the flag on the
        // next change.
        prefs.edit().putBoolean(PREF_SHUFFLE, !prefs.getBoolean(PREF_SHUFFLE, false)).apply()
        publish()
    }

    /** Repeat off, one, all, and round again. */
    fun toggleRepeat() {
        val prefs = AppUtils.getPreferences(this)
        // A missing value counts as REPEAT_ALL, and REPEAT_ALL or any unknown stored value moves
        // on to REPEAT_OFF.
        val mode = when (prefs.getInt(PREF_REPEAT_MODE, REPEAT_ALL)) {
            REPEAT_OFF -> REPEAT_ONE
            REPEAT_ONE -> REPEAT_ALL
            else -> REPEAT_OFF
        }
        prefs.edit().putInt(PREF_REPEAT_MODE, mode).apply()
        publish()
    }

    /** Stops playback, removes the notification and ends the service. */
    fun cancel() {
        mediaPlayer?.release()
        // Setting the player to null makes a later play create a new one instead of using the
        // released player.
        mediaPlayer = null
        prepared = false
        playbackState = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        NotificationManagerCompat.from(this).cancel(1)
        // The screen is reset before stopSelf ends the service.
        listener?.resetPlayer()
        stopSelf()
    }

    override fun onDestroy() {
        // After cancel the player is already null, so this release is skipped.
        mediaPlayer?.release()
        mediaPlayer = null
        mediaSession?.release()
        super.onDestroy()
    }

    companion object {
        /** The queue handed over by the launchers before they start the service. */
        @JvmField
        val playQueue = ArrayList<Uri>()

        /**
         * Actions that onStartCommand dispatches on.
         */
        const val ACTION_PLAY_PAUSE = "audio_action_play_pause"
        const val ACTION_PREVIOUS = "audio_action_previous"
        const val ACTION_NEXT = "audio_action_next"
        const val ACTION_SHUFFLE = "audio_action_shuffle"
        const val ACTION_REPEAT = "audio_action_repeat"
        const val ACTION_CANCEL = "audio_action_cancel"

        /**
         * Keys in AppUtils.getPreferences. REPEAT_ALL is the default when no mode is stored.
         */
        const val PREF_SHUFFLE = "audio_player_shuffle"
        const val PREF_REPEAT_MODE = "audio_player_repeat_mode"
        const val REPEAT_OFF = 100
        const val REPEAT_ONE = 101
        const val REPEAT_ALL = 102
    }
}
