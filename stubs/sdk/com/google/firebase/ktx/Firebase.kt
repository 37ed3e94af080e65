// Stand-in for the Firebase Kotlin entry point: an empty object that the stand-in extensions
// (e.g. `Firebase.remoteConfig`) hang off. Not to be mixed with the real firebase-common-ktx.
package com.google.firebase.ktx

object Firebase
