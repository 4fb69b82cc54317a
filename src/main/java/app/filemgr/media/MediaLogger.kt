package app.filemgr.media

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds one shared SLF4J logger named "MediaLogger", created on first use.
 */
object MediaLogger {
    @JvmField
    val LOG: Logger = LoggerFactory.getLogger("MediaLogger")
}
