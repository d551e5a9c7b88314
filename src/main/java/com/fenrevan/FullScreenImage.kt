/*
 * Shows the Media list passed in the "imageUri" extra as a swipeable pager, with a scrolling dot
 * indicator attached to it. The "imageUrl" extra goes to the adapter alongside the list.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.fenrevan.adapter.ViewImageAdapter

import models.Media

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class FullScreenImage : AppCompatActivity() {
    private lateinit var adapterImg: ViewImageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)
        // enable the up button on action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Despite its name, this extra holds the whole serialized list, and the cast needs it to
        // be a list of Media.
        val imageList = intent.getSerializableExtra("imageUri") as MutableList<Media>

        val imageUrl = intent.getStringExtra("imageUrl")

        adapterImg = ViewImageAdapter(applicationContext, imageList, imageUrl)
        findViewById<ViewPager>(R.id.viewImage).adapter = adapterImg
        findViewById<ScrollingPagerIndicator>(R.id.indicator).attachToPager(findViewById<ViewPager>(R.id.viewImage))

    }
}
