/*
 * Checks two ways a list of audio files reaches the player service: playing a list with shuffle,
 * and inserting a checked file into the running queue from the audio page. Both build the service
 * through AudioTestFiles.service and trigger the app's code. They then hand the service its start
 * intent with deliverStart before reading its queue and current track.
 */
package com.welrilio.filemgr.aplayer

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.audio.AudioServiceLauncher
import app.filelist.AudioListFragment
import app.listeners.ClickDispatcher
import com.welrilio.filemgr.R
import com.welrilio.filemgr.modules.files.MediaFileListActivity
import com.welrilio.filemgr.testing.FakeMediaStore
import app.audio.AudioActionHandler
import app.filemgr.media.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioListActionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shufflePlayOfAList() {
        val service = AudioTestFiles.service()
        val uris = AudioTestFiles.folder("a.mp3", "b.mp3", "c.mp3").map { Uri.parse(it.path) }
        // The handler is given the file to start with and the whole list. The test expects shuffle
        // to be switched on in preferences while the queue keeps the list's order.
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

    @Test
    fun playNextPutsTheCheckedFileAfterTheCurrentTrack() {
        val store = FakeMediaStore.install()
        val files = listOf("a.mp3", "b.mp3", "c.mp3").map { store.add("Music/$it", mediaType = 2, duration = 60_000L) }
        AudioTestFiles.prepare()
        val uris = files.map { FileProvider.getUriForFile(app, app.packageName, it) }
        val service = AudioTestFiles.service()
        AudioServiceLauncher.start(uris[0], uris, app, null)
        AudioTestFiles.deliverStart(service)

        // the audio page as its home tile opens it, bound to the service
        val intent = Intent(app, MediaFileListActivity::class.java)
            .putExtra("key_fragment_clz", AudioListFragment::class.java.name)
            .putExtra("key_fragment_title", R.string.file_category_audio)
            .putExtra("media_type_key", 256)
        val page = Robolectric.buildActivity(MediaFileListActivity::class.java, intent).setup().get()
        val fragment = page.mFragment as AudioListFragment
        // The page lists files in the background. Waiting until some item carries a media file
        // keeps the position lookup below from returning -1.
        AudioTestFiles.idle { fragment.itemAdapter?.items?.any { it.mediaFile != null } == true }
        val adapter = fragment.itemAdapter!!
        val position = adapter.items.indexOfFirst { it.mediaFile?.path == files[2].path }
        adapter.toggleChecked(adapter.items[position], position)

        ClickDispatcher(11, fragment).onClick(null)
        // With a playing and c checked, the expected queue a, c, b shows the checked file placed
        // straight after the current track rather than at the end.
        assertEquals(listOf(uris[0], uris[2], uris[1]), service.get().queue)
        assertTrue(adapter.checkedItems.isEmpty())
    }
}
