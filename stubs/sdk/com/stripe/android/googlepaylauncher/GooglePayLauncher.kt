// Stand-in for the Stripe Android SDK: Google Pay for a payment intent, which needs Google Play
// services and a wallet, neither of which is here. It reports "not ready" on the main thread.
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class GooglePayLauncher(
    fragment: Fragment,
    val config: Config,
    readyCallback: ReadyCallback,
    resultCallback: ResultCallback
) {
    /**
     * Neither the fragment nor resultCallback is used, so no result ever arrives; the SDK asks
     * Google Pay whether it is ready.
     */
    init {
        Handler(Looper.getMainLooper()).post { readyCallback.onReady(false) }
    }

    class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String?,
        val isEmailRequired: Boolean = false,
        val billingAddressConfig: BillingAddressConfig = BillingAddressConfig(),
        val existingPaymentMethodRequired: Boolean = false
    )

    class BillingAddressConfig

    sealed class Result {
        object Completed : Result()
        object Canceled : Result()
        class Failed(val error: Throwable) : Result()
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }
}
