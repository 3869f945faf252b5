/*
 * Stand-in for the Kotlin builder function of com.google.firebase:firebase-config (not served by
 * the registry here): builds FirebaseRemoteConfigSettings from a block.
 */
@file:JvmName("RemoteConfigKt")

package com.google.firebase.remoteconfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
