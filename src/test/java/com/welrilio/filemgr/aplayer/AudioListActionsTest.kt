package com.welrilio.filemgr.aplayer

import android.net.Uri
import app.audio.AudioActionHandler
import app.filemgr.media.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioListActionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shufflePlayOfAList() {
        val service = AudioTestFiles.service()
        val uris = AudioTestFiles.folder("a.mp3", "b.mp3", "c.mp3").map { Uri.parse(it.path) }
        AudioActionHandler(uris[1], app, 6).invoke(uris)
        AudioTestFiles.deliverStart(service)

        assertTrue(AppUtils.getPreferences(app).getBoolean("audio_player_shuffle", false))
        assertEquals(uris, service.get().queue)
        assertEquals(uris[1], service.get().currentUri)
        assertTrue(service.get().isPlaying())
        // shuffling moves on to another track of the list
        service.get().next()
        assertTrue(service.get().currentUri in uris && service.get().currentUri != uris[1])
    }
}
