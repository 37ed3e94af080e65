// Stand-in for the Stripe Android SDK: the payment sheet (Compose UI and Stripe's servers, neither
// of which is here). Presented, it is canceled at once; the result arrives on the main thread.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * The fragment is unused; the SDK registers for activity results with it, which throws
 * IllegalStateException once the fragment is created.
 */
class PaymentSheet(fragment: Fragment, private val callback: PaymentSheetResultCallback) {

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(PaymentSheetResult.Canceled) }
    }

    class Configuration(
        val merchantDisplayName: String?,
        val defaultBillingDetails: BillingDetails? = null
    )

    class BillingDetails(
        val address: Address? = null,
        val email: String? = null
    )

    class Address(val country: String? = null)
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
