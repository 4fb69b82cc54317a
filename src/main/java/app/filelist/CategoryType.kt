/*
 * Maps each home-page category to the integer the category page keys on. The values 3 to 9 select
 * streams in CategoryFragment.observeFiles, and 256, 512, 1024 and 2048 are the media kinds.
 */
package app.filelist

/**
 * The home page's categories. mediaType goes to the category page as its media_type_key; the
 * four media kinds keep the page types that their per-type preferences use.
 */
enum class CategoryType(@JvmField val mediaType: Int) {
    AUDIO(256),
    VIDO(512),
    DOCUMENT(1024),
    IMAG(2048),
    DOCUMENT_TXT(3),
    DOCUMENT_WORD(4),
    DOCUMENT_EXCEL(5),
    DOCUMENT_PDF(6),
    APK(7),
    DOWNLOAD(8),
    ZIP(9),
    APP(11),
}
