/*
 * Lets category pages drive their host's chrome without knowing its class: hide the search bar,
 * set the title, and switch between the main bar and the selection bar.
 */
package main

import android.view.View
import android.widget.AutoCompleteTextView
import app.util.NoArgAction

/** The host of the category pages: its title, search bar and selection bar. */
interface FileManagerActivity {
    fun hideSearchBar(): AutoCompleteTextView?

    fun updateTitle(title: String)

    /** Shows the selection bar (or the main bar again); returns the selection bar while shown. */
    fun setSelectionMode(showSelectedNums: Boolean, allSelected: Boolean, listener: NoArgAction?): View?
}
