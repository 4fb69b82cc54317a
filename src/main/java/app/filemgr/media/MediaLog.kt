package app.filemgr.media

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds one shared SLF4J logger named "MediaLog", created on first use.
 */
object MediaLog {
    @JvmField
    val logger: Logger = LoggerFactory.getLogger("MediaLog")
}
