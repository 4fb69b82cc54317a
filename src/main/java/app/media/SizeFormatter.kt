/*
 * Formats sizes with Android's Formatter for the context's locale. It derives storage roots from
 * the app's external files dirs by cutting off their app-specific part.
 */
package app.media

import android.content.Context
import android.os.Environment
import android.text.format.Formatter
import java.io.File

/** Formats byte counts for display and lists the storage roots. */
object SizeFormatter {
    @JvmStatic
    fun format(context: Context, bytes: Long): String = Formatter.formatFileSize(context, bytes)

    /** The primary external storage first, then every other mounted volume root. */
    @JvmStatic
    fun getAllStoragePaths(context: Context): List<String> {
        val paths = ArrayList<String>()
        paths.add(Environment.getExternalStorageDirectory().absolutePath)
        for (dir in context.getExternalFilesDirs(null)) {
            // An app-specific dir looks like <root>/Android/data/<package>/files.
            val root = dir?.absolutePath?.substringBefore("/Android/data/") ?: continue
            // Duplicates, such as the primary root appearing again, and roots that do not exist
            // are dropped, so the primary root stays first.
            if (root !in paths && File(root).exists()) paths.add(root)
        }
        return paths
    }
}
