/*
 * Turns connectivity into LiveData. It registers a default-network callback only while it has
 * active observers, unregisters it when the last one leaves, and reads the current state each time
 * it becomes active.
 */
package com.evnelia.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device has a connected network, now and on every change while observed; a repeat of
 * the same state is not sent again.
 */
class CheckInternet(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // A newly available default network means connected, so the manager is not asked.
            update(true)
        }

        override fun onLost(network: Network) {
            // Losing one network does not have to mean offline, so the manager is asked again,
            // because another network may already be active.
            update(isConnected())
        }
    }

    private fun update(connected: Boolean) {
        // postValue is used because ConnectivityManager runs its callbacks off the main thread.
        if (value != connected) postValue(connected)
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        super.onActive()
        // This runs on the main thread and before registering, so a new observer gets the current
        // state at once.
        value = isConnected()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        super.onInactive()
        // Unregistering here pairs with the register in onActive, so the callback lives only while
        // someone observes.
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
