// Stand-in for the Stripe Android SDK: Google Pay, which needs Google Play services and a wallet,
// neither of which is here. It reports "not ready", and a payment sheet presented anyway is
// canceled. Both answers arrive on the main thread, as the SDK's do.
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.PaymentMethod

class GooglePayPaymentMethodLauncher(
    fragment: Fragment,
    val config: Config,
    readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback
) {
    init {
        Handler(Looper.getMainLooper()).post { readyCallback.onReady(false) }
    }

    /**
     * Presenting after a not-ready answer works here, while the SDK's present throws
     * IllegalStateException; currency and amount are ignored.
     */
    fun present(currencyCode: String, amount: Int) {
        Handler(Looper.getMainLooper()).post { resultCallback.onResult(Result.Canceled) }
    }

    class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String?,
        val existingPaymentMethodRequired: Boolean = false
    )

    sealed class Result {
        class Completed(val paymentMethod: PaymentMethod) : Result()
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
