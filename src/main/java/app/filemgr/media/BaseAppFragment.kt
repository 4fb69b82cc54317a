package app.filemgr.media

import androidx.fragment.app.Fragment

/**
 * Adds nothing to Fragment; it only gives these fragments a common abstract supertype.
 */
abstract class BaseAppFragment : Fragment()
