/*
 * Acts as a ViewModelStoreOwner that outlives any single screen. Its one ViewModelStore backs
 * every provider it hands out, and each provider builds missing view models with the
 * AndroidViewModelFactory tied to the held Application. Callers reach it through the static
 * instance, which is null until something assigns it.
 */
package app.common

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Application-wide view models: every screen that asks through `vita` shares one store, so the
 * home page and the category pages see the same FilesViewModel. Set up in the application's
 * onCreate.
 */
class AppContextHolder(private val application: Application) : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    /** A provider over the shared store; owner only names who asks. */
    fun createProvider(owner: Any?): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))

    companion object {
        @JvmField
        var instance: AppContextHolder? = null
    }
}
