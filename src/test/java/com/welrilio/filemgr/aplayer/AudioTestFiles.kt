/*
 * Supplies the audio test fixtures: files in a Music folder on external storage, fake decoded
 * samples for the waveform, and an AudioPlayerService wired up as the system would run it. folder
 * calls prepare, so every test that makes files also sets the 60 s player duration and resets the
 * FileProvider. addTrack is then optional for each file. A test builds the service with service,
 * lets app code start it, and calls deliverStart so the service receives the intent.
 */
package com.welrilio.filemgr.aplayer

import android.content.ComponentName
import android.content.Intent
import android.media.AudioFormat
import android.media.MediaFormat
import android.os.Environment
import com.welrilio.filemgr.testing.FakeMediaStore
import com.welrilio.filemgr.testing.awaitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Audio files for the tests: named files in a folder of the external storage, all playable for 60 s. */
object AudioTestFiles {
    const val DURATION = 60_000

    /** Makes every file playable and lets FileProvider find this test's storage. */
    fun prepare() {
        // Every data source given to the shadow media player reports DURATION ms, and the 0 is its
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(DURATION, 0) }
        FakeMediaStore.resetFileProvider()
    }

    fun folder(vararg names: String): List<File> {
        prepare()
        val dir = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        // Each file gets 16 zero bytes, so it exists with a non-zero length even without a track.
        return names.map { File(dir, it).apply { writeBytes(ByteArray(16)) } }
    }

    /** Gives file a 16-bit (or float) mono track at 1000 Hz, its first half at level low (of 32768), its second at high. */
    fun addTrack(file: File, low: Int, high: Int, durationUs: Long = 2_000_000L, float: Boolean = false) {
        // One sample per millisecond at 1000 Hz: 2,000,000 µs gives 2000 samples, the first 1000
        // at low and the rest at high. A 16-bit sample takes 2 bytes and a float takes 4.
        val count = (durationUs / 1000).toInt()
        val pcm = ByteBuffer.allocate(count * if (float) 4 else 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until count) (if (i < count / 2) low else high).let { if (float) pcm.putFloat(it / 32768f) else pcm.putShort(it.toShort()) }
        val format = MediaFormat.createAudioFormat("audio/mpeg", 1000, 1)
        format.setLong(MediaFormat.KEY_DURATION, durationUs)
        if (float) format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_FLOAT)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), format, pcm.array())
        // The decoder copies each input buffer to its output unchanged, so the PCM written above
        // comes out as the decoded samples.
        ShadowMediaCodec.addDecoder("audio/mpeg", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
    }

    /** The service as the system would run it, bindable by the player screens. */
    fun service(): ServiceController<AudioPlayerService> {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(AudioPlayerService::class.java).create()
        // Registers the service's binder so that a later bindService for AudioPlayerService
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), controller.get().onBind(null)
        )
        return controller
    }

    /** Hands the service the intent the app last started it with. */
    fun deliverStart(controller: ServiceController<AudioPlayerService>) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        while (true) {
            // Drains every recorded start and keeps the last one that has data or an action. When
            // there is none, null is delivered.
            val next = app.nextStartedService ?: break
            if (next.data != null || next.action != null) intent = next
        }
        controller.get().onStartCommand(intent, 0, 1)
        idle()
    }

    /** Runs the main looper until condition holds, letting background work finish. */
    fun idle(condition: () -> Boolean = { true }) = awaitUntil(condition)
}
