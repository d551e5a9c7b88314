/*
 * Streams the video at the "videoUri" extra in a VideoView with standard playback controls,
 * showing a progress spinner until the first frame is drawn. When the extra is missing, nothing is
 * set up and the screen stays empty.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

class FullScreenVideo : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_video)
        // enable the up button on action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val videoUri = intent.getStringExtra("videoUri")

        if (videoUri != null) {
            val videoUrl = Uri.parse(videoUri)
            val mediaController = MediaController(this)
            val mediaPlayer = MediaPlayer()
            // Anchoring on the container places the controls over the video area.
            mediaController.setAnchorView(findViewById<FrameLayout>(R.id.videoContainer))
            findViewById<VideoView>(R.id.fullVideo).setMediaController(mediaController)
            findViewById<VideoView>(R.id.fullVideo).setVideoURI(videoUrl)
            findViewById<ProgressBar>(R.id.videoLoading).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.fullVideo).setOnInfoListener(object: MediaPlayer.OnInfoListener{
                override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                    // Rendering start is reported once frames appear, which is the point at which
                    // loading is over.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                        findViewById<ProgressBar>(R.id.videoLoading).visibility = View.INVISIBLE

                    // Returning false reports the info as not handled, leaving any default
                    // handling in place.
                    return false
                }
            })
            findViewById<VideoView>(R.id.fullVideo).start()
            mediaPlayer.setDataSource(this, videoUrl)
            // The VideoView plays the video; this player is not used, so it is freed at once.
            mediaPlayer.release()
        }
    }
}
