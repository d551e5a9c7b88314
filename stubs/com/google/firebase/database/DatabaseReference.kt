// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the tree read from
// the data file. Listeners are called on the main thread after the call returns, as the real one does.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonElement

class DatabaseReference internal constructor(private val node: JsonElement?) {

    private val handler = Handler(Looper.getMainLooper())
    private val pendingDeliveries = mutableMapOf<ValueEventListener, Runnable>()

    /** Calls [listener] once with the current data (the file is not watched for changes). */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        deliver(listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        deliver(listener)
    }

    /** [listener] is called no more, and a delivery not made yet is dropped. */
    fun removeEventListener(listener: ValueEventListener) {
        pendingDeliveries.remove(listener)?.let { handler.removeCallbacks(it) }
    }

    private fun deliver(listener: ValueEventListener) {
        val delivery = Runnable {
            pendingDeliveries.remove(listener)
            listener.onDataChange(DataSnapshot(node))
        }
        pendingDeliveries[listener] = delivery
        handler.post(delivery)
    }
}
