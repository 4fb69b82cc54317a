/*
 * Reads the factory only when invoked, so the fragment must be attached by then or requireActivity
 * throws.
 */
package app.filelist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Supplies the fragment's activity's default view model factory. */
class ViewModelOwnerFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
