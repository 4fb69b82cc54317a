/*
 * Inflates a screen's layout with data binding in onCreate, then runs four overridable setup
 * hooks, all of them empty by default.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of every screen. A screen built with a layout id gets that layout as its content, bound
 * through data binding, and then its hooks run in order: onSetupContent, initViews, setupViews,
 * printStorageList.
 */
open class BaseActivity(private val layoutRes: Int = 0) : AppCompatActivity() {

    var binding: ViewDataBinding? = null

    /**
     * Throws until onCreate has set binding, and always throws for screens built with layout id 0.
     */
    fun requireBinding(): ViewDataBinding = binding ?: throw IllegalStateException("no binding before onCreate")

    open fun onSetupContent() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun printStorageList() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With 0, no content is set and no hook runs.
        if (layoutRes != 0) {
            binding = DataBindingUtil.setContentView(this, layoutRes)
            onSetupContent()
            initViews()
            setupViews()
            printStorageList()
        }
    }
}
