/*
 * Carries a file count, a progress percentage and optional byte counts from the loaders that build
 * them, such as the apps page's, into FilesViewModel.updateStats. The fields are plain and
 * mutable, so Java code can set them directly. @JvmOverloads gives Java constructors that leave
 * the trailing byte counts null.
 */
package app.filelist

/**
 * Counts and sizes of one category, or of the whole storage. For a category, usedBytes is its
 * files' size and secondBytes the storage's used size that it is measured against; for the
 * storage, usedBytes, thirdBytes and totalBytes are its used, free and total bytes. progress is
 * usedBytes as a percentage of that reference.
 */
class StorageSummary @JvmOverloads constructor(
    @JvmField var fileCount: Int,
    @JvmField var progress: Int,
    @JvmField var usedBytes: Long? = null,
    @JvmField var secondBytes: Long? = null,
    @JvmField var thirdBytes: Long? = null,
    @JvmField var totalBytes: Long? = null,
) {
    /**
     * No constructor sets it, so it is null until a caller assigns it.
     */
    @JvmField
    var extra: Any? = null

    /** Each set bit i of defaults takes parameter i's default, as Kotlin's default arguments do. */
    constructor(
        fileCount: Int, progress: Int, usedBytes: Long?, secondBytes: Long?, thirdBytes: Long?, totalBytes: Long?, defaults: Int,
    ) : this(
        fileCount,
        progress,
        if (defaults and 4 != 0) null else usedBytes,
        if (defaults and 8 != 0) null else secondBytes,
        if (defaults and 16 != 0) null else thirdBytes,
        if (defaults and 32 != 0) null else totalBytes,
    )
}

/** The media loader's name for the summary of a set of files. */
typealias MediaStats = StorageSummary
