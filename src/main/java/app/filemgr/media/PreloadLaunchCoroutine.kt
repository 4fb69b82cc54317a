package app.filemgr.media

// 执行加载任务，中间结果经主线程回调
internal suspend fun preloadLaunch(
    launcher: suspend (suspend (Any?) -> Unit) -> Any?,
    callback: (Any?) -> Unit,
): Any? {
    // Each value the launcher emits reaches the callback on Main before the launcher continues.
    return launcher.invoke { preloadResume(it, callback) }
}
