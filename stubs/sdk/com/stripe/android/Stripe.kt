// Stand-in for the Stripe Android SDK (billing; needs Stripe's servers, Google Pay and Compose).
// Kotlin, with the parameter names the app passes by name. There is no card network here: a
// confirmation reaches no bank and leaves the payment intent unpaid (requires_payment_method, "Your
// card was declined."), unless a test calls Stripe.setPaymentsSucceedForTests(true). The outcome comes
// back through the fragment's onActivityResult, as the real SDK's authentication screen does.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

/**
 * publishableKey, context and stripeAccountId are unused; the SDK rejects a blank or secret key
 * with IllegalArgumentException.
 */
class Stripe(
    context: Context,
    publishableKey: String,
    stripeAccountId: String? = null
) {
    fun confirmPayment(
        fragment: Fragment,
        confirmPaymentIntentParams: ConfirmPaymentIntentParams,
        stripeAccountId: String? = null
    ) {
        val data = Intent().putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
        Handler(Looper.getMainLooper()).post {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data)
        }
    }

    /**
     * False when the result is not one of a payment confirmation.
     */
    fun onPaymentResult(
        requestCode: Int,
        data: Intent?,
        callback: ApiResultCallback<PaymentIntentResult>
    ): Boolean {
        val clientSecret = data?.getStringExtra(EXTRA_CLIENT_SECRET)
        if (requestCode != PAYMENT_REQUEST_CODE || clientSecret == null) return false
        // "pi_123_secret_abc" belongs to the payment intent "pi_123".
        val id = clientSecret.substringBefore("_secret_")
        val intent = if (paymentsSucceed) {
            PaymentIntent(id, StripeIntent.Status.Succeeded, null)
        } else {
            PaymentIntent(
                id, StripeIntent.Status.RequiresPaymentMethod,
                PaymentIntent.Error("Your card was declined.")
            )
        }
        // The callback runs before this returns; the SDK calls it later, once the intent has been
        // fetched from Stripe's API.
        callback.onSuccess(PaymentIntentResult(intent))
        return true
    }

    companion object {
        private const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "client_secret"

        @Volatile
        private var paymentsSucceed = false

        /** Test-only: whether card confirmations succeed from now on (false by default). */
        @JvmStatic
        fun setPaymentsSucceedForTests(succeed: Boolean) {
            paymentsSucceed = succeed
        }
    }
}
