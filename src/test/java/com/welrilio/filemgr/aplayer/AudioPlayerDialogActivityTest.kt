/*
 * Drives the audio player dialog activity the way a file opened from a list reaches it, against a
 * service bound through AudioTestFiles. open builds a host activity and lets
 * MediaFileInfo.openFile start the player, then launches it from that intent. It waits until the
 * folder's sibling files are listed and delivers the start intent to the service. Each test then
 * reads the outcome through the service and the activity's views, covering folder queuing, the
 * transport buttons, the waveform seek bar fed by fake decoded samples, and the slider used when
 * no waveform is shown.
 */
package com.welrilio.filemgr.aplayer

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import app.binding.WaveformPlayerBinding
import app.filelist.ExtraInfo
import app.filelist.MediaFileInfo
import base.BaseActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new service is built for every test, since JUnit creates a new instance of the class for
     * each test method.
     */
    private val service = AudioTestFiles.service()

    /** Opens file from a list of the app (MediaFileInfo.openFile) and lets the player start the service on it. */
    private fun open(file: File): AudioPlayerDialogActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val info = MediaFileInfo(file.name, file.path, 0L, file.length(), "", ExtraInfo(131072, null, null, null, null, 16), null, -1L, 0)
        info.openFile(WeakReference(host))
        // openFile only starts the activity, so the recorded intent is taken from the host's
        // shadow and launched by hand.
        val intent = shadowOf(host).nextStartedActivity
        val activity = com.welrilio.filemgr.testing.launch<AudioPlayerDialogActivity>(intent)
        AudioTestFiles.idle { activity.viewModel.siblings.value != null }
        AudioTestFiles.deliverStart(service)
        return activity
    }

    @Test
    fun openingAFileQueuesItsFolderAndFlagsLargeFiles() {
        val (a, big, _) = AudioTestFiles.folder("a.mp3", "big.mp3", "notes.txt")
        // A length just over 50,000,000 bytes is expected to make the view model flag the file as
        // large; the content stays zeros.
        RandomAccessFile(big, "rw").use { it.setLength(50_000_001L) }
        val activity = open(big)
        val uri = FileProvider.getUriForFile(app, app.packageName, big)

        // the wait dialog was shown while the folder was listed, and is gone
        assertTrue(ShadowDialog.getShownDialogs().isNotEmpty())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertNull(activity.loadingDialog)
        assertTrue(activity.viewModel.isLargeFile)
        // The queue is compared as a set, so its order does not matter, and notes.txt is expected
        // to be left out of it.
        assertEquals(setOf(Uri.parse(a.path), uri), service.get().queue!!.toSet())
        assertEquals(uri, service.get().currentUri)
        assertTrue(service.get().isPlaying())
        assertEquals("big", activity.titleView.text.toString())
    }

    @Test
    fun playPauseNextPrevious() {
        val files = AudioTestFiles.folder("a.mp3", "b.mp3")
        val activity = open(files[0])
        val views = activity.binding as WaveformPlayerBinding
        val tracks = service.get().queue!!
        // the five controls share the window's row, each whole
        val row = views.playImage.parent as android.view.ViewGroup
        // 24 dp is converted to pixels with the display density. Each of the five children must be
        // at least that wide and must end inside the row.
        for (i in 0 until 5) row.getChildAt(i).let { assertTrue(it.width >= 24 * it.resources.displayMetrics.density && it.right <= row.width) }

        views.playImage.performClick()
        assertFalse(service.get().isPlaying())
        views.playImage.performClick()
        assertTrue(service.get().isPlaying())
        views.nextImage.performClick()
        assertEquals(tracks[1], service.get().currentUri)
        assertEquals(tracks[1]!!.lastPathSegment!!.substringBefore('.'), activity.titleView.text.toString())
        views.previousImage.performClick()
        assertEquals(tracks[0], service.get().currentUri)
    }

    @Test
    fun waveformShowsEachTracksSamplesAndSeeks() {
        val (rising, falling) = AudioTestFiles.folder("1.mp3", "2.mp3")
        AudioTestFiles.addTrack(rising, 1000, 16000)
        AudioTestFiles.addTrack(falling, 16000, 1000)
        val activity = open(rising)
        val waveform = activity.waveformSeekBar
        AudioTestFiles.idle { waveform.sample != null }

        assertEquals(View.VISIBLE, waveform.visibility)
        assertEquals(View.GONE, activity.slider.visibility)
        assertTrue(waveform.sample!!.first() < waveform.sample!!.last())
        // Advances the main looper 50 ms before the touch, and the event's down and event times
        // are read from the clock after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val time = SystemClock.uptimeMillis()
        waveform.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, waveform.width / 2f, 1f, 0))
        AudioTestFiles.idle()
        // A release at half the width should seek to about 30,000 ms of the 60,000 ms track. The
        // check allows 1000 ms either way.
        assertEquals(AudioTestFiles.DURATION / 2.0, service.get().getPosition().toDouble(), 1000.0)

        // the next track reads its own waveform
        (activity.binding as WaveformPlayerBinding).nextImage.performClick()
        // The second file's samples fall from 16000 to 1000, so the wait ends only once the bars
        // belong to that file.
        AudioTestFiles.idle { waveform.sample!!.first() > waveform.sample!!.last() }
    }

    /** The first and last bars of file's waveform on the player. */
    private fun endBars(file: File): List<Int> {
        val waveform = open(file).waveformSeekBar
        AudioTestFiles.idle { waveform.sample != null }
        return listOf(waveform.sample!!.first(), waveform.sample!!.last())
    }

    @Test
    fun waveformOfATrackShorterThanASecond() {
        val file = AudioTestFiles.folder("short.mp3")[0]
        AudioTestFiles.addTrack(file, 1000, 16000, durationUs = 500_000L)
        // 31 and 488 equal 1000 and 16000 as thousandths of 32768, rounded (30.5 and 488.3). A
        // half-second track of 500 samples is expected to give the same ends.
        assertEquals(listOf(31, 488), endBars(file))
    }

    @Test
    fun waveformOfAFloatTrack() {
        val file = AudioTestFiles.folder("float.wav")[0]
        AudioTestFiles.addTrack(file, 1000, 16000, float = true)
        // The float track stores 1000/32768 and 16000/32768, so the same bars are expected as for
        // the 16-bit track.
        assertEquals(listOf(31, 488), endBars(file))
    }

    @Test
    fun trackWithoutWaveformFallsBackToTheSlider() {
        val file = AudioTestFiles.folder("plain.mp3")[0]
        val activity = open(file)
        // No track is added for this file, so the waveform is expected to stay hidden. The wait
        // ends once the slider's range has grown past 1.
        AudioTestFiles.idle { activity.slider.valueTo > 1f }

        assertEquals(View.GONE, activity.waveformSeekBar.visibility)
        assertEquals(View.VISIBLE, activity.slider.visibility)
        assertEquals(AudioTestFiles.DURATION.toFloat(), activity.slider.valueTo)
    }
}
