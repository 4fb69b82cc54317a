package com.welrilio.filemgr.aplayer

import android.os.Environment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Audio files for the tests: named files in a folder of the external storage, all playable for 60 s. */
object AudioTestFiles {
    const val DURATION = 60_000

    fun folder(vararg names: String): List<File> {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(DURATION, 0) }
        val dir = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        return names.map { File(dir, it).apply { writeBytes(ByteArray(16)) } }
    }
}
