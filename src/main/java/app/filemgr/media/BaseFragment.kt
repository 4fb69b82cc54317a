package app.filemgr.media

import android.os.Bundle
import androidx.fragment.app.u_2

/**
 * 输出生命周期日志的基础 Fragment
 */
open class BaseFragment : u_2()
{

    /**
     * Logging happens after super.T, so the base setup has already run.
     */
    override fun T(savedInstanceState: Bundle?) {
        super.T(savedInstanceState)
        println("BaseFragment==onCreate=${javaClass.canonicalName}")
    }

    /**
     * Sets C to true, then logs the canonical class name.
     */
    override fun a0() {
        C = true
        println("BaseFragment==onResume=${javaClass.canonicalName}")
    }

    override fun Y() {
        C = true
        println("BaseFragment==onPause=${javaClass.canonicalName}")
    }

}
