package app.common

import android.util.Log

/** Log switches and tags shared by the screens. */
object AppConstants {
    private const val TAG = "FileManager"

    /** The level that the stripped log calls read; it gates nothing now. */
    @JvmField
    var logLevel = Log.INFO

    @JvmField
    var value = 0

    @JvmField
    var FLAG = 0

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logd(message: String) {
        Log.d(TAG, message)
    }
}
