/*
 * Shows a vertical list of videos handed over by the launching intent, locked to portrait, with an
 * up arrow that acts as back. The intent must carry a serializable list of Media under "videoList"
 * and a base link under "videoUrl"; both go to AlbumVideoAdapter, which joins the base to each
 * item's link.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrevan.adapter.AlbumVideoAdapter
import models.Media

@Suppress("UNCHECKED_CAST")
class VideoListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The cast is unchecked, hence the suppression on the class; an absent or differently
        // typed extra makes this cast throw at runtime.
        val videoList= intent.getSerializableExtra("videoList") as MutableList<Media>
        val videoLink= intent.getStringExtra("videoUrl")

        // start video list adapter here
        val mLayoutManager = LinearLayoutManager(this)
        val adapter = AlbumVideoAdapter(this, videoList, videoLink)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle toolbar back button
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()
        }
        return true
    }
}
