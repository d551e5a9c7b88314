/*
 * Tests the media screens: the image gallery, the full-screen video, the video pager adapter, and
 * the audio player with its button, seek bars, labels and cleanup. Before each test,
 * ShadowMediaPlayer is told that every source lasts 125000 ms; this sets the audio position bar's
 * maximum and the remaining-time label. Internals are read through ReflectionHelpers: Picasso's
 * pending requests, the VideoView's controller and info listener, and the activity's mp player.
 */
package com.fenrevan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import com.fenrevan.adapter.ViewVideoAdapter
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import models.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

class MediaTest : AppTest() {
    @Before
    fun mediaLastsTwoMinutes() = ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(125000, 0) }

    private fun media(link: String, description: String) = Media().apply { this.link = link; this.description = description }

    @Test
    fun galleryShowsAPagePerImageLoadedFromTheBaseLink() {
        val gallery = start<FullScreenImage> {
            putExtra("imageUrl", "http://localhost/img/")
            putExtra("imageUri", arrayListOf(media("a.jpg", "Image A"), media("b.jpg", "Image B")))
        }
        val pager = gallery.findViewById<ViewPager>(R.id.viewImage)!!
        assertEquals(listOf("Image A", "Image B"), texts(pager))
        // Picasso keeps each pending load keyed by its target view. The first page's ImageView
        // therefore finds the request whose uri joins the base link and a.jpg.
        val requests = ReflectionHelpers.getField<Map<Any, Any>>(Picasso.get(), "targetToAction")
        val image = pager.getChildAt(0).findViewById<ImageView>(R.id.imgView)
        assertEquals("http://localhost/img/a.jpg", ReflectionHelpers.getField<Request>(requests[image], "request").uri.toString())
    }

    @Test
    fun videoPlaysWithControlsAndASpinnerUntilTheFirstFrame() {
        val screen = start<FullScreenVideo> { putExtra("videoUri", "http://localhost/vid/v1.mp4") }
        val view = screen.findViewById<VideoView>(R.id.fullVideo)!!
        val video = shadowOf(view)
        assertEquals("http://localhost/vid/v1.mp4", video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertTrue(ReflectionHelpers.getField<Any?>(view, "mMediaController") != null)
        val spinner = screen.findViewById<View>(R.id.videoLoading)!!
        assertEquals(View.VISIBLE, spinner.visibility)
        // This calls the VideoView's info listener with MEDIA_INFO_VIDEO_RENDERING_START, as the
        // first frame would. The spinner must then become INVISIBLE.
        ReflectionHelpers.getField<MediaPlayer.OnInfoListener>(view, "mOnInfoListener").onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        assertEquals(View.INVISIBLE, spinner.visibility)
    }

    @Test
    fun videoPagerShowsAPagePerVideoPlayingTheBaseLinkInItsViewAlone() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // The create listener collects every player made while the pager is built, so the test can
        // check below that each one ends in state END.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val screen = start<InfoActivity>()
        val pager = ViewPager(screen).apply { id = View.generateViewId() }
        screen.setContentView(pager)
        pager.adapter = ViewVideoAdapter(screen, mutableListOf(media("v1.mp4", "Un"), media("v2.mp4", "Deux")), "http://localhost/vid/")
        idle()
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
        assertEquals(listOf("Un", "Deux"), pages.map { it.findViewById<TextView>(R.id.descriptionVideo).text })
        assertEquals(listOf("http://localhost/vid/v1.mp4", "http://localhost/vid/v2.mp4"),
            pages.map { shadowOf(it.findViewById<VideoView>(com.stdpm.application.R.id.fullVideo)).videoURIString })
        // Each page must be as wide as the pager, and the pager must have been laid out with a
        // nonzero width.
        assertTrue(pages.all { it.width == pager.width && pager.width > 0 })
        assertTrue(players.isNotEmpty() && players.all { it.state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun audioLoopsAndItsControlsPauseSetVolumeAndSeek() {
        val audio = start<AudioActivity> { putExtra("audioUrl", "http://localhost/audio/a0.mp3") }
        val player = ReflectionHelpers.getField<MediaPlayer>(audio, "mp")
        assertTrue(player.isPlaying && player.isLooping)
        val button = audio.findViewById<Button>(R.id.playBtn)!!
        assertEquals(R.drawable.stop, shadowOf(button.background).createdFromResId)
        button.performClick()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.play_btn, shadowOf(button.background).createdFromResId)
        button.performClick()
        assertTrue(player.isPlaying)
        assertEquals(R.drawable.stop, shadowOf(button.background).createdFromResId)

        val volume = audio.findViewById<SeekBar>(R.id.volumeBar)!!
        shadowOf(volume).onSeekBarChangeListener.onProgressChanged(volume, 30, true)
        // A volume progress of 30 becomes a left volume of 0.3 on the player.
        assertEquals(0.3f, shadowOf(player).leftVolume, 0.001f)
        val position = audio.findViewById<SeekBar>(R.id.positionBar)!!
        assertEquals(125000, position.max)
        // The test seeks to 60000 ms. After idling, the position may have moved on by up to 500
        // ms, which is why a range is checked.
        shadowOf(position).onSeekBarChangeListener.onProgressChanged(position, 60000, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.currentPosition in 60000..60500)

        audio.onBackPressed()
        // Back leaves the player STOPPED.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).state)
    }

    @Test
    fun closingTheAudioScreenEndsItsPositionUpdatesAndReleasesThePlayer() {
        // Threads alive before the screen opens are recorded, so only new threads are checked
        // after destroy. Any new thread still running AudioActivity code on its stack fails the
        // test.
        val threads = Thread.getAllStackTraces().keys
        val audio = Robolectric.buildActivity(AudioActivity::class.java,
            Intent(app, AudioActivity::class.java).putExtra("audioUrl", "http://localhost/audio/a0.mp3")).setup()
        val player = ReflectionHelpers.getField<MediaPlayer>(audio.get(), "mp")
        audio.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        val updates = (Thread.getAllStackTraces().keys - threads).filter { thread ->
            thread.stackTrace.any { it.className.startsWith(AudioActivity::class.java.name) } }
        assertEquals(emptyList<Thread>(), updates)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun audioButtonIsDrawnLightRedWhilePlayingAndLightGreenPausedWithItsWordInBlack() {
        val button = start<AudioActivity> { putExtra("audioUrl", "http://localhost/audio/a0.mp3") }.findViewById<Button>(R.id.playBtn)!!
        // Draws the button into an ARGB bitmap and returns its pixels row by row, so index 0 is
        // the top-left pixel.
        fun pixels() = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
            .let { bitmap -> IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) } }
        assertEquals(Color.rgb(0xEF, 0x9A, 0x9A), pixels()[0])
        button.performClick()
        val paused = pixels()
        assertEquals(Color.rgb(0xA5, 0xD6, 0xA7), paused[0])
        // A pixel whose red, green and blue sum to less than 150 is taken as the black text.
        assertTrue(paused.any { Color.red(it) + Color.green(it) + Color.blue(it) < 150 })
    }

    @Test
    fun audioLabelsShowElapsedAndRemainingAsMinutesAndSeconds() {
        val audio = start<AudioActivity> { putExtra("audioUrl", "http://localhost/audio/a0.mp3") }
        // The message's what field carries the position in ms. A value of 65000 gives an elapsed
        // time of 1:05 and, against the 125000 duration, a remaining 60000 ms shown as -1:00.
        audio.handler.handleMessage(Message().apply { what = 65000 })
        assertEquals(65000, audio.findViewById<SeekBar>(R.id.positionBar)!!.progress)
        assertEquals("1:05", audio.findViewById<TextView>(R.id.elapsedTimeLabel)!!.text)
        assertEquals("-1:00", audio.findViewById<TextView>(R.id.remainingTimeLabel)!!.text)
        // Minutes are not folded into hours: 3700000 ms is 61 minutes 40 seconds, so the label is
        // 61:40.
        assertEquals("61:40", audio.createTimeLabel(3700000))
    }
}
