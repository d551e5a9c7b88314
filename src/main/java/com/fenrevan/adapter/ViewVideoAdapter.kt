/*
 * Pages through Media videos in a ViewPager, building a playing VideoView for each page.
 * instantiateItem inflates the video layout, sets the caption, points the VideoView at videoLink
 * joined with the entry's link, attaches a MediaController and starts playback at once. A loading
 * bar is shown until the first frame renders. The inflated view is returned as the page key, so
 * isViewFromObject compares by equality and destroyItem removes that same view.
 */
package com.fenrevan.adapter

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import com.fenrevan.R
import models.Media

class ViewVideoAdapter(var context: Context, var videos: MutableList<Media>, var videoLink: String?) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewLayout = inflater.inflate(R.layout.video_layout, container, false)
        val video = videos[position]
        // Plain string joining, e.g. videoLink "base/" and link "v.mp4" give "base/v.mp4".
        val link = videoLink + video.link
        val videoView = viewLayout.findViewById<VideoView>(com.stdpm.application.R.id.fullVideo)
        val description: TextView = viewLayout.findViewById(R.id.descriptionVideo)
        // This bar is searched for in the container rather than in the new page and may be absent,
        // so each later use goes through a safe call.
        val progressBar = container.findViewById<ProgressBar>(com.stdpm.application.R.id.videoLoading)
        description.text = video.description
        val videoUri = Uri.parse(link)
        val mediaController = MediaController(context)
        val mediaPlayer = MediaPlayer()
        // Anchoring places the controller's playback bar over the video view.
        mediaController.setAnchorView(videoView)

        videoView.setMediaController(mediaController)
        videoView.setVideoURI(videoUri)
        mediaPlayer.setDataSource(context, videoUri)
        progressBar?.visibility = View.VISIBLE
        // Hide the loading indicator once the first video frame is rendered
        videoView.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                progressBar?.visibility = View.INVISIBLE
            }
            // Returning false marks the info event as not handled, so other info events go on as
            // usual.
            false

        })
        // The VideoView plays the video and its sound; this player is not used, so it is freed at
        // once instead of being prepared on this thread and played alongside.
        mediaPlayer.release()
        videoView.requestFocus()
        videoView.start()
        // This puts the video's surface above the window itself, so it draws over any other views
        // in that area.
        videoView.setZOrderOnTop(true)
        container.addView(viewLayout)
        return viewLayout

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return videos.size
    }

    /**
     * Overwritten on each instantiateItem call; only the returned view identifies a page.
     */
    private lateinit var viewLayout: View
    private lateinit var inflater: LayoutInflater
}
