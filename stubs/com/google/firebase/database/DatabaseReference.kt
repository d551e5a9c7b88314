// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the tree read from
// the data file. Listeners are called on the main thread after the call returns, as the real one does.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonElement

class DatabaseReference internal constructor(private val node: JsonElement?) {

    /** Calls [listener] once with the current data (the file is not watched for changes). */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        deliver(listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        deliver(listener)
    }

    private fun deliver(listener: ValueEventListener) {
        Handler(Looper.getMainLooper()).post { listener.onDataChange(DataSnapshot(node)) }
    }
}
