/*
 * Shows a swipeable pager of Chronic items that arrive as a serialized list in the "list" extra,
 * opening on the page given by "chronicIndex", which defaults to 0. A scrolling dot indicator
 * follows the pager. The up button on the action bar behaves like back.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.fenrevan.adapter.ChronicSlidePagerAdapter
import com.fenrevan.service.DataManagerImpl

import models.Chronic

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class CroissantChronic : AppCompatActivity() {
    private lateinit var adapterChro: ChronicSlidePagerAdapter
    private val databaseService = DataManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chronic2)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // allows up button on the actionBar
        supportActionBar?.title = "Le croissant lunaire"
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val chronicIndex = intent.getIntExtra("chronicIndex", 0)
        // The default is 0, so -1 appears only when the sender passes it as an error marker.
        if (chronicIndex == -1) {
            // something went wrong, we cannot load the article
            Toast.makeText(applicationContext, "Une erreur s'est produite", Toast.LENGTH_LONG).show()
            finish() // close the activity
        }
        // The unchecked cast needs the sender to put a serializable list of Chronic under this
        // key.
        val chronicList = intent.getSerializableExtra("list") as MutableList<Chronic>

        adapterChro = ChronicSlidePagerAdapter(applicationContext, chronicList)
        findViewById<ViewPager>(R.id.viewChro).adapter = adapterChro
        // The page is chosen after the adapter is set, so the index refers to one of the adapter's
        // pages.
        findViewById<ViewPager>(R.id.viewChro).currentItem = chronicIndex
        findViewById<ScrollingPagerIndicator>(R.id.indicatorChro).attachToPager(findViewById<ViewPager>(R.id.viewChro))
    }

    // add back button to return to the previous page
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item returns true, but only home does anything.
        when (item.itemId) {
            android.R.id.home -> {

                onBackPressed()
            }
        }
        return true
    }
}
