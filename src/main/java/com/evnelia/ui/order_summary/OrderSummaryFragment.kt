/*
 * Shows the order summary for a basket, submits the order and then takes card orders through
 * payment. initView copies navigation args and shared main view model state into lateinit fields
 * and flags. An order-history lookup then fills the price breakdown and leaves the grand total in
 * customerOrder.subTotal. A submit click runs a chain of observed view model calls: getBranch,
 * checkStatusOfBranch, transIDExists, hasPlacedCustomerOrder, optionally confirmPreOrderTimeSlot,
 * then createCustomerOrder. Orders not paid by card go to getLastOrderDate and the confirmation
 * screen, while card orders pass findIdempotencyKeys and createChargeCard into the Google Pay,
 * Stripe or Checkout flow, and the isStripe, isCheckOut, isGooglePay and isPaymentElement flags
 * set in initView choose each branch.
 */
package com.evnelia.ui.order_summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.onesignal.OneSignal
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentOrderSummaryBinding
import com.evnelia.databinding.ItemPaymentSummaryBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.disableFor
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import com.evnelia.ui.basket.BasketAdapter
import com.evnelia.utils.DateUtil
import com.evnelia.utils.OrderType
import com.evnelia.utils.PaymentType
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONObject
import org.koin.android.ext.android.get

/**
 * Each network step hands off to the next from inside a LiveData observer bound to owner, so the
 * submit flow is a chain of callbacks, not sequential code. Any step that fails stops the chain
 * through onError (a toast) or onApiFailed (the inline error panel) and resets the loading state.
 */
class OrderSummaryFragment : BaseNavFragment<OrderSummaryViewModel, FragmentOrderSummaryBinding>() {

    private val args: OrderSummaryFragmentArgs by navArgs()
    /**
     * Scoped to the main_navigation graph, so every fragment in that graph that asks for it the
     * same way gets this same view model instance, and it outlives this screen; the factory
     * receives three dependencies resolved through Koin's get().
     */
    override val viewModel: OrderSummaryViewModel by navGraphViewModels(R.id.main_navigation) {
        OrderSummaryViewModel
            .Factory(get(), get(), get())
    }
    /**
     * Assigned only inside initGooglePay and only when a publishable key is present;
     * confirmPayment and onActivityResult read it, so they depend on that setup having run.
     */
    private lateinit var stripe: Stripe
    /**
     * Also created only in initGooglePay with a publishable key; both createChargeCard and the
     * process-new-order listener call present on it for Google Pay orders.
     */
    private lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher
    /**
     * Connected Stripe account used when confirming Google Pay payments; initGooglePay resets it
     * to null for express accounts, so those payments run against the platform account.
     */
    private var connectAccount: String? = null
    private var isStripe = false
    private var isPayPal = false
    private var isCheckOut = false
    private lateinit var branch: Branch
    private lateinit var customer: Customer
    private lateinit var company: Company
    private lateinit var shoppingCart: ShoppingCart
    private lateinit var basket: Basket
    private lateinit var paymentType: String
    /**
     * Mirrors the spinner state and is written only by settingLoading.
     */
    private var isLoading = false
    private lateinit var customerOrder: CustomerOrder
    private var preOrderTimeSlot: PreOrderTimeSlot? = null
    private var paymentMethod: PaymentMethod? = null
    private var isGooglePay = false
    /**
     * Set by onApiFailed and read by the try-again button, choosing between going back one screen
     * and popping to home.
     */
    private var backToHome = false
    private lateinit var paymentSheet: PaymentSheet
    private var isPaymentElement = false

    /**
     * True when any card gateway flag is set; it makes a new order PENDING, routes created orders
     * into the payment flow, and makes failures show the inline panel instead of a toast.
     */
    private fun isCard() = isStripe || isPayPal || isCheckOut

    /**
     * Runs before the listeners can fire, so every lateinit field used by the submit flow is
     * assigned here; the totals block is filled later, asynchronously, by checkFirstCustomerOrder.
     */
    override fun initView() {
        super.initView()
        // Throws if the main view model holds no company; this screen cannot render without one.
        company = mainViewModel.company!!
        basket = mainViewModel.basket
        branch = args.branch
        preOrderTimeSlot = args.preOrderTimeSlot
        customer = args.customer
        customerOrder = args.customerOrder
        isGooglePay = args.isGooglePay
        isPaymentElement = args.isPaymentElement
        paymentMethod = basket.paymentMethod
        shoppingCart = mainViewModel.shoppingCart
        // Calling toString on a null payment type gives the text "null", which matches no case
        // below and so gets the plain submit label.
        paymentType = basket.paymentMethod?.paymentType.toString()
        // Google Pay orders replace the submit button with the Google Pay button; both buttons
        // start the same getBranch flow.
        if (isGooglePay) {
            viewBinding.btnGooglePay.lnGooglePay.setVisible(true)
            viewBinding.btnSubmitOrder.setVisible(false)
        } else {
            viewBinding.btnGooglePay.lnGooglePay.setVisible(false)
            viewBinding.btnSubmitOrder.setVisible(true)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter =
            BasketAdapter(
                basket.items,
                showQuantity = true,
                intLanguage = mainViewModel.intLanguage
            )

        // Stays hidden until createChargeCard finds an earlier idempotency key for this customer.
        viewBinding.lnDuplicateIdempotencykey.setVisible(false)

        if (!customerOrder.specialInstructions.isNullOrBlank()) {
            viewBinding.instructionContainer.visibility = View.VISIBLE
            viewBinding.instructionContainer.visibility = View.VISIBLE
            viewBinding.tvInstructionTitle.text =
                Util.capitalize(getString(R.string.special_instruction))
            viewBinding.tvInstruction.text = customerOrder.specialInstructions

        } else {
            viewBinding.instructionContainer.visibility = View.GONE
        }
        // Runs after the instruction block above, so for this company type the section stays
        // hidden even when instructions exist.
        if (company.companyType == "GROCERYPORTAL") {
            viewBinding.instructionContainer.visibility = View.GONE
        }
        // Payment Element orders also set isStripe, which makes isCard() true and sends the
        // created order into the Stripe flow; the PaymentSheet is built here, during setup, with
        // onPaymentSheetResult as its result callback, and the no-argument initPaymentElement only
        // configures the publishable key.
        if (isPaymentElement) {
            isStripe = true
            viewBinding.tvSubmitBtn.text = getString(R.string.continue_with_payment)
            paymentSheet = PaymentSheet(this, this::onPaymentSheetResult)
            initPaymentElement()
        } else {
            // The label also decides the gateway: for example paymentType "CARD" with processor
            // "CHECKOUT" sets isCheckOut and shows pay_by_card, while "CARD" with any other
            // processor shows submit_order and leaves isCard() false, so that order is created
            // without a payment step.
            viewBinding.tvSubmitBtn.text = when (paymentType) {
                "CARD", "PAYPAL UP" -> {
                    when (basket.paymentMethod?.paymentMethodIntegration?.processorName) {
                        "STRIPE" -> {
                            isStripe = true
                            getString(R.string.pay_by_card)
                        }
                        "CHECKOUT" -> {
                            isCheckOut = true
                            getString(R.string.pay_by_card)
                        }
                        else -> {
                            getString(R.string.submit_order)
                        }
                    }
                }
                else -> {
                    getString(R.string.submit_order)
                }
            }
        }

        // The surcharge row appears only for card orders with a non-zero surcharge; setValue still
        // adds the surcharge into the displayed total either way.
        if (customerOrder.paymentType == "CARD") {
            if (customerOrder.surCharge.isNotZero()) {
                viewBinding.lnSurCharge.visibility = View.VISIBLE
                viewBinding.tvSurCharge.text = formatMoney(customerOrder.surCharge)
            } else {
                viewBinding.lnSurCharge.visibility = View.GONE
            }

        } else {
            viewBinding.lnSurCharge.visibility = View.GONE
        }

        viewBinding.tvDelivery.text = customerOrder.orderTime
        // The non-null assertion on orderType throws if the order arrives without a type.
        viewBinding.tvTitleTime.text =
            Util.capitalize(
                getString(
                    R.string.order_summary_time,
                    getString(OrderType.toStringResId(customerOrder.orderType!!))
                )
            )
        // The breakdown and total are drawn only after the customer's order history returns,
        // because setValue needs to know whether this is the first order.
        checkFirstCustomerOrder()
        // Stays disabled until onGooglePayReady reports that Google Pay can be used; initGooglePay
        // registers that callback.
        if (isGooglePay) {
            viewBinding.btnGooglePay.lnGooglePay.isEnabled = false
            initGooglePay()
            viewBinding.tvPaymentType.setText(PaymentType.toStringResId("GOOGLE PAY"))
        } else {
            viewBinding.tvPaymentType.setText(PaymentType.toStringResId(paymentType))
        }
    }

    /**
     * serviceTapType is "all" only when the branch has outsourced delivery, order tracking is on
     * and the order is DELIVERY or CATERING; every other combination passes null, and
     * transIDExists, hasPlacedCustomerOrder and getLastOrderDate apply the same rule.
     */
    private fun checkFirstCustomerOrder() {
        val serviceTapType = if (branch.outsourcedDelivery == true) {
            if (branch.orderTracking) {
                when (customerOrder.orderType) {
                    "DELIVERY" -> {
                        "all"
                    }
                    "CATERING" -> {
                        "all"
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
        viewModel.getCustomerOrders(customer.id, serviceTapType = serviceTapType).observe(
            owner
        ) {
            settingLoading(it.isLoading)
            // Error results also reach setValue; the data is then normally absent, so
            // data?.isEmpty() == true is false and the order is treated as not being the first
            // one.
            if (it.isSuccess || it.isError) {
                setValue(it.data?.isEmpty() == true)
            }
        }
    }

    /**
     * Builds the displayed price breakdown from customerOrder and leaves the grand total in
     * customerOrder.subTotal, which the payment, analytics and SMS code later read as the amount
     * of the order.
     */
    private fun setValue(firstCustomerOrder: Boolean) {
        val deliveryCharge = customerOrder.deliveryCharge
        // Discounts are taken as absolute values, so a discount stored as -3.00 or as 3.00 both
        // lower the total by 3.00.
        val promoCodeDiscount = customerOrder.promoCodeDiscount?.abs() ?: BigDecimal.ZERO
        val vipDiscount = customerOrder.vipDiscount?.abs() ?: BigDecimal.ZERO
        val surCharge = customerOrder.surCharge ?: BigDecimal.ZERO
        val driverTip = customerOrder.driverTip
        val tip = customerOrder.tip
        // subTotal first takes the cart value for the subtotal row, then is overwritten below with
        // the grand total.
        customerOrder.subTotal = shoppingCart.value
        val subTotal = customerOrder.subTotal!!
        viewBinding.tvSubTotal.text = formatMoney(subTotal)
        if (deliveryCharge.isNotZero()) {
            viewBinding.lnDeliveryCharge.visibility = View.VISIBLE
            viewBinding.tvDeliveryCharge.text = formatMoney(deliveryCharge)
        } else {
            viewBinding.lnDeliveryCharge.visibility = View.GONE
        }

        var welcomeDiscount = BigDecimal.ZERO
        if (firstCustomerOrder) {
            welcomeDiscount = BigDecimal.ZERO
            customerOrder.orderDiscount = customerOrder.orderDiscount?.add(welcomeDiscount)
        }

        // A null order discount counts as zero and hides its row.
        val mOrderDiscount = customerOrder.orderDiscount?.abs() ?: BigDecimal.ZERO
        if (mOrderDiscount.isNotZero()) {
            viewBinding.lnOrderDiscount.visibility = View.VISIBLE
            // Discount rows show the absolute amount with a minus sign in front.
            viewBinding.tvOrderDiscount.text = "-" + formatMoney(mOrderDiscount)
        } else {
            viewBinding.lnOrderDiscount.visibility = View.GONE
        }
        if (promoCodeDiscount.isNotZero()) {
            viewBinding.lnOrderPromoCode.visibility = View.VISIBLE
            viewBinding.tvOrderPromoCode.text = "-" + formatMoney(promoCodeDiscount)
        } else {
            viewBinding.lnOrderPromoCode.visibility = View.GONE
        }
        if (vipDiscount.isNotZero()) {
            viewBinding.lnVipDiscount.visibility = View.VISIBLE
            viewBinding.tvVipDiscount.text = "-" + formatMoney(vipDiscount)
        } else {
            viewBinding.lnVipDiscount.visibility = View.GONE
        }

        if (driverTip.isNotZero()) {
            viewBinding.lnDriverTip.visibility = View.VISIBLE
            viewBinding.tvDriverTip.text = formatMoney(driverTip)
        } else {
            viewBinding.lnDriverTip.visibility = View.GONE
        }

        if (tip.isNotZero()) {
            viewBinding.lnTip.visibility = View.VISIBLE
            viewBinding.tvTip.text = formatMoney(tip)
        } else {
            viewBinding.lnTip.visibility = View.GONE
        }
        // Worked example: subtotal 20.00 plus delivery 2.50, surcharge 0.30, driver tip 1.00 and
        // tip 0, minus a promo of 3.00 and zero order and VIP discounts, gives 20.80 before taxes
        // and fees.
        val total = subTotal.add(deliveryCharge)
            .add(surCharge)
            .add(driverTip)
            .add(tip)
            .subtract(promoCodeDiscount)
            .subtract(mOrderDiscount)
            .subtract(vipDiscount)
            .subtract(welcomeDiscount)
        // Taxes are added first and service fees then go on top of that taxed total, so the final
        // amount is total plus every matching tax plus every matching fee.
        customerOrder.subTotal = getTaxes(total)

        customerOrder.subTotal = getServiceFees(customerOrder.subTotal!!)

        // When the computed grand total is zero, the label falls back to the pre-tax total.
        if (customerOrder.subTotal.isNotZero()) {
            viewBinding.tvTotalPrice.text = formatMoney(customerOrder.subTotal)
        } else {
            viewBinding.tvTotalPrice.text = formatMoney(total)
        }
    }

    /**
     * Adds one row per branch service fee whose order type matches this order and returns the
     * given total plus every fee. chargeMode 1 is a flat fee equal to rate; any other mode is rate
     * times customerOrder.amount, held between minimumFee and maximumFee.
     */
    private fun getServiceFees(total: BigDecimal): BigDecimal {
        var totalServiceFee = total
        val orderType = customerOrder.orderType
        // Clearing first keeps repeated calls from stacking duplicate fee rows.
        viewBinding.lnServiceFees.removeAllViews()

        val mFees = branch.serviceFees?.filter { it.orderType == orderType }

        mFees?.forEach { mServiceFee ->
            var amount: BigDecimal? = null
            val itemBinding =
                ItemPaymentSummaryBinding
                    .inflate(layoutInflater, viewBinding.lnServiceFees, false)
            itemBinding.titleTv.text = getString(R.string.service_fee)
            if (mServiceFee.chargeMode != null && mServiceFee.chargeMode == 1) {
                amount = mServiceFee.rate
                totalServiceFee = totalServiceFee.add(amount)
                itemBinding.amountTv.text = formatMoney(amount)
                itemBinding.ivInfo.visibility = View.GONE
            } else {
                // Percentage fees use customerOrder.amount, not the running total. For example,
                // rate 0.05 on an amount of 40.00 gives 2.00, which is kept when the limits are
                // 1.00 and 3.00; an amount of 10.00 gives 0.50, which is raised to 1.00.
                amount = mServiceFee.rate?.let { customerOrder.amount.multiply(it) }

                if (amount != null && amount.compareTo(mServiceFee.minimumFee) < 0) {
                    // amount is less than minimum fee
                    amount = mServiceFee.minimumFee
                } else if (amount != null && amount.compareTo(mServiceFee.maximumFee) > 0) {
                    // amount is greater than maximum fee
                    amount = mServiceFee.maximumFee
                }
                totalServiceFee = totalServiceFee.add(amount)
                itemBinding.amountTv.text = formatMoney(amount)
                itemBinding.ivInfo.visibility = View.VISIBLE
                // Only percentage fees get an info icon; tapping it inflates a bubble tooltip
                // describing the rate and its limits.
                itemBinding.ivInfo.setOnClickListener {

                    val inflater =
                        LayoutInflater.from(requireActivity())
                    val toolTip =
                        inflater.inflate(R.layout.tooltip_flatform_fee, null) as BubbleLayout
                    var tvMessage = toolTip.findViewById<TextView>(R.id.tv_message)
                    // A non-null, non-zero minimum selects the template that states both the
                    // minimum and the maximum; otherwise only the maximum is stated.
                    if (mServiceFee.minimumFee != null && mServiceFee.minimumFee != BigDecimal.ZERO) {
                        var formatString =
                            getString(R.string.tooltip_service_fee_include_min)
                        formatString = String.format(
                            formatString,
                            mServiceFee.rate!!.movePointRight(2).toInt().toString(),
                            Util.convertStringCurrencyFormatter(
                                requireActivity(),
                                mServiceFee.minimumFee
                            ),
                            Util.convertStringCurrencyFormatter(
                                requireActivity(),
                                mServiceFee.maximumFee
                            )
                        )

                        tvMessage.text = formatString
                    } else {
                        var formatString =
                            getString(R.string.tooltip_service_fee)
                        formatString = String.format(
                            formatString,
                            mServiceFee.rate!!.movePointRight(2).toInt().toString(),
                            Util.convertStringCurrencyFormatter(
                                requireActivity(),
                                mServiceFee.maximumFee
                            )
                        )

                        tvMessage.text = formatString
                    }
                    val popup =
                        BubblePopupHelper.create(requireActivity(), toolTip)
                    // The popup drops down from the row's own lnDeliveryCharge view, then the
                    // background is dimmed behind it.
                    popup.showAsDropDown(itemBinding.lnDeliveryCharge, 0, 0)
                    Util.dimBehind(popup)
                }
            }

            viewBinding.lnServiceFees.addView(itemBinding.root)
        }
        return totalServiceFee
    }

    /**
     * Adds one row per order tax whose order type matches this order and returns the given total
     * plus each taxAmount; the amounts come precomputed on the order and are not derived from the
     * rate here.
     */
    private fun getTaxes(total: BigDecimal): BigDecimal {
        var totalTax = total
        val orderType = customerOrder.orderType
        viewBinding.lnTaxes.removeAllViews()
        customerOrder.customerOrderTaxes?.filter { it.orderType == orderType }
            ?.forEach { mTax ->
                val itemBinding =
                    ItemPaymentSummaryBinding
                        .inflate(layoutInflater, viewBinding.lnTaxes, false)
                itemBinding.titleTv.text =
                    mTax.taxLabel + if (mTax.chargeMode != null && mTax.chargeMode == 2) " (${(mTax.rate!!.toFloat() * 100).roundToInt()}%)" else ""
                itemBinding.amountTv.text = formatMoney(mTax.taxAmount)
                // The info tooltip is offered only for these two exact labels; it shows the fixed
                // tooltip layout without filling in a message.
                if (mTax.taxLabel == "Platform Fee" || mTax.taxLabel == "Support Local Fee") {
                    itemBinding.ivInfo.visibility = View.VISIBLE
                    itemBinding.ivInfo.setOnClickListener {

                        val inflater =
                            LayoutInflater.from(requireActivity())
                        val toolTip =
                            inflater.inflate(R.layout.tooltip_flatform_fee, null) as BubbleLayout

                        val popup =
                            BubblePopupHelper.create(requireActivity(), toolTip)
                        popup.showAsDropDown(itemBinding.lnDeliveryCharge, 0, 0)
                        Util.dimBehind(popup)
                    }
                } else {
                    itemBinding.ivInfo.visibility = View.GONE
                }

                viewBinding.lnTaxes.addView(itemBinding.root)
                totalTax = totalTax.add(mTax.taxAmount)
            }
        return totalTax
    }

    /**
     * Lets the order through only when the freshly fetched branch is active, online and not
     * archived, and when its hours allow the order's timing: NOW for an order that is not
     * preordered, LATER for a preordered one. A preordered order passes true so that
     * hasPlacedCustomerOrder may confirm its time slot.
     */
    private fun checkStatusOfBranch(fragment: OrderSummaryFragment, branch: Branch) {
        if (branch.active && !branch.offline && !branch.archive) {
            val orderType = fragment.customerOrder.orderType
            val canOrderNow = Util.canOrderWithOrderType(branch, orderType, "NOW")
            val canOrderLater = Util.canOrderWithOrderType(branch, orderType, "LATER")

            // Check if the order is NOW and not preordered, or LATER and preordered
            if ((canOrderNow && !fragment.customerOrder.preOrdered) ||
                (canOrderLater && fragment.customerOrder.preOrdered)
            ) {
                // Handle these allowed conditions
                if (!fragment.customerOrder.preOrdered) {
                    fragment.transIDExists(false)
                } else {
                    fragment.transIDExists(true)
                }
            } else {
                // If it is neither ASAP nor scheduled, show the "branch is closed" error
                fragment.onError(R.string.location_is_closed)
            }
        } else {
            fragment.onError(R.string.text_not_accepting_orders)
        }

    }

    /**
     * Fetches the branch again at submit time so that its current status, not the copy from the
     * navigation args, decides whether ordering is allowed; the branch field itself is not
     * updated.
     */
    private fun getBranch() {
        viewModel.getBranch(branch.id).observe(this.owner) {
            when {
                it.isLoading -> settingLoading(true)
                it.isSuccess -> checkStatusOfBranch(this, it.data!!)
                it.isError -> onError(R.string.response_error)
            }
        }
    }

    /**
     * Guards against submitting the same transaction twice by looking up this customer's orders
     * with the order's transId. An empty list continues the chain, while a non-empty list or a
     * result with no data both stop it: on a successful lookup a non-card order shows
     * order_already.
     */
    private fun transIDExists(confirmTimeSlot: Boolean) {
        val serviceTapType = if (branch.outsourcedDelivery == true) {
            if (branch.orderTracking) {
                when (customerOrder.orderType) {
                    "DELIVERY" -> {
                        "all"
                    }
                    "CATERING" -> {
                        "all"
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
        viewModel.getCustomerOrders(customer.id, customerOrder.transId, serviceTapType = serviceTapType)
            .observe(owner) {
                when {
                    it.isSuccess || it.isError -> {
                        // When an error carries no data, data?.isEmpty() is null, which is not
                        // true, so the error also stops the submission instead of continuing.
                        if (it.data?.isEmpty() != true) {
                            if (isCard()) {
                                onApiFailed(R.string.stripe_payment_error, false)
                            } else {
                                onError(
                                    if (it.isSuccess) {
                                        R.string.order_already
                                    } else {
                                        R.string.response_error
                                    }
                                )
                            }
                        } else {
                            hasPlacedCustomerOrder(confirmTimeSlot)
                        }
                    }
                }
            }
    }

    /**
     * Loads all of the customer's orders; any existing order makes hasPlacedOrder true, which
     * createCustomerOrder turns into firstCustomerOrder = false.
     */
    private fun hasPlacedCustomerOrder(confirmTimeSlot: Boolean) {
        val serviceTapType = if (branch.outsourcedDelivery == true) {
            if (branch.orderTracking) {
                when (customerOrder.orderType) {
                    "DELIVERY" -> {
                        "all"
                    }
                    "CATERING" -> {
                        "all"
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
        viewModel.getCustomerOrders(customer.id, serviceTapType = serviceTapType).observe(owner) {
            if (it.isError) {
                if (isCard()) {
                    onApiFailed(R.string.stripe_payment_error, false)
                } else {
                    onError(R.string.response_error)
                }
            }
            if (it.isSuccess) {
                val hasPlacedOrder = !it.data.isNullOrEmpty()
                // Time slots are confirmed here only for orders not paid by card, and only when
                // the order is preordered and a slot was passed in; card orders go straight to
                // creation.
                if (isCard().not() && confirmTimeSlot && preOrderTimeSlot != null) {
                    confirmPreOrderTimeSlot(hasPlacedOrder)
                } else {
                    createCustomerOrder(hasPlacedOrder)
                }
            }
        }
    }

    /**
     * Reserves the chosen pre-order slot for the customer; the server answering true lets creation
     * go ahead, and false stops loading and shows the slot-unavailable dialog instead.
     */
    private fun confirmPreOrderTimeSlot(
        hasPlacedOrder: Boolean
    ) {
        viewModel.confirmPreOrderTimeSlot(
            customer.id,
            preOrderTimeSlot!!
        ).observe(
            owner
        ) {
            if (it.isError) {
                onError(R.string.response_error)
            }
            if (it.isSuccess) {
                if (it.data == true) {
                    createCustomerOrder(hasPlacedOrder)
                } else {
                    settingLoading(false)
                    showTimeSlotNotAvailableDialog()
                }

            }
        }
    }

    /**
     * Prepares customerOrder as the request payload and creates it on the server. The result goes
     * into the payment flow for card orders or straight to getLastOrderDate otherwise.
     */
    private fun createCustomerOrder(
        hasPlacedCustomerOrder: Boolean
    ) {
        val firstCustomerOrder = !hasPlacedCustomerOrder
        // Copies the cart items into a new list, so later changes to the order's list do not touch
        // the cart's list, although the item objects themselves are shared.
        customerOrder.orderItems = ArrayList(shoppingCart.items)
        customerOrder.orderStatus = "PROCESSED"
        // The surcharge is zeroed in the request even though setValue already included it in the
        // displayed total and in subTotal.
        customerOrder.surCharge = BigDecimal.ZERO
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // The order date is the current time in the branch's time zone; if that text cannot be
        // parsed, the device's current time is used instead, and both are written back in the same
        // pattern.
        val current = DateUtil.getCurrentDate(branch.timeZone)
        val date: Date = try {
            formatter.parse(current)
        } catch (e: ParseException) {
            Date()
        }
        customerOrder.orderDate = formatter.format(date).toString()
        customerOrder.sitePreference = "Android"
        customerOrder.customerType = "MEMBER"
        // Branches set to ORDERCONFIRMATION get PENDING confirmation; every other setting gets
        // AUTOCONFIRMED.
        customerOrder.orderConfirmationStatus =
            if (branch.orderConfirmationSetting == "ORDERCONFIRMATION") "PENDING" else "AUTOCONFIRMED"
        // Each option gets a zero purchase subtotal and a quantity of 1 before sending.
        customerOrder.orderItems?.forEach { orderItem ->
            orderItem.orderItemOptions?.forEach {
                it.purchaseSubTotal = BigDecimal.ZERO
                it.quantity = 1
            }
        }
        // Clears the nested option group and option collections from every option so they are not
        // serialized into the request.
        customerOrder.orderItems?.forEach { orderItem ->
            orderItem.orderItemOptions?.forEach { mOrderItemOption ->
                mOrderItemOption.option?.optionGroups = null
                mOrderItemOption.parentOption?.optionGroups = null
                mOrderItemOption.parentOptionGroup?.options = null
            }
        }

        // Card orders are created as PENDING and tagged with their gateway name; orders not paid
        // by card keep PROCESSED.
        if (isCard()) {
            customerOrder.orderStatus = "PENDING"
        }
        if (isCard()) {
            if (isStripe) {
                customerOrder.paymentGateway = "Stripe"
            } else if (isCheckOut) {
                customerOrder.paymentGateway = "CheckOut"
            } else {
                customerOrder.paymentGateway = null
            }
        }
        viewModel.createCustomerOrder(customerOrder).observe(owner) {
            if (it.isSuccess) {
                // Records the server order id as metadata for the shake reporting helper before
                // branching.
                ShakeHelper.setMetadata("order_id", it.data?.id.toString())
                if (isCard()) {
                    // Card orders pass the server's copy of the order on to payment; the non-null
                    // assertion throws if a success carries no body.
                    findIdempotencyKeys(it.data!!)
                } else {
                    getLastOrderDate(it.data!!, firstCustomerOrder)
                }
            }
            if (it.isError) {
                if (isCard()) {
                    onApiFailed(R.string.stripe_payment_error, false)
                } else {
                    onError(R.string.response_error)
                }
            }
        }

    }

    /**
     * Adopts the server's order as customerOrder and attaches the cart items and first-order flag
     * to it, so the confirmation screen and analytics read the created order. A non-empty
     * last-order-date result counts as success even when the result came from an error.
     */
    private fun getLastOrderDate(
        customerOrder: CustomerOrder,
        firstCustomerOrder: Boolean
    ) {
        customerOrder.firstCustomerOrder = firstCustomerOrder
        customerOrder.orderItems = ArrayList(shoppingCart.items)
        this.customerOrder = customerOrder

        val isOutSourceDelivery = branch.outsourcedDelivery == true && branch.orderTracking
        val serviceTapType = if (isOutSourceDelivery && (customerOrder.orderType == "DELIVERY" ||
                    customerOrder.orderType == "CATERING")
        ) "all" else null
        viewModel.getLastOrderDate(customer.id, branch.id, serviceTapType).observe(this.owner) {
            if (it.isSuccess || it.isError) {
                if (it.data.isNullOrEmpty().not()) {
                    goToOrderConfirmation()
                    // For the listed company ids, an SMS text is also prepared after navigation.
                    when (company.id) {
                        48, 68, 100, 106, 82, 83 -> {
                            setSMS()
                        }
                    }
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    /**
     * Sends purchase analytics and then navigates to the confirmation screen with the current
     * customerOrder. Card payments reach here from the Stripe and PaymentSheet success callbacks,
     * so the order passed on is the PENDING one created earlier.
     */
    private fun goToOrderConfirmation() {
        // Profile updates follow the shared onCustomer LiveData, so they run whenever that value
        // changes while this observer is active, not only once.
        if (mainViewModel.clevertapDefaultInstance != null) {
            pushEvent()
            mainViewModel.onCustomer.observe(this) {
                if (it != null) {
                    updateUserProfile(it)
                }
            }
        }
        // OneSignal tags are sent only when the helper decides this customer qualifies; the
        // outcome event below is sent for every order.
        if (Util.sendDataTagsOneSignal(customer)) {
            sendTagsOneSignal()
        }
        sendOutcomeOneSignal()
        logEvent()
        navigate(
            OrderSummaryFragmentDirections.actionToConfirmationFragment(
                false,
                branch,
                customerOrder,
                customer,
                true
            )
        )
    }

    /**
     * Reports the purchase to Firebase Analytics, Kochava and Intercom, in that order; each one
     * decides on its own whether it is enabled.
     */
    private fun logEvent() {
        logPurchaseFirebaseEvent()
        logPurchaseKochava()
        logPurchaseIntercomEvent()
    }

    private fun logPurchaseIntercomEvent() {
        // Runs only when the remote config value "intercom" is non-empty.
        if (Firebase.remoteConfig.getString("intercom") != "") {
            val date = customerOrder.orderDate?.let { dateStr ->
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                formatter.parse(dateStr)
            }

            // The order date is parsed in the device's locale and converted from milliseconds to
            // whole seconds by integer division; an order with no date sends null.
            var orderAt = date?.time?.div(1000)
            val intercomMetaData = mapOf(
                "order_date" to orderAt,
                "order_number" to customerOrder.id,
                // link for admin
                "url" to "https://dashboard.shop.example/superadmin/customers/" + customerOrder.customerId
            )
            Intercom.client()
                .logEvent(eventName = "ordered_item", metaData = intercomMetaData)
        }
    }

    private fun logPurchaseEvent() {
        if (FacebookSdk.isInitialized()) {
            val logger = AppEventsLogger.newLogger(activity)
            val parameters = Bundle()
            parameters.putString(
                "customerOrderId",
                customerOrder.id.toString()
            )
            mainViewModel.company?.let {
                logger.logPurchase(
                    customerOrder.subTotal, Currency.getInstance(Util.getCompanyCurrency(it)),
                    parameters
                )
            }
        }
    }

    private fun logPurchaseKochava() {
        // Runs only in builds where the Kochava flag is on and the company currency can be
        // resolved; the price sent is subTotal, which by now holds the grand total.
        if (BuildConfig.USE_KOCHAVA) {
            val currency = mainViewModel.company?.let { Util.getCompanyCurrency(it) }
            if (currency != null) {
                customerOrder.subTotal?.let {
                    Event.buildWithEventType(EventType.PURCHASE)
                        .setPrice(it.toDouble())
                        .setUserId(customerOrder.customerId.toString())
                        .setName(customerOrder.id.toString())
                        .setCurrency(currency)
                        .send()
                }
            }
        }
    }

    /**
     * Builds a GA4 purchase event: transaction id, value (subTotal, the grand total), currency,
     * optional coupon, shipping, one item bundle per order item and the summed tax. Nothing is
     * logged when the main view model has no company.
     */
    private fun logPurchaseFirebaseEvent() {
        mainViewModel.company?.let { company ->
            val params = Bundle().apply {
                putString(
                    FirebaseAnalytics.Param.TRANSACTION_ID,
                    customerOrder.transId
                )
                customerOrder.subTotal?.let { subTotal ->
                    putDouble(
                        FirebaseAnalytics.Param.VALUE,
                        subTotal.toDouble()
                    )
                }
                putString(
                    FirebaseAnalytics.Param.CURRENCY,
                    Util.getCompanyCurrency(company)
                )
                if (customerOrder.promoCode != null) {
                    putString(
                        FirebaseAnalytics.Param.COUPON,
                        customerOrder.promoCode
                    )
                }
                putDouble(
                    FirebaseAnalytics.Param.SHIPPING,
                    customerOrder.deliveryCharge.toDouble()
                )
                if (customerOrder.orderItems != null && customerOrder.orderItems?.isNotEmpty() == true) {
                    val items = arrayListOf<Bundle>()
                    customerOrder.orderItems?.forEach { orderItem ->
                        val product = Bundle().apply {
                            orderItem.product?.id?.let { productID ->
                                putInt(
                                    FirebaseAnalytics.Param.ITEM_ID,
                                    productID
                                )
                            }
                            putString(
                                FirebaseAnalytics.Param.ITEM_NAME,
                                orderItem.product?.name.toString()
                            )
                            if (orderItem.product != null) {
                                putInt(
                                    FirebaseAnalytics.Param.INDEX,
                                    orderItem.product?.position!!
                                )
                            }
                            putInt(
                                FirebaseAnalytics.Param.LOCATION_ID,
                                branch.id
                            )
                            putDouble(
                                FirebaseAnalytics.Param.PRICE,
                                orderItem.purchaseSubTotal.toDouble()
                            )
                            putInt(
                                FirebaseAnalytics.Param.QUANTITY,
                                orderItem.quantity
                            )
                            putString(
                                FirebaseAnalytics.Param.ITEM_VARIANT,
                                if (orderItem.orderItemOptions?.isNotEmpty() == true) {
                                    if (orderItem.orderItemOptions?.first()?.option != null) {
                                        orderItem.orderItemOptions?.first()?.option?.name
                                    } else {
                                        ""
                                    }
                                } else {
                                    ""
                                }
                            )
                        }
                        items.add(product)
                    }

                    val itemArray: Array<Bundle> = items.toTypedArray()
                    val list = arrayListOf<Bundle>()
                    itemArray.forEach { bundle ->
                        list.add(bundle)
                    }
                    putParcelableArrayList(
                        FirebaseAnalytics.Param.ITEMS,
                        list
                    )
                }
                // Tax is the sum of every tax amount on the order regardless of order type, so it
                // can differ from the rows getTaxes showed; it is only added when the order has
                // taxes.
                var tax = 0.0
                if (customerOrder.customerOrderTaxes != null && customerOrder.customerOrderTaxes?.isNotEmpty() == true) {
                    customerOrder.customerOrderTaxes?.forEach { mTax ->
                        mTax.taxAmount?.toDouble()?.let { tax += it }
                    }
                    putDouble(
                        FirebaseAnalytics.Param.TAX,
                        tax
                    )
                }
            }

            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        }
    }

    /**
     * Reports the purchase value in hundredths of the currency unit, so a total of 20.80 is sent
     * as about 2080; any exception, including a null subTotal, is printed and ignored.
     */
    private fun sendOutcomeOneSignal() {
        try {
            OneSignal.sendOutcomeWithValue("Purchase", customerOrder.subTotal!!.toFloat() * 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the user's current OneSignal tags asynchronously and writes back updated purchase
     * tags: a running purchase count, cumulative amount spent in hundredths, first-order flag,
     * last order time in seconds, region, promo code, location and a savings figure. Any exception
     * inside the callback is printed and the tags are not sent.
     */
    private fun sendTagsOneSignal() {
        OneSignal.getTags(OneSignal.GetTagsHandler { tags: JSONObject? ->
            try {
                val orderParams = JSONObject()

                // isNull(...) == false holds only when the tags object exists and has a non-null
                // value for the key; a stored count of "3" becomes 4, and a missing or empty value
                // starts at 1.
                if (tags?.isNull("purchase") == false) {
                    val value = tags.getString("purchase")
                    if (value != null && !value.isEmpty()) {
                        orderParams.put("purchase", tags.getInt("purchase") + 1)
                    } else {
                        orderParams.put("purchase", 1)
                    }
                } else {
                    orderParams.put("purchase", 1)
                }
                if (tags?.isNull("amount_spent") == false) {
                    val value = tags.getString("amount_spent")
                    if (value != null && !value.isEmpty()) {
                        // Adds this order to the stored total: a subTotal of 20.80 rounds to 2080,
                        // so a stored 5000 becomes 7080.
                        orderParams.put(
                            "amount_spent",
                            (customerOrder.subTotal!!.toFloat() * 100).roundToInt() + tags.getInt("amount_spent")
                        )
                    } else {
                        orderParams.put(
                            "amount_spent",
                            (customerOrder.subTotal!!.toFloat() * 100).roundToInt()
                        )
                    }
                } else {
                    orderParams.put(
                        "amount_spent",
                        (customerOrder.subTotal!!.toFloat() * 100).roundToInt()
                    )
                }
                orderParams.put("first_customer_order", customerOrder.firstCustomerOrder)


                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val lastOrder: Date? = formatter.parse(customerOrder.orderDate)


                orderParams.put("last_order", lastOrder?.time?.div(1000))

                val branch =
                    mainViewModel.branch
                orderParams.put(
                    "region",
                    branch?.city
                )
                orderParams.put(
                    "promo_code",
                    customerOrder.promoCode
                )
                orderParams.put(
                    "last_location",
                    customerOrder.location
                )
                // The savings tag is 20% of the order total, rounded half-up to two places after
                // the company currency symbol: 0.2 times 20.80 gives 4.16.
                orderParams.put(
                    "store_order_savings",
                    Util.getCompanyCurrencySymbol(mainViewModel.prefs.company!!) + "" + BigDecimal.valueOf(
                        0.20
                    ).multiply(customerOrder.subTotal!!).setScale(2, RoundingMode.HALF_UP)
                )


                OneSignal.sendTags(orderParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Pushes a charged event with order-level fields and one map per item to the analytics
     * instance held by the main view model; any exception is swallowed without logging.
     */
    private fun pushEvent() {
        val company = mainViewModel.company
        if (company != null) {
            try {
                val map = HashMap<String, Any?>()
                map["Payment_Method"] = customerOrder.paymentType
                map["Order_Type"] = customerOrder.orderType
                map["Order_Time"] = customerOrder.orderTime
                map["Store_ID"] = mainViewModel.branch?.id
                map["Store_Name"] = mainViewModel.branch?.name
                map["First_Customer_Order"] = customerOrder.firstCustomerOrder
                map["Subtotal"] = customerOrder.amount.toDouble()
                map["Promo_Code_Discount_Amount"] = customerOrder.promoCodeDiscount?.toDouble()
                map["Promo_Code"] = customerOrder.promoCode
                map["Order_Discount_Amount"] = customerOrder.orderDiscount?.toDouble()
                // Total_Savings sums the promo, order, credit and VIP discounts, counting missing
                // ones as zero.
                map["Total_Savings"] =
                    (customerOrder.promoCodeDiscount ?: BigDecimal.ZERO).add(customerOrder.orderDiscount ?: BigDecimal.ZERO)
                        .add(customerOrder.orderCredit ?: BigDecimal.ZERO)
                        .add(customerOrder.vipDiscount ?: BigDecimal.ZERO).toDouble()
                map["Delivery_Charge"] = customerOrder.deliveryCharge.toDouble()
                map["Driver_Tip"] = customerOrder.driverTip.toDouble()
                map["Taxes"] = customerOrder.customerOrderTaxes
                map["Card_Surcharge"] = customerOrder.surCharge?.toDouble()
                map["Amount"] = customerOrder.subTotal?.toDouble()
                map["Currency"] = Util.getCompanyCurrencySymbol(company)
                map["Customer_Order_ID"] = customerOrder.id
                map["Device_Type"] = "ANDROID_ORDERING"

                map["Country_ID"] = company.companyLocale?.country
                map["Company_ID"] = mainViewModel.branch?.companyId
                val items = ArrayList<HashMap<String, Any?>>()
                customerOrder.orderItems?.forEach { orderItem ->
                    val item = HashMap<String, Any?>()
                    item["Category_ID"] = orderItem.product?.categoryId
                    item["Product_ID"] = orderItem.product?.id
                    item["Product_Name"] = orderItem.product?.name
                    item["Quantity"] = orderItem.quantity
                    item["Price"] = orderItem.purchaseSubTotal.toDouble()

                    items.add(item)
                }

                mainViewModel.clevertapDefaultInstance?.pushChargedEvent(map, items)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Pushes the customer's profile fields, with last-purchase details taken from the current
     * order, to the same analytics instance.
     */
    private fun updateUserProfile(customer: Customer) {
        if (mainViewModel.clevertapDefaultInstance != null) {
            val map = HashMap<String, Any?>()
            map["Name"] = customer.firstName + " " + customer.lastName
            map["Identity"] = customer.id
            map["Email"] = customer.email
            map["Phone"] = customer.phone
            map["MSG-email"] = customer.promotionEmail
            map["MSG-push"] = true
            map["MSG-sms"] = customer.promotionSms
            map["MSG-whatsapp"] = true
            map["RegistrationStartDate"] = customer.registrationDate
            map["PreferredLanguage"] = customer.language
            map["Country"] = customer.country
            map["City"] = mainViewModel.branch?.city
            map["UserType"] = customer.customerType
            map["LastTransactionDate"] = customerOrder.orderDate
            map["LastPurchasedProduct"] = customerOrder.orderItems?.first()?.product?.name
            map["LastPurchasedStore"] = customerOrder.location
            mainViewModel.clevertapDefaultInstance?.pushProfile(map)
        }
    }

    /**
     * Builds a delivery or collection message only for customer phones starting with "03"; other
     * numbers take the not-sent path. The amount in the text is subTotal, the grand total.
     */
    private fun setSMS() {
        var customerSMS = ""
        if (customerOrder.customerPhone?.startsWith("03") == true) {
            customerSMS = if (customerOrder.orderType == "DELIVERY") {
                "Thank you for ordering with ${company.name}. Your order of Rs. ${customerOrder.subTotal} has been received. Your food will be delivered ${customerOrder.orderTime} at your door-step."
            } else {
                "Thank you for ordering with ${company.name}. Your order of Rs. ${customerOrder.subTotal} has been received. Please collect your food ${customerOrder.orderTime}."
            }
            sendSMS(customerSMS)
        } else {
            sendSMSMessageNotSent()
        }
    }

    private fun sendSMS(customerSMS: String) {
    }

    private fun sendSMSMessageNotSent() {
    }

    /**
     * Stores the created order, so the payment steps use its server id and transId, and then loads
     * the customer's idempotency keys to decide whether to charge.
     */
    private fun findIdempotencyKeys(
        customerOrder: CustomerOrder
    ) {
        this.customerOrder = customerOrder
        viewModel.findIdempotencyKeys(customer.id).observe(this.owner) {
            if (it.isSuccess) {
                createChargeCard(it.data)
            } else if (it.isError) {
                onApiFailed(R.string.stripe_payment_error, false)
            }
        }
    }

    /**
     * An empty key list starts the gateway matching the flags: Google Pay, Stripe (plain card or
     * Payment Element) or Checkout. A non-empty list, or a null one, stops loading and shows the
     * duplicate-payment panel with the first key's creation date.
     */
    private fun createChargeCard(
        keys: List<IdempotencyKey>?
    ) {
        if (keys?.isEmpty() == true) {
            if (isGooglePay) {
                // The amount goes to Google Pay in hundredths, and toInt drops any fraction:
                // 20.805 becomes 2080.5 and then 2080.
                val amountInPaisa =
                    customerOrder.subTotal!!.multiply(BigDecimal(100))
                val currency = Util.getCompanyCurrency(company)
                googlePayLauncher.present(
                    currency,
                    amountInPaisa.toInt()
                )

            } else if (isStripe || isPaymentElement) {
                findStripeUserByCustomerID(null)
            } else if (isCheckOut) {
                findCheckOutInstruments()
            }

        } else {
            settingLoading(false)
            viewBinding.lnDuplicateIdempotencykey.setVisible(true)
            viewBinding.tvTitleDuplicate.text =
                getString(R.string.you_have_already_made_successful) + " " + keys?.firstOrNull()?.customerDateCreated
        }
    }

    // checkout
    private fun findCheckOutInstruments() {
        viewModel.findCheckOutInstruments(customer.id, paymentMethod!!.id)
            .observe(this.owner) {
                settingLoading(it.isLoading)
                when {
                    it.isSuccess -> {
                        if (!it.data.isNullOrEmpty()) {
                            mainViewModel.checkOutInstruments = ArrayList(it.data!!)
                            val action =
                                OrderSummaryFragmentDirections.actionToCardBookCheckOutFragment(
                                    paymentMethod,
                                    customerOrder,
                                    customer,
                                    branch,
                                    preOrderTimeSlot,
                                    0
                                )
                            navigate(action)
                        } else {
                            val action =
                                OrderSummaryFragmentDirections.actionToPayByCheckOutFragment(
                                    paymentMethod,
                                    customerOrder,
                                    preOrderTimeSlot,
                                    false
                                )
                            navigate(action)
                        }
                    }
                    it.isError -> {
                        showToast(R.string.response_error)
                    }
                }
            }
    }

    // stripe
    private fun findStripeUserByCustomerID(stripePaymentMethod: com.stripe.android.model.PaymentMethod?) {
        // stripePaymentMethod is non-null only when this is reached from a completed Google Pay
        // sheet; the other callers pass null.
        viewModel.findStripeUserByCustomerID(customer.id).observe(owner) {
            if (!it.isLoading) {
                // With no Stripe user on record (not a failed lookup), a Stripe customer and then
                // a local user are created first. Google Pay and Payment Element go straight to a
                // payment intent, and plain card goes to the saved cards.
                if (it.isError) {
                    onError(R.string.response_error)
                } else if (it.data == null) {
                    createStripeCustomer(stripePaymentMethod)
                } else {
                    if (isGooglePay || isPaymentElement) {
                        createPaymentIntent(it.data!!.stripeCustomerId, stripePaymentMethod)
                    } else {
                        findStripePaymentMethods(it.data!!)
                    }
                }
            }
        }
    }

    /**
     * Loads the customer's saved Stripe cards for this payment method. Once loading ends, an error
     * or an empty result both lead to the add-card screen through an empty list.
     */
    private fun findStripePaymentMethods(stripeUser: StripeUser) {
        viewModel.findStripePaymentMethods(
            stripeUser.stripeCustomerId,
            paymentMethod!!.id
        ).observe(owner) {
            if (!it.isLoading) {
                if (!it.data.isNullOrEmpty()) {
                    processStripeSCA(it.data!!, stripeUser.stripeCustomerId)
                } else {
                    processStripeSCA(Collections.emptyList(), stripeUser.stripeCustomerId)
                }
            }
        }
    }

    /**
     * Creates a Stripe customer from the customer's email and the payment method id; a response
     * without an id stops the flow with a toast.
     */
    private fun createStripeCustomer(stripePaymentMethod: com.stripe.android.model.PaymentMethod?) {
        val mStripeCustomer = StripeCustomer()
        mStripeCustomer.email = customer.email
        mStripeCustomer.paymentMethodID =
            paymentMethod!!.id
        viewModel.createCustomer(mStripeCustomer).observe(owner) {
            if (!it.isLoading) {
                if (it.data?.id != null) {
                    createStripeUser(it.data!!.id!!, stripePaymentMethod)
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    /**
     * Links the local customer id to the new Stripe customer id, then continues exactly as
     * findStripeUserByCustomerID does for an existing user.
     */
    private fun createStripeUser(stripeCustomerId: String, stripePaymentMethod: com.stripe.android.model.PaymentMethod?) {
        val user = StripeUser(customer.id, stripeCustomerId)
        viewModel.createStripeUser(user).observe(owner) {
            if (!it.isLoading) {
                if (it.data?.id != null) {
                    if (isGooglePay || isPaymentElement) {
                        val stripeCustomerId = it.data!!.stripeCustomerId
                        createPaymentIntent(stripeCustomerId, stripePaymentMethod)
                    } else {
                        findStripePaymentMethods(it.data!!)
                    }
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    /**
     * Stops loading and hands the saved cards to the next screen through the main view model; with
     * saved cards the customer picks one in the card book, otherwise the add-card screen opens.
     */
    private fun processStripeSCA(
        stripePaymentMethods: List<StripePaymentMethod>,
        stripeCustomerId: String
    ) {
        settingLoading(false)
        mainViewModel.stripePaymentMethods = ArrayList(stripePaymentMethods)
        val action = if (stripePaymentMethods.isNotEmpty()) {
            OrderSummaryFragmentDirections.actionToCardBookStripeFragment(
                stripeCustomerId,
                paymentMethod,
                customerOrder,
                customer,
                branch,
                preOrderTimeSlot,
                0
            )
        } else {
            OrderSummaryFragmentDirections.actionToAddCardStripeFragment(
                stripeCustomerId,
                paymentMethod,
                customerOrder,
                customer,
                branch,
                preOrderTimeSlot,
                0
            )
        }
        navigate(action)

    }

    /**
     * Initializes the Stripe PaymentConfiguration from the integration params for the Payment
     * Element path; when no public_api_key param exists, nothing is configured.
     */
    private fun initPaymentElement() {
        val publicKey =
            paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find {
                it.key == "public_api_key"
            }?.value
        val connectAccount =
            paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find {
                it.key == "connect_account"
            }?.value
        val accountType =
            paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find {
                it.key == "account_type"
            }?.value
        // Express accounts are not passed as the connected account
        val acc = if (accountType != "express") connectAccount else null
        publicKey?.let {
            PaymentConfiguration.init(
                requireActivity(),
                it, acc
            )
        }
    }

    /**
     * Configures Stripe for Google Pay: publishable key, connected account, a Stripe client, 3-D
     * Secure 2 settings and the Google Pay launcher with its ready and result callbacks. Without a
     * public_api_key param none of this happens, leaving stripe and googlePayLauncher unassigned.
     */
    private fun initGooglePay() {
        // Configure the SDK with the Stripe publishable key so it can make requests to the Stripe API
        val publicKey =
            paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find {
                it.key == "public_api_key"
            }?.value
        connectAccount =
            paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find {
                it.key == "connect_account"
            }?.value
        val accountType =
            paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find {
                it.key == "account_type"
            }?.value
        if (accountType == "express") {
            connectAccount = null
        }
        if (publicKey != null) {
            PaymentConfiguration.init(
                requireActivity(),
                publicKey, connectAccount
            )
            stripe =
                Stripe(
                    context = requireActivity(),
                    publishableKey = PaymentConfiguration.getInstance(requireActivity()).publishableKey,
                    (connectAccount)
                )
            val customization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .setLabelCustomization(
                    PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder()
                        .setTextFontSize(12)
                        .build()
                )
                .build()
            PaymentAuthConfig.init(
                PaymentAuthConfig.Builder()
                    .set3ds2Config(
                        PaymentAuthConfig.Stripe3ds2Config.Builder()
                            .setTimeout(5)
                            .setUiCustomization(customization)
                            .build()
                    )
                    .build()
            )
            // The Google Pay environment comes from the "enable_google_pay" remote config JSON: an
            // "environment" of "TEST" selects the test environment, and an empty value, a missing
            // key or anything else selects production.
            val environment =
                if (Firebase.remoteConfig.getString("enable_google_pay") != "") {
                    val googlePayObject = JSONObject(Firebase.remoteConfig.getString("enable_google_pay"))
                    if (!googlePayObject.isNull("environment") && googlePayObject.getString("environment") == "TEST") {
                        GooglePayEnvironment.Test
                    } else {
                        GooglePayEnvironment.Production
                    }
                } else {
                    GooglePayEnvironment.Production
                }

            // The merchant country is asserted non-null; a company without a locale country throws
            // here during initView.
            googlePayLauncher = GooglePayPaymentMethodLauncher(
                fragment = this,
                config = GooglePayPaymentMethodLauncher.Config(
                    environment = environment,
                    merchantCountryCode = company.companyLocale?.country!!,
                    merchantName = company.name,
                    existingPaymentMethodRequired = true
                ),
                readyCallback = this::onGooglePayReady,
                resultCallback = this::onGooglePayResult
            )
        }
    }

    /**
     * Asks the server for a Stripe PaymentIntent for the grand total, tied to the order's transId,
     * the Stripe customer and, for Google Pay, the chosen payment method. On success Google Pay
     * confirms it in the client and Payment Element opens the sheet; otherwise a toast shows the
     * error and the response code.
     */
    private fun createPaymentIntent(
        stripeCustomerID: String?,
        stripePaymentMethod: com.stripe.android.model.PaymentMethod?
    ) {
        val amountInPaisa =
            customerOrder.subTotal!!.multiply(BigDecimal(100))
        val paymentIntent = PaymentIntent()
        // Minor units are rounded half-even to whole numbers: 20.80 gives "2080", and 20.805 gives
        // 2080.5, which rounds to the even "2080".
        paymentIntent.amount =
            amountInPaisa.setScale(0, RoundingMode.HALF_EVEN).toBigInteger().toString()
        paymentIntent.date = customerOrder.orderDate
        paymentIntent.paymentMethodID = paymentMethod!!.id
        paymentIntent.customerID = customerOrder.customerId
        paymentIntent.customerOrderID = customerOrder.transId
        paymentIntent.stripeCustomerID = stripeCustomerID
        paymentIntent.stripePaymentMethod = stripePaymentMethod?.id
        viewModel.createPaymentIntent(paymentIntent).observe(owner) {
            if (!it.isLoading) {
                if (it.isSuccess && it.data?.clientSecret != null) {
                    if (isGooglePay) {
                        confirmPayment(
                            stripePaymentMethod?.id,
                            it.data!!
                        )
                    } else if (isPaymentElement) {
                        initPaymentElement(it.data!!.clientSecret!!)
                    }
                } else {
                    onError(
                        "${it.error?.message ?: getString(R.string.stripe_payment_error)}" +
                                "\n-createPaymentIntent -" + it.code
                    )
                }
            }
        }
    }

    /**
     * Confirms the PaymentIntent in the client with the Google Pay payment method under the
     * connected account; the outcome comes back through onActivityResult.
     */
    private fun confirmPayment(
        stripePaymentMethodId: String?,
        paymentIntent: PaymentIntent
    ) {
        val paymentIntentParams = ConfirmPaymentIntentParams
            .createWithPaymentMethodId(
                paymentMethodId = stripePaymentMethodId!!,
                clientSecret = paymentIntent.clientSecret!!, // client_secret is provided by the server when creating the PaymentIntent
            )
        stripe.confirmPayment(this, paymentIntentParams, connectAccount)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handle the result of stripe.confirmPayment
        val callback = object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                // Succeeded and RequiresCapture both count as paid and lead to confirmation; any
                // other status shows the intent's last error message or, without one, the generic
                // Stripe error with the status appended.
                val status = result.intent.status
                if (status != StripeIntent.Status.Succeeded &&
                    status != StripeIntent.Status.RequiresCapture
                ) {
                    if (!result.intent.lastPaymentError?.message.isNullOrBlank()) {
                        onApiFailed(result.intent.lastPaymentError?.message!!, false)
                    } else {
                        onApiFailed(
                            getString(R.string.stripe_payment_error) + "\n-confirmPayment -" + result.intent.status,
                            false
                        )
                    }
                } else {
                    // Payment completed successfully
                    goToOrderConfirmation()
                }
            }

            override fun onError(e: Exception) {
                // Payment request failed
                val resId = Util.getStripeErrorResId(e)
                onApiFailed(resId, false)
            }
        }

        // Every activity result is forwarded to the Stripe client, which only handles results from
        // its own payment requests.
        stripe.onPaymentResult(
            requestCode = requestCode,
            data = data,
            callback = callback
        )
    }

    /**
     * Opens the PaymentSheet for the server's client secret, prefilling the customer's email and
     * the country of the company's first locale as billing details.
     */
    private fun initPaymentElement(paymentIntentClientSecret: String) {
        val address = PaymentSheet.Address(
            country = company.companyLocales?.first()?.country
        )
        val billingDetails = PaymentSheet.BillingDetails(
            email = customer.email,
            address = address
        )

        // Optional configuration
        val configuration = PaymentSheet.Configuration(
            merchantDisplayName = company.name,
            defaultBillingDetails = billingDetails
        )
        paymentSheet.presentWithPaymentIntent(
            paymentIntentClientSecret,
            configuration
        )
    }

    /**
     * Canceled and failed sheets stop loading and show a toast (a failure only when it has a
     * message); a completed sheet goes straight to the confirmation screen.
     */
    private fun onPaymentSheetResult(
        paymentSheetResult: PaymentSheetResult
    ) {
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                print("Canceled")
                onError("Payment is canceled!")
            }
            is PaymentSheetResult.Failed -> {
                print("Error: ${paymentSheetResult.error}")
                paymentSheetResult.error.localizedMessage?.let {
                    onError(msg = it)
                }
            }
            is PaymentSheetResult.Completed -> {
                goToOrderConfirmation()
            }
        }
    }

    private fun onGooglePayReady(isReady: Boolean) {
        if (isReady) {
            viewBinding.btnGooglePay.lnGooglePay.isEnabled = true
        }
    }

    /**
     * Holds the submit label while the spinner replaces it, so settingLoading(false) can put it
     * back.
     */
    private var submitButtonLabel: String = ""
    /**
     * Toggles the spinner and the submit text together; while loading, the submit text view is
     * disabled and its label is saved and blanked.
     */
    private fun settingLoading(value: Boolean) {
        isLoading = value
        viewBinding.tvSubmitBtn.isEnabled = !value
        if (value) {
            viewBinding.circularProgress.show()
            submitButtonLabel = viewBinding.tvSubmitBtn.text.toString()
            viewBinding.tvSubmitBtn.text = ""
        } else {
            viewBinding.circularProgress.hide()
            viewBinding.tvSubmitBtn.text = submitButtonLabel
        }
    }

    /**
     * A completed Google Pay sheet continues into the Stripe user lookup with the returned payment
     * method, which later confirms the PaymentIntent.
     */
    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                findStripeUserByCustomerID(result.paymentMethod)
            }
            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                onError("Payment is canceled!")
            }
            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                result.error.localizedMessage?.let {
                    onError(msg = it)
                }
            }
        }
    }

    private fun onError(resId: Int) {
        onError(getString(resId))
    }

    /**
     * Always stops loading; the toast appears only when there is a non-blank message, so onError()
     * with no argument just resets the button.
     */
    private fun onError(msg: String = "") {
        settingLoading(false)
        if (msg.isNotBlank()) {
            showToast(msg)
        }
    }

    private fun onApiFailed(id: Int, backHome: Boolean) {
        onApiFailed(getString(id), backHome)
    }

    /**
     * Shows the inline error panel with the message and re-enables submit; backHome sets both the
     * try-again label and where the try-again button goes.
     */
    private fun onApiFailed(msg: String, backHome: Boolean) {
        settingLoading(false)
        viewBinding.lnErrorMessage.visibility = View.VISIBLE
        viewBinding.tvErrorMessage.text = msg
        viewBinding.btnSubmitOrder.isEnabled = true
        backToHome = backHome
        if (backHome) {
            viewBinding.tvTitleButton.setText(R.string.back_to_home)
        } else {
            viewBinding.tvTitleButton.setText(R.string.back_to_checkout)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        // Both pay buttons start the same branch check after calling disableFor(1000) on
        // themselves.
        viewBinding.btnSubmitOrder.setOnClickListener {
            viewBinding.btnSubmitOrder.disableFor(1000)
            getBranch()
        }
        viewBinding.btnGooglePay.lnGooglePay.setOnClickListener {
            viewBinding.btnGooglePay.lnGooglePay.disableFor(1000)
            getBranch()
        }
        viewBinding.tvTryAgain.setOnClickListener {
            if (backToHome.not()) {
                navigateUp()
            } else {
                popBackStack(R.id.homeFragment, false)
            }
        }

        // Clears the cart before opening order history from the duplicate-payment panel.
        viewBinding.tvViewLastOrder.setOnClickListener {
            mainViewModel.clearShoppingCart()
            navigate(OrderSummaryFragmentDirections.actionToOrderHistoryFragment())
        }
        // Repeats the gateway dispatch from createChargeCard without looking up idempotency keys
        // again, using the order already created.
        viewBinding.tvProcessNewOrder.setOnClickListener {
            if (!isPayPal) {
                if (isGooglePay) {
                    val amountInPaisa =
                        customerOrder.subTotal!!.multiply(BigDecimal(100))
                    val currency = Util.getCompanyCurrency(company)
                    googlePayLauncher.present(currency, amountInPaisa.toInt())

                } else if (isStripe || isPaymentElement) {
                    findStripeUserByCustomerID(null)
                } else if (isCheckOut) {
                    findCheckOutInstruments()
                }
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOrderSummaryBinding {
        return FragmentOrderSummaryBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View) = FragmentOrderSummaryBinding.bind(view)
}
