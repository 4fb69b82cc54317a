package com.welrilio.filemgr.aplayer

import app.audio.SiblingsViewModel
import base.BaseActivity

/** The dialog-style audio player that MediaFileInfo.openFile starts for an audio file. */
class AudioPlayerDialogActivity : BaseActivity() {

    lateinit var viewModel: SiblingsViewModel

    companion object {
        /** Request code of the player; read by the callers before they start playback. */
        @JvmField
        var requestCode = 0
    }
}
