package app.filemgr.media

import androidx.fragment.app.u_2

/**
 * Adds nothing to u_2; it only gives these fragments a common abstract supertype.
 */
abstract class BaseAppFragment : u_2()
