package com.welrilio.filemgr.aplayer

import android.net.Uri
import android.os.Looper
import app.audio.AudioServiceLauncher
import app.filemgr.media.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the service as the launcher asks, on the first of the queued uris. */
    private fun startService(uris: List<Uri>): AudioPlayerService {
        AudioServiceLauncher.start(uris[0], uris, app, null)
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    @Test
    fun shuffleAndRepeatSettingsAreKept() {
        val uris = AudioTestFiles.folder("a.mp3", "b.mp3").map { Uri.parse(it.path) }
        val first = startService(uris)
        first.toggleRepeat()
        first.toggleRepeat()
        first.toggleShuffle()
        first.onDestroy()

        // a new service reads the kept settings: repeat one plays the track again at its end
        val service = startService(uris)
        assertEquals(AudioPlayerService.REPEAT_ONE, AppUtils.getPreferences(app).getInt("audio_player_repeat_mode", 0))
        assertTrue(AppUtils.getPreferences(app).getBoolean("audio_player_shuffle", false))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AudioTestFiles.DURATION + 100L))
        assertEquals(uris[0], service.currentUri)
        assertTrue(service.isPlaying())
    }
}
