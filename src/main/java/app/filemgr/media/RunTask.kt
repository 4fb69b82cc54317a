package app.filemgr.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 先执行 starter，再在 IO 线程加载，最后把结果交给 callback
suspend fun runTask(
    starter: () -> Unit,
    onResult: (Any?) -> Unit,
    task: suspend (suspend (Any?) -> Unit) -> Any?,
    onProgress: (Any?) -> Unit,
) {
    // starter runs on the caller's context before any loading begins.
    starter.invoke()
    // The task runs on IO. Its final result reaches onResult back on the caller's context.
    onResult.invoke(withContext(Dispatchers.IO) { runWithProgress(task, onProgress) })
}
