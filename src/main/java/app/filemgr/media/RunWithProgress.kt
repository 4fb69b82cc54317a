package app.filemgr.media

// 执行加载任务，中间结果经主线程回调
internal suspend fun runWithProgress(
    task: suspend (suspend (Any?) -> Unit) -> Any?,
    onProgress: (Any?) -> Unit,
): Any? {
    // Each value the task reports reaches onProgress on Main before the task continues.
    return task.invoke { postOnMain(it, onProgress) }
}
