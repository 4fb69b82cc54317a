/*
 * Switches to the main dispatcher for one callback and suspends the caller until the callback
 * returns, so later work follows it.
 */
package app.filemgr.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 切回主线程执行回调
internal suspend fun postOnMain(value: Any?, callback: (Any?) -> Unit) {
    // The callback always runs on Main, whatever dispatcher the caller was on.
    withContext(Dispatchers.Main) {
        callback(value)
    }
}
