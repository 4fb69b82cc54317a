package app.filemgr.search

import app.filelist.MediaFileInfo

/** What one search found: the query and the matching files. */
data class SearchResults(val query: String, val files: List<MediaFileInfo>)
