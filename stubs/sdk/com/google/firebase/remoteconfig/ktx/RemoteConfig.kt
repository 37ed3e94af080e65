// Stand-in for the Remote Config Kotlin extensions: `Firebase.remoteConfig` is the
// FirebaseRemoteConfig stand-in (values from the file named by the "remoteconfig.file" system
// property, see FirebaseRemoteConfig), and `remoteConfigSettings { }` builds its settings.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
