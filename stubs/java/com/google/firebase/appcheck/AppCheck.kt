// Stand-in for Firebase App Check (not served by the registry): the Kotlin entry Firebase.appCheck.
package com.google.firebase.appcheck

import com.google.firebase.Firebase

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
