package app.filemgr.media

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 输出生命周期日志的基础 Fragment
 */
open class BaseFragment : Fragment()
{

    /**
     * Logging happens after super.onCreate, so the base setup has already run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("BaseFragment==onCreate=${javaClass.canonicalName}")
    }

    /**
     * Runs the base onResume, then logs the canonical class name.
     */
    override fun onResume() {
        super.onResume()
        println("BaseFragment==onResume=${javaClass.canonicalName}")
    }

    override fun onPause() {
        super.onPause()
        println("BaseFragment==onPause=${javaClass.canonicalName}")
    }

}
