/*
 * Returns one absolute path, the public Downloads folder, which FilesViewModel turns into the
 * download category's folder entries.
 */
package com.welrilio.filemgr.pages.database

import android.os.Environment

/** The folders that the download category lists. */
class PathPreferencesDao {
    fun downloadPaths(): List<String> =
        listOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
}
