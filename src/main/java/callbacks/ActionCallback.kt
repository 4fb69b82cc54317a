/*
 * Runs a stored target as a zero-argument function, with kind choosing how target is treated.
 */
package callbacks

import app.filemgr.media.BaseSelectionFragment
import app.filemgr.media.FilesViewLambda

/**
 * One initializer class for several call sites: kind 8 runs target, a task; every other kind
 * gives the FilesViewModel of target, a page.
 */
class ActionCallback(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // target must be a Runnable here, or the cast throws; the result is Unit.
        8 -> (target as Runnable).run()
        else -> FilesViewLambda(target as BaseSelectionFragment, 1).invoke()
    }
}
