/*
 * Reads the activity only when invoked, not at construction, so the fragment must be attached by
 * then or requireActivity throws. The cast is unchecked, so T must match kind.
 */
package app.filelist

import androidx.fragment.app.Fragment

/**
 * Supplies a fragment's activity-scoped view model pieces: kind 0 the activity's store, any
 * other kind its default creation extras.
 */
class ViewModelFactory<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val activity = fragment.requireActivity()
        return (if (kind == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras) as T
    }
}
