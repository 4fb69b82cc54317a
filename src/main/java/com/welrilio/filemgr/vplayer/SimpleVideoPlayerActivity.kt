/*
 * A video player that inflates its layout, checks that the video view exists, and plays the URI
 * carried by the launching intent along with its MIME type. The video view is reached through
 * binding.child cast to VideoView. The lifecycle methods below pause it on pause, restart it on
 * resume and stop it on destroy.
 */
package com.welrilio.filemgr.vplayer

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import bindings.SimpleVideoPlayerBinding
import com.welrilio.filemgr.R
import model.LocalVideoModel
import org.slf4j.LoggerFactory

/**
 * Plays the video at the intent's data URI, using a MediaController for controls.
 * It builds its own binding, so it extends AppCompatActivity, whose subclasses may name a property
 * binding.
 */
class SimpleVideoPlayerActivity : AppCompatActivity() {
    private val logger = LoggerFactory.getLogger(SimpleVideoPlayerActivity::class.java)
    private lateinit var binding: SimpleVideoPlayerBinding
    private lateinit var localVideoModel: LocalVideoModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_simple_video_player, null, false)
        // A missing video view aborts creation with its resource name instead of failing later on
        // the cast.
        val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.video_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.video_view)
            )
        val layout = view as ConstraintLayout
        binding = SimpleVideoPlayerBinding(layout, videoView, 6, false)
        setContentView(layout)

        intent.run {
            // The intent's type is read before entering the data block, where this refers to the
            // URI instead.
            val mimeType = type
            data.run {
                // The path is logged even when data is null, in which case it prints null.
                logger.info("Loading video from path ${this?.path} and mimetype $mimeType")
                if (this != null) {
                    localVideoModel = LocalVideoModel(this, mimeType)
                }
            }
            (binding.child as VideoView).setVideoURI(localVideoModel.uri)
            // The controller takes the activity as its context, and setMediaController attaches it
            // to the video view.
            val mediaController = MediaController(this@SimpleVideoPlayerActivity)
            (binding.child as VideoView).setMediaController(mediaController)
            (binding.child as VideoView).requestFocus()
            (binding.child as VideoView).start()
        }
    }

    /**
     * stopPlayback runs after super.onDestroy and relies on binding having been set in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding.child as VideoView).stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // canPause guards against pausing a video that cannot be paused.
        if ((binding.child as VideoView).canPause()) {
            (binding.child as VideoView).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // start() continues from the paused position; resume() would reopen the video from its start.
        (binding.child as VideoView).start()

    }
}
