package com.fenrevan

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.fenrevan.ui.carte.CarteFragment

/**
 * Home screen: each category row opens MainActivity with the "currentItem" extra set to a tab
 * position, 0 to 3 in row order.
 */
class AccueilActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accueil)
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val connectLink = findViewById<TextView>(R.id.textLink)
        // LinkMovementMethod makes links inside this text respond to taps; without it they are
        // shown but cannot be followed.
        connectLink.movementMethod = LinkMovementMethod.getInstance()

        // GO TO THE MAIN ACTIVITY TO THE FIRST TAB WHEN CLICK ON FIRST CATEGORY
        findViewById<LinearLayout>(R.id.linearTheme).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AccueilActivity, MainActivity::class.java)
                // All four rows use the same "currentItem" key and differ only in the position
                // value.
                intent.putExtra("currentItem", 0) // put the position to be set while passing
                // the data for next activity
                startActivity(intent)
            }
        })

        // GO TO THE MAIN ACTIVITY TO THE SECOND TAB WHEN CLICK ON SECOND CATEGORY
        findViewById<LinearLayout>(R.id.linearAlbum).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AccueilActivity, MainActivity::class.java)
                intent.putExtra("currentItem", 1) // put the position to be set while passing
                // the data for next activity
                startActivity(intent)
            }
        })

        // GO TO THE MAIN ACTIVITY TO THE THIRD TAB WHEN CLICK ON THIRD CATEGORY
        findViewById<LinearLayout>(R.id.linearEns).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AccueilActivity, MainActivity::class.java)
                intent.putExtra("currentItem", 2) // put the position to be set while passing
                // the data for next activity
                startActivity(intent)
            }
        })

        // GO TO THE MAIN ACTIVITY TO THE FOURTH TAB WHEN CLICK ON CHRONOLOGY CATEGORY
        findViewById<LinearLayout>(R.id.linearChronic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AccueilActivity, MainActivity::class.java)
                intent.putExtra("currentItem", 3) // put the position to be set while passing
                // the data for next activity
                startActivity(intent)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.settings, menu)
        // Returning true lets the inflated settings menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.carte -> startActivity(Intent(applicationContext, CarteFragment::class.java))
            R.id.info -> startActivity(Intent(applicationContext, InfoActivity::class.java))
        }

        // Returns true for every item, so ids outside the when are also reported as handled.
        return true
    }
}
