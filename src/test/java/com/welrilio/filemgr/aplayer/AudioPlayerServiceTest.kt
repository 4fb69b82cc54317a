/*
 * Exercises the audio player service directly. startService starts it the way AudioServiceLauncher
 * does, then builds it from the intent that call recorded, so each test sees the start the app
 * would send. Notification actions are replayed by handing their saved intents back to
 * onStartCommand and idling the main looper. Shuffle and repeat are read back from the app's
 * preferences, both while the service runs and by a second service after the first is destroyed.
 */
package com.welrilio.filemgr.aplayer

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.audio.AudioServiceLauncher
import app.filemgr.media.AppUtils
import com.welrilio.filemgr.pages.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // startCommand(0, 1) delivers the recorded intent with start id 1. The looper is then
        // idled so work the service posts has run.
        val service = Robolectric.buildService(AudioPlayerService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    private fun act(service: AudioPlayerService, action: android.app.Notification.Action) {
        // The PendingIntent's saved intent is what the system would send on a tap. It is delivered
        // with start id 2, after the id 1 of the first start.
        service.onStartCommand(shadowOf(action.actionIntent).savedIntent, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun notificationHasFiveActionsThatAct() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val uris = AudioTestFiles.folder("a.mp3", "b.mp3", "c.mp3").map { Uri.parse(it.path) }
        val service = startService(uris)
        val notification = shadowOf(service).lastForegroundNotification
        val actions = notification.actions
        assertEquals(listOf("循环模式", "上一首", "播放/暂停", "下一首", "随机播放"), actions.map { it.title.toString() })

        // Actions are taken by index: 3 moves to the second uri and 1 moves back to the first,
        // then 2 pauses the track that was playing.
        act(service, actions[3])
        assertEquals(uris[1], service.currentUri)
        act(service, actions[1])
        assertEquals(uris[0], service.currentUri)
        act(service, actions[2])
        assertFalse(service.isPlaying())
        val prefs = AppUtils.getPreferences(app)
        act(service, actions[4])
        assertTrue(prefs.getBoolean("audio_player_shuffle", false))
        act(service, actions[0])
        assertEquals(AudioPlayerService.REPEAT_OFF, prefs.getInt("audio_player_repeat_mode", 0))

        // The delete intent is what the system sends when the user clears the notification. The
        // service is expected to stop itself and remove notification 1.
        service.onStartCommand(shadowOf(notification.deleteIntent).savedIntent, 0, 3)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1))
    }

    @Test
    fun tappingTheNotificationOpensMainActivity() {
        val service = startService(AudioTestFiles.folder("a.mp3").map { Uri.parse(it.path) })
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(MainActivity::class.java.name, tap.savedIntent.component!!.className)
        assertTrue(tap.savedIntent.getBooleanExtra("audio_player_intent", false))
    }

    @Test
    fun shuffleAndRepeatSettingsAreKept() {
        val uris = AudioTestFiles.folder("a.mp3", "b.mp3").map { Uri.parse(it.path) }
        val first = startService(uris)
        // Two repeat toggles from the stored default are expected to reach REPEAT_ONE, and one
        // shuffle toggle turns shuffle on. onDestroy ends the first service before the second
        // reads the same preferences.
        first.toggleRepeat()
        first.toggleRepeat()
        first.toggleShuffle()
        first.onDestroy()

        // a new service reads the kept settings: repeat one plays the track again at its end
        val service = startService(uris)
        assertEquals(AudioPlayerService.REPEAT_ONE, AppUtils.getPreferences(app).getInt("audio_player_repeat_mode", 0))
        assertTrue(AppUtils.getPreferences(app).getBoolean("audio_player_shuffle", false))
        // Running the clock 100 ms past the end of the 60,000 ms track shows repeat one replaying
        // uris[0] instead of moving on or stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AudioTestFiles.DURATION + 100L))
        assertEquals(uris[0], service.currentUri)
        assertTrue(service.isPlaying())
    }
}
