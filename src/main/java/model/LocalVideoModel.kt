package model

import android.net.Uri

/** The video a player was asked to play: its uri and the intent's mime type, which may be null. */
data class LocalVideoModel(val uri: Uri, val mimeType: String?)
