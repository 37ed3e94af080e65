package com.evnelia.ui.checkout

import android.content.res.ColorStateList
import android.widget.RadioButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.databinding.ItemCheckoutRadioBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.setVisible
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.PaymentMethod
import com.evnelia.utils.PaymentType
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import org.json.JSONObject

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private var paymentType = ""
    private var paymentTypeTemp = ""
    private var isGooglePayActive = false
    private var isPaymentElement = false
    private var isGooglePay = false
    private var orderType: String? = null
    private var paymentMethods: List<PaymentMethod>? = null

    private lateinit var branch: Branch
    private lateinit var company: Company
    private lateinit var activeColor: ColorStateList

    private fun checkGooglePayIsActive() {
        if (Firebase.remoteConfig.getString("enable_google_pay") == "") {
            return
        }
        val info = Firebase.remoteConfig.getString("enable_google_pay")
        val obj = JSONObject(info)
        if (obj.isNull("enabled")) {
            return
        }
        if (obj.getString("enabled") == "true") {
            // Any environment other than exactly "TEST", including a missing one, uses Production.
            val googlePayEnv = if (!obj.isNull("environment") && obj.getString("environment") == "TEST") {
                GooglePayEnvironment.Test
            } else GooglePayEnvironment.Production

            // Unlike setPaymentMethods, this lookup ignores orderType.
            val paymentMethod = branch.paymentMethods?.firstOrNull {
                it.status == "ENABLED"
                        && it.channel in listOf(0, 3)
                        && it.paymentType == "CARD"
            }
            val publicApiKey = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams
                ?.firstOrNull { it.key == "public_api_key" }
                ?.value
            var connectAccount = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams
                ?.firstOrNull { it.key == "connect_account" }
                ?.value

            val accountType = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams
                ?.firstOrNull { it.key == "account_type" }
                ?.value
            // Express accounts are not passed on as the Stripe account id
            if (accountType == "express") {
                connectAccount = null
            }

            // Without a publishable key, Stripe is not configured and no launcher is created, so
            // Google Pay stays off.
            if (publicApiKey == null) {
                return
            } else {
                PaymentConfiguration.init(
                    context = requireActivity(),
                    publishableKey = publicApiKey,
                    stripeAccountId = connectAccount
                )
            }

            val googlePayConfig = GooglePayLauncher.Config(
                environment = googlePayEnv,
                merchantCountryCode = company.companyLocale?.country!!,
                merchantName = company.name,
                isEmailRequired = false,
                billingAddressConfig = GooglePayLauncher.BillingAddressConfig(),
                existingPaymentMethodRequired = true,
            )
            // Readiness arrives later through onGooglePayReady. That callback only ever sets the
            // flag to true.
            GooglePayLauncher(this, googlePayConfig, ::onGooglePayReady, ::onGooglePayResult)
        }
    }

    private fun onGooglePayReady(isReady: Boolean) {
        if (isReady) {
            isGooglePayActive = true
        }
    }

    private fun setPaymentMethods(paymentMethodList: List<PaymentMethod>) {
        val paymentMethodString: MutableList<String> = ArrayList()
        val paymentMethod = branch.paymentMethods?.firstOrNull {
            it.status == "ENABLED"
                    && it.channel in listOf(0, 3)
                    && it.paymentType == "CARD"
                    && it.orderType == orderType
        }
        val isAutomaticPayment = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams
            ?.firstOrNull { it.key == "automatic_payment_methods_enabled" }
            ?.value
        // With automatic payment methods, card is preselected and the separate card entry is
        // hidden.
        isPaymentElement = isAutomaticPayment == "true"
        if (isPaymentElement) {
            paymentType = "CARD"
            viewBinding.acCardPayment.setVisible(false)
        } else {
            paymentType = ""
            viewBinding.acCardPayment.setVisible(true)
        }
        // Google Pay is offered only if onGooglePayReady has already reported ready. When present
        // it is always the first row.
        if (isGooglePayActive) {
            paymentMethodString.add("GOOGLE PAY")
        }
        company.paymentMethodIntegrations
        paymentMethodList
            .filter {
                it.status == "ENABLED"
                        && it.orderType == orderType
                        && it.channel in listOf(0, 3)
            }
            .map { it.paymentType!! }
            .forEach(paymentMethodString::add)

        // Old rows are cleared so repeated calls don't duplicate options.
        viewBinding.lnPaymentMethod.removeAllViews()
        val radioButtons = mutableListOf<RadioButton>()
        var lastCheckedId = 0
        paymentMethodString.forEachIndexed { i, type ->
            val containerRadioButtonBinding = ItemCheckoutRadioBinding.inflate(layoutInflater, viewBinding.lnPaymentMethod, true)
            containerRadioButtonBinding.tvName.setText(PaymentType.toStringResId(type))
            containerRadioButtonBinding.radio.buttonTintList = fetchColorList(R.color.grey)
            // The id equals the row index, so getOrNull(lastCheckedId) below finds the button by
            // its id.
            containerRadioButtonBinding.radio.id = i
            radioButtons.add(containerRadioButtonBinding.radio)
            if (i == paymentMethodString.size - 1) {
                containerRadioButtonBinding.divider.setVisible(false)
            }
            // Tapping anywhere on the row selects its radio button.
            containerRadioButtonBinding.radioContainer.setOnClickListener {
                containerRadioButtonBinding.radio.performClick()
            }

            containerRadioButtonBinding.radio.setOnClickListener {
                val checkedId = it.id
                // Every button's checked state and tint are set here, so only the clicked one
                // stays checked and tinted.
                radioButtons.forEach { rb ->
                    if (rb.id == checkedId) {
                        rb.isChecked = true
                        rb.buttonTintList = activeColor
                        // Google Pay is charged as CARD. paymentTypeTemp keeps the shown label, so
                        // a rebuilt list can restore the Google Pay row rather than the card row.
                        if (type == "GOOGLE PAY") {
                            paymentType = "CARD"
                            isGooglePay = true
                            paymentTypeTemp = type
                        } else {
                            paymentType = type
                            isGooglePay = false
                            paymentTypeTemp = type
                        }
                    } else {
                        rb.isChecked = false
                        rb.buttonTintList = fetchColorList(R.color.grey)
                    }
                }
            }
            if (paymentTypeTemp == type) {
                lastCheckedId = containerRadioButtonBinding.radio.id
            }
        }

        // This restores the earlier choice after a rebuild. If nothing matched, lastCheckedId
        // stays 0 and the first row is clicked. An empty list selects nothing. Example: with rows
        // [GOOGLE PAY, CARD, CASH] and CASH chosen before, row 2 is clicked.
        radioButtons.getOrNull(lastCheckedId)?.performClick()
        setOrderTimes()
    }
}
