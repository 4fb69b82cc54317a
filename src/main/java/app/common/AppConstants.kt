/*
 * Wrappers over android.util.Log that write info lines under the shared tag or a caller-given tag,
 * and debug lines under the shared tag.
 */
package app.common

import android.util.Log

/** Log calls shared by the screens. */
object AppConstants {
    private const val TAG = "FileManager"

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
