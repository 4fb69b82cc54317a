/*
 * select stores the choice and items as one pair, replacing any earlier pending operation.
 */
package app.filemgr.media

/** A page's pending selection operation: what was chosen, for which items. */
class SelectionState {
    @JvmField
    var pending: Any? = null

    fun select(choice: Pair<*, *>, items: ArrayList<*>) {
        pending = Pair(choice, items)
    }
}
