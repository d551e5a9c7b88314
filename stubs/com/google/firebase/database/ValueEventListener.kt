// Stand-in for Firebase Realtime Database's ValueEventListener: the callback for a node's data.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)
    fun onCancelled(databaseError: DatabaseError)
}
