// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): no sign-in service is
// rebuilt; it only records that an anonymous sign-in was asked for.
package com.google.firebase.auth

class FirebaseAuth private constructor() {

    /** How many times signInAnonymously() has been called. */
    var anonymousSignInRequests: Int = 0
        private set

    fun signInAnonymously() {
        anonymousSignInRequests++
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
