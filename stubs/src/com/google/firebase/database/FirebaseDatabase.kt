// Stand-in for firebase-database (not served): the app only takes the root reference, and uses it for nothing.
package com.google.firebase.database

class DatabaseReference internal constructor()

class FirebaseDatabase private constructor() {
    val reference = DatabaseReference()

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}
