/*
 * Shows the image at the activity's own intent data uri through a single ImageFragment.
 * onSetupContent gives the layout's container an id and adds the fragment there only when none is
 * attached yet.
 */
package com.welrilio.filemgr.iviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.binding.ImageViewerBinding
import base.BaseActivity
import com.welrilio.filemgr.R

/**
 * Shows the image at the intent's data uri in its fragment container; dragging the image down
 * closes the screen.
 */
class ImageViewerDialogActivity : BaseActivity(R.layout.image_viewer_dialog_activity) {

    override fun onSetupContent() {
        val container = (requireBinding() as ImageViewerBinding).container
        // The layout's container has no id, and fragments are added by id.
        container.id = R.id.image_viewer_container
        // After a configuration change the fragment manager restores the fragment itself, so this
        // check keeps a second copy from being added.
        if (supportFragmentManager.findFragmentById(container.id) == null) {
            // commitNow runs the transaction at once instead of queuing it.
            supportFragmentManager.beginTransaction().replace(container.id, ImageFragment()).commitNow()
        }
    }

    /** The image itself, in a bottom sheet that DragDismissBottomSheetBehaviour closes. */
    class ImageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.image_viewer_fragment, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The uri comes from the host activity's intent, so the fragment shows the right image
            // only inside this activity.
            view.requireViewById<ImageView>(R.id.image_viewer_image).setImageURI(requireActivity().intent.data)
        }
    }
}
