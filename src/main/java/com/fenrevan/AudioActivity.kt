/*
 * Plays the audio at the "audioUrl" extra, looping, starting at half volume, with seek bars for
 * volume and position. A background thread reads the player position every second and posts it in
 * a Message to the handler, which runs on the main thread and updates the position bar and the
 * elapsed and remaining labels. The player, the thread and totalTime are shared by all these
 * callbacks. onDestroy interrupts the thread and waits for it to finish before the player is
 * released.
 */
package com.fenrevan

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class AudioActivity : AppCompatActivity() {
    private lateinit var mp: MediaPlayer
    /**
     * Track length in milliseconds, read once after the player is created; it is both the position
     * bar's maximum and the base for the remaining-time label.
     */
    private var totalTime = 0
    private lateinit var positionThread: Thread

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val audioUrl = intent.getStringExtra("audioUrl")
        mp = MediaPlayer.create(this@AudioActivity, Uri.parse(audioUrl))
        mp.start()
        // Playback has already started here, so the button shows the stop image; playBtnClick
        // swaps the image on each press.
        findViewById<Button>(R.id.playBtn).setBackgroundResource(R.drawable.stop)

        mp.isLooping = true
        mp.setVolume(0.5f, 0.5f)
        totalTime = mp.duration

        val volumeBar = findViewById<SeekBar>(R.id.volumeBar)
        volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Scales bar progress to the player's 0 to 1 volume range; a progress of 50
                    // gives 0.5 on both channels.
                    val volumeNum = progress / 100.0f
                    mp.setVolume(volumeNum, volumeNum)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        val positionBar =findViewById<SeekBar>(R.id.positionBar)
        // The maximum is in the player's milliseconds, so a bar progress can be passed straight to
        // seekTo.
        positionBar.max = totalTime
        positionBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The handler sets this bar's progress every second, which also calls this
                // listener; only touches by the user seek, so the player is not sent back to its
                // own position on each tick.
                if (fromUser) {
                    mp.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // post the current playback position to the handler every second
        positionThread = Thread (Runnable {
            while (true) {
                try {
                    val msg = Message()
                    // The position in milliseconds travels in the Int field what, so no other
                    // payload is needed.
                    msg.what = mp.currentPosition
                    handler.sendMessage(msg)
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    // interrupted by onDestroy: the updates end with the screen
                    return@Runnable
                }
            }
        })
        positionThread.start()
    }

    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val currentPosition = msg.what
            // update positionBar
            findViewById<SeekBar>(R.id.positionBar).progress = currentPosition
            // update labels
            val elapsedTime = createTimeLabel(currentPosition)
            findViewById<TextView>(R.id.elapsedTimeLabel).text = elapsedTime
            // For a 185000 ms track at 65000 ms, 120000 ms is left and the label reads "-2:00".
            val remainingTime = createTimeLabel(totalTime - currentPosition)
            findViewById<TextView>(R.id.remainingTimeLabel).text = "-$remainingTime"
        }
    }

    /**
     * Turns milliseconds into minutes and zero-padded seconds: 65432 gives 65 seconds, then 1
     * minute and 5 seconds, so "1:05". Minutes are not capped, so an hour reads "60:00".
     */
    fun createTimeLabel(time: Int): String {
        var result: String
        var sec = time / 1000
        val mins : Int = sec / 60
        sec %= 60
        result = "$mins:"
        if (sec < 10) {
            result += "0"
        }
        result += sec
        return result
    }

    /**
     * Toggles between pause and play from the player's own state, so it stays right after a seek
     * or a volume change.
     */
    fun playBtnClick(v: View) {
        if (mp.isPlaying) {
            // stop
            mp.pause()
            findViewById<Button>(R.id.playBtn).setBackgroundResource(R.drawable.play_btn)
        } else {
            // start playing
            mp.start()
            findViewById<Button>(R.id.playBtn).setBackgroundResource(R.drawable.stop)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mp.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The thread ends before the player that it reads is released; releasing also stops the
        // sound when the screen closes another way than back.
        positionThread.interrupt()
        // Waiting for the thread to end means no currentPosition call can reach the player after
        // release.
        positionThread.join()
        mp.release()
    }
}
