/*
 * Shows one subject chosen by the "subjectIndex" extra: its title and subtitle in the action bar,
 * its text, and its paragraphs in a divided vertical list. The subject data arrives asynchronously
 * through a listener bound on DataManagerImpl; the view is filled only when that callback runs.
 * onDestroy unbinds the listeners so later data cannot reach a finished screen.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.adapter.RecyclerParagraphAdapter
import com.fenrevan.service.DataManagerImpl

import models.Subject

class FirstActivity : AppCompatActivity() {
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: RecyclerParagraphAdapter
    private val manager = DataManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // set the screen to be portrait mode only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // -1 is the marker for a missing extra, so the screen closes and returns before any data
        // listener is bound.
        val subjectIndex: Int = intent.getIntExtra("subjectIndex", -1)

        if (subjectIndex == -1) {
            // something went wrong, we cannot load the article
            Toast.makeText(applicationContext, "Une erreur s'est produite", Toast.LENGTH_LONG).show()
            finish() // we close the activity
            return
        }

        linearLayoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.paragraph0)?.layoutManager = linearLayoutManager
        // Item changes do not resize the list, so the RecyclerView can skip relayout of itself.
        findViewById<RecyclerView>(R.id.paragraph0)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.paragraph0).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

       manager.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                // The index must lie within the received list; it is captured from onCreate.
                val subject = subjectList[subjectIndex]
                supportActionBar?.title = subject.title
                val psl = getString(R.string.psl)

                // replace the psl if found
                if (findViewById<TextView>(R.id.textSubject).text != null) {
                    findViewById<TextView>(R.id.textSubject).visibility = View.VISIBLE
                    // Each occurrence of the fixed Arabic phrase is swapped for the psl string
                    // resource; if the subject text is null, the view gets null and shows nothing.
                    findViewById<TextView>(R.id.textSubject).text = subject.text?.replace("صلى الله عليه وسلم", psl)
                }

                // Indexes 0 to 3 get one subtitle and 4 to 7 the other; any other index leaves the
                // subtitle unchanged.
                when(subjectIndex) {
                    0,1,2,3 -> {
                        supportActionBar?.subtitle ="Phase Mecquoise"
                    }
                    4,5,6,7 -> {
                        supportActionBar?.subtitle ="Phase Médinoise"
                    }
                }
                adapter = RecyclerParagraphAdapter(applicationContext, subjectIndex, subject.paragraphs)
                findViewById<RecyclerView>(R.id.paragraph0)?.adapter = adapter
            }
        });
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.unbindListeners()
    }
}
