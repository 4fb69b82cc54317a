/*
 * Starts false; pages read and set the flag through this shared view model.
 */
package app.filemgr.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether a second page (a category list) is open over the home page. */
class SearchModeState : ViewModel() {
    @JvmField
    val secondPageActive = MutableLiveData(false)
}
