package com.welrilio.filemgr.aplayer

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder

/** Plays the queued audio files and posts the playing notification. */
class AudioPlayerService : Service() {

    var currentUri: Uri? = null

    var queue: MutableList<Uri?>? = null

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** The queue handed over by the launchers before they start the service. */
        @JvmField
        val playQueue = ArrayList<Uri>()
    }
}
