/*
 * Reads app content from Firebase Realtime Database and hands it to listener interfaces that the
 * caller supplies. The subject and chronic binds attach live listeners on the subjects and chronic
 * nodes, convert every child into a model object and deliver the whole list on each change. Those
 * listeners are recorded in boundListeners so that unbindListeners can detach them all together.
 * The image, video and audio link binds read a single base URL string once and are not tracked.
 */
package com.fenrevan.service

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import models.Chronic
import models.Subject
import service.DataManager

class DataManagerImpl : DataManager {

    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    /** The listeners that the subject and chronic binds attached, until unbindListeners. */
    private val boundListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    interface ChronicChangedListener {
        fun onDataReceived(chronicList: MutableList<Chronic>)
    }

    interface SubjectChangedListener {
        fun onDataReceived(subjectList: MutableList<Subject>)
    }

    fun bindSubjectChangedListener(subjectChangedListener: SubjectChangedListener) {
        val subjectRef = database.getReference("subjects")
        // Replaced by a new list on every change, so a list already handed to the listener is
        // never modified afterwards.
        var tempSubjectList = mutableListOf<Subject>()

        // Fires once with the current data, then on every change until unbindListeners, so binding
        // twice delivers every update twice.
        boundListeners.add(subjectRef to subjectRef.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
            }

            override fun onDataChange(dataSnapshots: DataSnapshot) {
                tempSubjectList = mutableListOf()
                for (dataSnapshot in dataSnapshots.children) {
                    val subjectClass = dataSnapshot.getValue(Subject::class.java)
                    // getValue returns null for a child with no value, and such children are
                    // skipped, so a node with three children, one of them empty, delivers a list
                    // of two.
                    if(subjectClass != null) tempSubjectList.add(subjectClass)
                }
                // An empty or missing node has no children, so the listener still gets called,
                // with an empty list.
                subjectChangedListener.onDataReceived(tempSubjectList)
            }

        }))
    }

    fun bindChronicChangedListener(chronicChangedListener: ChronicChangedListener) {
        val chronicRef = database.getReference("chronic")
        var tempChronicList = mutableListOf<Chronic>()

        boundListeners.add(chronicRef to chronicRef.addValueEventListener(object : ValueEventListener {
            // Cancellation, such as a denied read, calls nothing, so the listener simply receives
            // no data.
            override fun onCancelled(databaseError: DatabaseError) {
            }

            override fun onDataChange(dataSnapshots: DataSnapshot) {
                tempChronicList = mutableListOf()
                for (dataSnapshot in dataSnapshots.children) {
                    val chronicClass = dataSnapshot.getValue(Chronic::class.java)
                    if (chronicClass != null) tempChronicList.add(chronicClass)
                }
                chronicChangedListener.onDataReceived(tempChronicList)

            }

        }))
    }

    /**
     * Removes the subject and chronic listeners bound so far; a screen calls it when it closes so
     * that it is no longer kept and updated.
     */
    fun unbindListeners() {
        // Clearing afterwards keeps a second call from removing the same listeners again and drops
        // the references to the screens' callbacks.
        for ((ref, listener) in boundListeners) ref.removeEventListener(listener)
        boundListeners.clear()
    }

    interface ImageLinkListener {
        fun onDataReceived(imgLink: String)
    }

    fun bindImageLink(imageLink: ImageLinkListener) {
        val urlGetter = database.getReference("urlBase")

        // Fires once with the current value and then detaches itself, so it is not recorded and
        // unbindListeners does not touch it.
        urlGetter.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing urlBase node has a null value, which toString turns into the string
                // "null" that is passed on as the link.
                val url = dataSnapshot.value.toString()
                imageLink.onDataReceived(url)
                Log.v("___DEBUG______", "____Checking url  :" + url)
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    interface VideoLinkListener {
        fun onDataReceived(videoLink: String)
    }

    fun bindVideoLink(vidLink: VideoLinkListener) {
        val vidGetter = database.getReference("videoUrlBase")
        // Same one-shot read as bindImageLink, but on videoUrlBase; a missing value also arrives
        // as "null".
        vidGetter.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val urlVid = dataSnapshot.value.toString()
                vidLink.onDataReceived(urlVid)
                Log.v("___DEBUG______", "____Checking urlVid  :" + urlVid)
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    interface AudioLinkListener {
        fun onDataReceived(audioLink: String)
    }

    fun bindAudioLink(audioLink: AudioLinkListener) {
        val audioGetter = database.getReference("audioUrlBase")
        // One-shot read of audioUrlBase, handled exactly like the image link read.
        audioGetter.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val urlAudio = dataSnapshot.value.toString()
                audioLink.onDataReceived(urlAudio)
                Log.v("___DEBUG______", "____Checking urlAudio  :" + urlAudio)
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

}
