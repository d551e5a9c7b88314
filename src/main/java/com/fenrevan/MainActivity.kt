/*
 * Shows the four section tabs in a ViewPager, with titles from tabTitles, and opens on the page
 * index given in the "currentItem" extra. The adapter builds each page's fragment by position, so
 * the order of tabTitles and the order of the when branches in getItem must match, and getCount
 * follows tabTitles.size. The options menu opens a settings dialog under the tag "settings", and
 * the up arrow acts like Back.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fenrevan.ui.album.AlbumFragment
import com.fenrevan.ui.chronic.SettingsFragment
import com.fenrevan.ui.chronic.chronic.ChronicFragment
import com.fenrevan.ui.chronic.enseignement.EnseignementFragment
import com.fenrevan.ui.theme.ThemeFragment
import com.google.android.material.tabs.TabLayout

/**
 * The four home categories as swipeable tabs, in the order of the home rows, opened on the tab
 * given by the "currentItem" extra.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Its size sets the page count and its order sets the tab titles. Position 3, and any position
     * past it, falls to the else branch in getItem.
     */
    private val tabTitles = listOf(R.string.tab_theme, R.string.tab_album, R.string.tab_ens, R.string.tab_chronic)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps pages that are off screen at STARTED, so
        // only the visible tab's fragment reaches RESUMED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabTitles.size

            override fun getItem(position: Int): Fragment = when (position) {
                0 -> ThemeFragment()
                1 -> AlbumFragment()
                2 -> EnseignementFragment()
                else -> ChronicFragment()
            }

            override fun getPageTitle(position: Int): CharSequence = getString(tabTitles[position])
        }
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
        // This runs after the adapter and tabs are attached. With no extra, the first tab (0)
        // opens; a value of 2 opens the EnseignementFragment page.
        viewPager.currentItem = intent.getIntExtra("currentItem", 0)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.navigation -> SettingsFragment().show(supportFragmentManager, "settings")
        }
        return true
    }
}
