package app.filemgr.aggregate

/** What a home tile shows of its category: the file count and sizes, already formatted. */
data class AggregatedMediaFiles(
    val fileCount: Int,
    val usedSize: String,
    val progress: Int,
    val totalSize: String,
    val extra: Any?,
)
