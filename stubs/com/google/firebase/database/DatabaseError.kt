// Stand-in for Firebase Realtime Database's DatabaseError: the reason a read was cancelled.
package com.google.firebase.database

class DatabaseError(val code: Int, val message: String) {
    override fun toString(): String = "DatabaseError($code, $message)"
}
