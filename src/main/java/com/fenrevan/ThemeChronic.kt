/*
 * Shows a chronicle theme chosen by the "tagChro" extra, filling it from the list delivered to a
 * ChronicChangedListener. "prophète" builds a RecyclerProphete from the matching chronicles and
 * their distinct prophet names. "croissant" collects its chronicles and reveals a button that
 * opens CroissantChronic with them. Other tags, or no tag, change nothing on screen. The listener
 * is unbound in onDestroy.
 */
package com.fenrevan

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrevan.adapter.RecyclerProphete
import com.fenrevan.service.DataManagerImpl
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_theme_chronic.*
import models.Chronic

class ThemeChronic : AppCompatActivity() {
    /**
     * Stays null until prophète data arrives.
     */
    var adapterProphete : RecyclerProphete? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val db = DataManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_chronic)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The layout manager must be set before an adapter can display rows.
        linearLayoutManager = LinearLayoutManager(applicationContext)

        recyclerChro.layoutManager = linearLayoutManager
        recyclerChro?.setHasFixedSize(true)

        val tag = intent.getStringExtra("tagChro")

        db.bindChronicChangedListener(object : DataManagerImpl.ChronicChangedListener{
            override fun onDataReceived(chronicList: MutableList<Chronic>) {
                // A null tag skips everything, and so does a tag matching no branch, since the
                // when has no else.
                if (tag != null) {
                    when(tag){
                        "prophète" -> {
                            supportActionBar?.title = "Récits des prophètes"
                            introChronic.text = getString(R.string.intro_prohete)
                            val propheteList: MutableList<String> = mutableListOf()
                            val listProphet: MutableList<Chronic> = mutableListOf()
                            for (chronic in chronicList){
                                if (chronic.tag == "prophète"){
                                    // A prophète chronic whose prophete is null throws here.
                                    propheteList.add(chronic.prophete!!)
                                    listProphet.add(chronic)
                                }
                            }
                            // toSet drops repeated names while keeping the order each name was
                            // first seen, e.g. [A, B, A] becomes [A, B]; the chronicle list itself
                            // keeps duplicates.
                            adapterProphete = RecyclerProphete(applicationContext, propheteList.toSet().toMutableList(), listProphet)
                            Log.v("__DEBUG__", " propheteList :($propheteList)")
                            recyclerChro?.adapter = adapterProphete
                        }

                        "croissant" -> {
                            supportActionBar?.title = "Le croissant lunaire"
                            introChronic.text = getString(R.string.intro_croissant)
                            val list: MutableList<Chronic> = mutableListOf()
                            for (chronic in chronicList){
                                if (chronic.tag == "croissant"){
                                    list.add(chronic)
                                }
                                Log.v("__DEBUG__", "croissantList :($list)")
                            }

                            // The button is only made visible when at least one croissant
                            // chronicle exists; the click listener is attached either way.
                            if (list.isNotEmpty()){
                                lireChro.visibility = View.VISIBLE
                            }

                            lireChro.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                    val intent = Intent(this@ThemeChronic, CroissantChronic::class.java)
                                    // The list is an ArrayList and so Serializable; each Chronic
                                    // in it must also be serializable when the extras are written.
                                    intent.putExtra("list", list as Serializable)
                                    startActivity(intent)
                                }
                            })
                        }

                        "" -> Log.v("__DEBUG__", "tagChro")
                    }
                }
            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> onBackPressed()
        }
        // Returning true marks every menu item as handled, not only home.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        db.unbindListeners()
    }

}
