// Stand-in for Stripe's GooglePayLauncher: there is no Google Pay on this host, so the launcher
// reports "not ready" to its ready callback as soon as the fragment is created; nothing is ever
// paid through it.
package com.stripe.android.googlepaylauncher

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GooglePayLauncher(
    fragment: Fragment,
    config: Config,
    readyCallback: ReadyCallback,
    resultCallback: ResultCallback
) {
    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = readyCallback.onReady(false)
        })
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    sealed class Result {
        object Completed : Result()
        object Canceled : Result()
        class Failed(val error: Throwable) : Result()
    }

    class BillingAddressConfig

    class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String?,
        val isEmailRequired: Boolean = false,
        val billingAddressConfig: BillingAddressConfig = BillingAddressConfig(),
        val existingPaymentMethodRequired: Boolean = true
    )
}
