/*
 * The root is read once, on first use, and the list itself is mutable.
 */
package app.filemgr.media

import android.os.Environment

/** Which files the recent list takes: only those under the storage root. */
object MediaFilters {
    @JvmField
    val pathPrefixes = arrayListOf(Environment.getExternalStorageDirectory().absolutePath)
}
