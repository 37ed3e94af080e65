package com.evnelia.ui.checkout

import com.onesignal.OneSignal
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.CustomerOrderTax
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.utils.Util
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {
    private lateinit var customer: Customer
    private lateinit var company: Company
    private var promoCodeStr: String? = null
    private var promoCode: Boolean = false
    private lateinit var branch: Branch
    private var continueClicked: Boolean = false
    private var dialogPromo: PromoCodeAlertDialog? = null
    private var customerOrder = CustomerOrder()
    private var isGooglePay: Boolean = false
    private var isPaymentElement: Boolean = false
    private var orderType: String? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null

    /**
     * Applies a non-blank promo code through the server and then continues to checkLanguageLocale.
     * A null or empty code skips the server call and goes straight there.
     */
    private fun calculatePromoCodeDiscounts(customerOrderTemp: CustomerOrder) {
        customerOrder = customerOrderTemp
        if (promoCodeStr != null && promoCodeStr != "") {
            customerOrder.promoCode = promoCodeStr
            // Clears any discount left from an earlier code, so only the server's result for this
            // code counts.
            customerOrder.promoCodeDiscount = BigDecimal.ZERO
            viewModel.calculatePromoCodeDiscounts(customerOrder).observe(owner) {
                if (it.isSuccess) {
                    customerOrder = it.data!!
                    mainViewModel.basket.customerOrder = customerOrderTemp

                    if (promoCode) {
                        dialogPromo?.setLoading(false)
                        val view = dialogPromo?.binding
                        // A non-zero discount means the code was accepted. A zero discount keeps
                        // the dialog open with the invalid-code error.
                        if (customerOrder.promoCodeDiscount.isNotZero()) {
                            dialogPromo?.setError("")
                            checkIsPromo = true
                            dialogPromo?.dismiss()
                            showToast(getString(R.string.promo_code_successfully))
                            if (mainViewModel.clevertapDefaultInstance != null) {
                                pushEventPromoCode()
                            }
                        } else {
                            view?.negativeBtn?.setVisible(true)
                            dialogPromo?.setError(getString(R.string.promo_code_invalid))
                        }
                    }

                    checkLanguageLocale()
                } else if (it.isError) {
                    onError(R.string.response_error)
                }
            }
        } else {
            checkLanguageLocale()
        }
    }

    private var checkIsPromo = false
    private fun pushEventPromoCode() {
        try {
            val prop: MutableMap<String?, Any?> = HashMap()
            prop["Promo_Code"] = promoCodeStr
            prop["Store_Name"] = mainViewModel.branch?.name
            prop["Store_ID"] = mainViewModel.branch?.id
            prop["Order_Time"] = customerOrder.orderTime
            prop["Pre_Discount_Price"] = customerOrder.amount!!.toDouble()
            // Stays null when promoCodeDiscount is null. The other discounts count as zero when
            // missing.
            prop["Total_Savings"] = customerOrder.promoCodeDiscount?.add(
                customerOrder.orderDiscount ?: BigDecimal.ZERO
            )?.add(customerOrder.orderCredit ?: BigDecimal.ZERO)
                ?.add(customerOrder.vipDiscount ?: BigDecimal.ZERO)?.toDouble()
            prop["Promo_Code_Applied"] = true
            prop["Promo_Code_Discount_Amount"] = customerOrder.promoCodeDiscount?.toDouble()
            prop["Payment_Method"] = customerOrder.paymentType
            prop["Grand_Total"] = customerOrder.subTotal?.toDouble()
            prop["Customer_Order_ID"] = customerOrder.id
            prop["Device_Type"] = "ANDROID_ORDERING"
            prop["Country_ID"] = company.companyLocale?.country
            prop["Company_ID"] = company.id
            Util.trackEvent(
                mainViewModel.clevertapDefaultInstance,
                "PROMO_CODE_APPLIED", prop
            )
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Besides the locale, this adds delivery to the subtotal, rebuilds taxes and fees, and then
     * saves the customer.
     */
    private fun checkLanguageLocale() {
        customerOrder.subTotal =
            customerOrder.subTotal!!.add(customerOrder.deliveryCharge)
        // Runs after delivery is added, so APPLY_ON_SUBTOTAL taxes include the delivery charge.
        setCustomerOrderTaxes()
        setCustomerOrderServiceFees()
        val deviceState = OneSignal.getDeviceState()
        // Only turns push opt-in on; it is never switched off here.
        if (deviceState != null && deviceState.isSubscribed)
            customer.receivePushNotification = true
        if (prefs.language.isNotEmpty()) {
            val locale =
                company.languageLocales?.firstOrNull { "${it.language}_${it.country}" == prefs.language }
            locale?.let {
                if (customer.language == null || customer.country == null) {
                    customer.country = locale.country
                    customer.language = locale.language
                } else if (customer.country != it.country && customer.language != it.language) {
                    customer.country = it.country
                    customer.language = it.language
                }
            }
        } else {
            val locale =
                company.languageLocales?.firstOrNull { it.isDefault }
            locale?.let {
                if (customer.language == null || customer.country == null) {
                    customer.country = locale.country
                    customer.language = locale.language
                } else if (customer.country != it.country && customer.language != it.language) {
                    customer.country = it.country
                    customer.language = it.language
                }
            }
        }
        updateCustomer()
    }

    private fun updateCustomer() {
        viewModel.updateCustomer(customer).observe(this) {
            // Success and error are treated alike: whenever data comes back, the flow continues.
            if (it.isSuccess || it.isError) {
                if (it.data != null) {
                    updateCustomerOnSuccess(it.data)
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    private fun updateCustomerOnSuccess(customerTemp: Customer) {
        setLoading(false)
        mainViewModel.prefs.customer = customerTemp
        // Navigation happens only after a Continue click outside the promo dialog. The flag is
        // cleared so a later customer update does not navigate again.
        if (!promoCode && continueClicked) {
            continueClicked = false
            navigate(
                CheckoutFragmentDirections.actionToOrderSummaryFragment(
                    customerTemp,
                    customerOrder,
                    branch,
                    preOrderTimeSlotChoose,
                    isGooglePay,
                    isPaymentElement
                )
            )
        }
    }

    private fun setCustomerOrderTaxes() {
        val taxes = ArrayList<CustomerOrderTax>()

        // Taxes marked "ALL" apply to every order type. With no branch taxes, the order gets an
        // empty list.
        branch.taxes?.filter { it.orderType == orderType || it.orderType == "ALL" }
            ?.forEach { tax ->
                // chargeMode 1 charges the rate as it is, 2 applies the rate to the base picked by taxRule
                val amount = when (tax.chargeMode) {
                    1 -> tax.rate
                    2 -> {
                        val base = when (tax.taxRule) {
                            "APPLY_ON_FOOD_AND_DELIVERY_FEE" -> {
                                customerOrder.amount!!.add(customerOrder.deliveryCharge)
                            }
                            "APPLY_ON_FOOD_AND_CARD_FEE" -> {
                                customerOrder.amount!!.add(customerOrder.surCharge)
                            }
                            "APPLY_ON_FOOD" -> customerOrder.amount!!
                            "APPLY_ON_SUBTOTAL" -> customerOrder.subTotal!!
                            else -> BigDecimal.ZERO
                        }
                        // The rate is a fraction of the base, rounded up away from zero to cents.
                        // For example, 12.34 × 0.075 = 0.9255 becomes 0.93.
                        base.multiply(tax.rate).setScale(2, BigDecimal.ROUND_UP)
                    }
                    else -> BigDecimal.ZERO
                }
                taxes.add(
                    CustomerOrderTax(
                        customerOrder.orderType,
                        tax.taxRule,
                        tax.taxLabel,
                        tax.rate,
                        amount,
                        tax.chargeMode,
                        customerOrder.id
                    )
                )
            }

        // Replaces the earlier list, so recalculating never duplicates taxes.
        customerOrder.customerOrderTaxes = taxes
    }

}
