package app.filelist

import androidx.lifecycle.LiveDataScope

/**
 * Emits the running total size of the given files after every fifth file,
 * then emits the final total.
 */
suspend fun LiveDataScope<Long>.runningSizeFlow(files: ArrayList<MediaFileInfo>) {
    var runningSize = 0L
    var i = 0
    files.forEach {
        runningSize += it.longSize
        // This emits at indexes 0, 5, 10 and so on: with seven files, after the first and sixth,
        // then once more with the final total.
        if (i % 5 == 0) {
            emit(runningSize)
        }
        i++
    }
    emit(runningSize)
}
