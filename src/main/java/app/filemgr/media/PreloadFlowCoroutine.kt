package app.filemgr.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 先执行 starter，再在 IO 线程加载，最后把结果交给 callback
suspend fun preloadFlow(
    starter: () -> Unit,
    callback: (Any?) -> Unit,
    launcher: suspend (suspend (Any?) -> Unit) -> Any?,
    callback1: (Any?) -> Unit,
) {
    // starter runs on the caller's context before any loading begins.
    starter.invoke()
    // The launcher runs on IO. Its final result reaches the callback back on the caller's context.
    callback.invoke(withContext(Dispatchers.IO) { preloadLaunch(launcher, callback1) })
}
