/*
 * Shows the customer's saved Stripe cards for one order and takes that order through payment. When
 * the screen opens, it loads the card list cached on mainViewModel and configures the Stripe SDK
 * from the payment method's integration parameters. Pay now runs a chain of steps: it re-reads the
 * branch to check it is open for the order type, confirms a pre-order time slot when one was
 * chosen, asks the backend for a payment intent, and hands its client secret to Stripe. Stripe
 * reports back through onActivityResult. A succeeded or capturable intent logs purchase analytics
 * and navigates to confirmation, while any other outcome shows the failure panel, which turns back
 * navigation into a return to checkout. The customerOrder and stripe fields are lateinit, so
 * initView must run before any of this.
 */
package com.evnelia.ui.payment_methods.stripe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCardBookStripeBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.utils.Log
import com.evnelia.utils.Util
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONObject
import org.koin.android.ext.android.getKoin

class CardBookStripeFragment :
    BaseNavFragment<StripeViewModel, FragmentCardBookStripeBinding>(),
    CardBookStripeAdapter.OnItemClickListener {

    /**
     * Navigation arguments supply the order, customer, branch, Stripe customer id, payment method,
     * optional pre-order time slot and selected position, and most steps read them directly.
     */
    private val args: CardBookStripeFragmentArgs by navArgs()

    /**
     * The view model is scoped to the main_navigation graph, so fragments in that graph share one
     * instance; its factory receives three dependencies resolved from the Koin root scope.
     */
    override val viewModel: StripeViewModel by navGraphViewModels(R.id.main_navigation) {
        StripeViewModel.Factory(
            getKoin().scopeRegistry.rootScope.get(),
            getKoin().scopeRegistry.rootScope.get(),
            getKoin().scopeRegistry.rootScope.get()
        )
    }

    /**
     * Rebuilt on every list refresh, so it is null only until setCardRecyclerView first runs; the
     * toolbar and item click handlers dereference it with !!.
     */
    private var adapter: CardBookStripeAdapter? = null
    /**
     * The card that Pay now will charge: set to the first card on each refresh, replaced on a row
     * tap, and cleared after a delete.
     */
    private var stripePaymentMethod: StripePaymentMethod? = null
    private var isLoading = false
    /**
     * Passed to the Stripe SDK as the connected account id, both when configuring and when
     * confirming; it stays null when the integration has no such parameter or the account type is
     * express.
     */
    private var connectAccount: String? = null
    /**
     * Set once the failure panel is shown, after which back and try-again pop to the checkout
     * screen instead of just navigating up.
     */
    private var backToCheckout = false

    override fun initView() {
        super.initView()

        // Assigned before setLoading runs, because setLoading(false) formats
        // customerOrder.subTotal into the button title.
        customerOrder = args.customerOrder

        // Starts from the cached list on mainViewModel instead of fetching, so the cards appear
        // immediately; a fresh fetch only happens after a delete.
        setCardRecyclerView(mainViewModel.stripePaymentMethods)
        setLoading(false)

        // Must run here so the lateinit stripe field exists before any confirmPayment or
        // onActivityResult call.
        initStripe()

        if (mainViewModel.clevertapDefaultInstance != null)
            pushEvent(mainViewModel.prefs?.company)

        // The powered-by badge appears only when the stored company's salesCompanyName equals one
        // specific value and the order gateway is Stripe, compared ignoring case; prefs.company!!
        // throws if no company is stored.
        if (mainViewModel.prefs.company!!.salesCompanyName == "Order Tiger" && "Stripe".equals(
                customerOrder.paymentGateway,
                true
            )
        ) {
            viewBinding.icPowered.setVisible(true)
        }

    }

    /**
     * Sends the checkout payment page event with device type, company id and country; exceptions
     * are caught and ignored so tracking does not interrupt the screen.
     */
    private fun pushEvent(company: Company?) {
        try {
            val map = HashMap<String, Any?>()
            map["Device_Type"] = "ANDROID_ORDERING"
            map["Company_ID"] = company?.id
            map["Country_ID"] = company?.companyLocale?.country
            Util.trackEvent(
                mainViewModel.clevertapDefaultInstance,
                "CHECKOUT_PAYMENT_PAGE",
                map
            )
        } catch (e: java.lang.Exception) {
        }
    }

    override fun initListeners() {
        super.initListeners()

        viewBinding.ivBack.setOnClickListener {
            // backToCheckout is only true after refreshGetApiFailed, so a failed payment returns
            // all the way to checkoutFragment, keeping it on the stack, rather than to the
            // previous screen.
            if (backToCheckout)
                popBackStack(R.id.checkoutFragment, false)
            else
                navigateUp()
        }

        // The try-again card reuses the back button's logic, so on the failure panel it also pops
        // to checkout.
        viewBinding.cvTryAgain.setOnClickListener { viewBinding.ivBack.performClick() }
        viewBinding.tvViewLastOrder.setOnClickListener {}
        viewBinding.tvProcessNewOrder.setOnClickListener {}

        // Toggles delete mode on the current adapter, and the label reads done while delete mode
        // is on and edit otherwise; it relies on the adapter having been created in initView.
        viewBinding.pfEditToolbar.setOnClickListener {
            adapter!!.delete = !adapter!!.delete
            viewBinding.pfEditToolbar.text = if (adapter!!.delete)
                getString(R.string.done)
            else
                getString(R.string.edit)
        }

        viewBinding.btnPayNow.setOnClickListener {
            // The selection is normally the first card after each refresh, so the toast shows only
            // when the list is empty or the selection was cleared by a delete whose reload has not
            // returned yet.
            if (stripePaymentMethod != null) {
                checkBranchOpen()
            } else {
                showToast("Select card first")
            }
        }
        viewBinding.btnAddCard.setOnClickListener {
            // Passes the same order, customer, branch, time slot and position arguments on to the
            // add-card screen, so it can carry on with the same order.
            navigate(
                CardBookStripeFragmentDirections.actionToAddCardStripeFragment(
                    args.stripeCustomerId, args.paymentMethod, customerOrder, args.customer,
                    args.branch, args.preOrderTimeSlot, args.positionSelect
                )
            )
        }
    }

    /**
     * The delete flag reflects the adapter's mode at tap time: in delete mode the tapped card is
     * removed on the backend, otherwise it simply becomes the card to charge.
     */
    override fun onItemClick(position: Int, delete: Boolean) {
        val itemSelect = adapter!!.items[position]
        if (delete) {
            viewModel
                .deletePaymentMethod(itemSelect.id, itemSelect.paymentMethodID)
                .observe(owner) { result ->
                    when {
                        // The loading state disables Pay now, so a payment cannot start while the
                        // delete is running.
                        result.isLoading -> {
                            setLoading(true)
                        }

                        result.isSuccess -> {
                            // Clearing the selection before the reload stops Pay now from charging
                            // the removed card; setCardRecyclerView then selects the first
                            // remaining card.
                            stripePaymentMethod = null
                            findPaymentMethods()
                        }

                        result.isError -> {
                            // A failed delete clears the loading state and shows a toast, leaving
                            // the list as it was.
                            onError(R.string.delete_error)
                        }
                    }
                }
        } else {
            stripePaymentMethod = itemSelect
        }
    }

    /**
     * Reloads the saved cards for this Stripe customer and payment method, then rebuilds the list
     * once the request finishes.
     */
    private fun findPaymentMethods() {
        viewModel
            .findPaymentMethods(
                args.stripeCustomerId,
                args.paymentMethod?.id
            ).observe(owner) { result ->
                if (result.isSuccess || result.isError) {
                    setLoading(false)
                    setCardRecyclerView(result.data)
                }
            }
    }

    /**
     * Rebuilds the card list, and the edit toolbar and Pay now are visible only when there is at
     * least one card.
     */
    private fun setCardRecyclerView(stripePaymentMethods: List<StripePaymentMethod>?) {
        viewBinding.pfEditToolbar.setVisible(
            !stripePaymentMethods.isNullOrEmpty()
        )
        viewBinding.btnPayNow.setVisible(
            !stripePaymentMethods.isNullOrEmpty()
        )
        // Keep delete mode from the previous adapter while there are still cards
        val keepDelete = true == adapter?.delete && !stripePaymentMethods.isNullOrEmpty()
        adapter = CardBookStripeAdapter(
            this, ArrayList(
                stripePaymentMethods ?: listOf()
            )
        )
        adapter!!.delete = keepDelete
        // Selection is reset to the first row on every rebuild, and stripePaymentMethod below is
        // set to match, so what is highlighted and what is charged stay in sync.
        adapter!!.setSelected(0)
        stripePaymentMethod = stripePaymentMethods?.firstOrNull()
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        viewBinding.pfEditToolbar.text = if (adapter!!.delete)
            getString(R.string.done)
        else
            getString(R.string.edit)
        // The list is copied back into mainViewModel so that the next visit to this screen shows
        // it without fetching.
        mainViewModel.stripePaymentMethods = ArrayList(stripePaymentMethods ?: listOf())
    }

    /**
     * Set from the navigation arguments in initView; every payment and analytics step reads it.
     */
    private lateinit var customerOrder: CustomerOrder

    /**
     * Re-reads the branch before charging, so a branch that closed after checkout began is caught
     * before the card is charged.
     */
    private fun checkBranchOpen() {
        setLoading(true)
        val branchLiveData = viewModel.getBranch(args.branch.id, false)
        val observer = object : Observer<Resource<Branch>?> {
            override fun onChanged(result: Resource<Branch>?) {
                // The observer removes itself once a non-loading result arrives, making this a
                // one-shot check, so a later update to the same LiveData cannot start a second
                // payment.
                if (!result!!.isLoading) {
                    branchLiveData.removeObserver(this)
                }
                if (result.isError) {
                    onError(R.string.response_error)
                }
                if (result.isSuccess) {
                    checkStatus(result.data!!)
                }
            }
        }
        // This observer is tied to the fragment's own lifecycle rather than to owner, as the other
        // requests here are.
        branchLiveData.observe(this, observer)
    }

    /**
     * An inactive, offline or archived branch is rejected outright. Otherwise the order's
     * preOrdered flag decides whether the NOW or the LATER rule applies. For example, a pre-order
     * where the branch only allows NOW for this order type reaches the location-closed error at
     * the end.
     */
    private fun checkStatus(branch: Branch) {
        if (!branch.active || branch.offline || branch.archive) {
            onError(R.string.text_not_accepting_orders)
            return
        }

        val orderTypeNow = Util.canOrderWithOrderType(
            branch,
            customerOrder.orderType,
            "NOW"
        )
        val orderTypeLater = Util.canOrderWithOrderType(
            branch,
            customerOrder.orderType,
            "LATER"
        )

        if (orderTypeNow && !customerOrder.preOrdered) {
            // An immediate order goes straight to creating the payment intent; the !! relies on
            // Pay now having checked the selection.
            createPaymentIntent(stripePaymentMethod!!)
            return
        }

        if (orderTypeLater && customerOrder.preOrdered) {
            // A pre-order with a chosen time slot has that slot confirmed first; without one it
            // goes straight to the payment intent.
            if (args.preOrderTimeSlot != null) {
                confirmPreOrderTimeSlot(stripePaymentMethod!!)
                return
            }
            createPaymentIntent(stripePaymentMethod!!)
            return
        }

        onError(R.string.location_is_closed)
    }

    private fun confirmPreOrderTimeSlot(stripePaymentMethod: StripePaymentMethod) {
        // Confirms the slot is still free for this customer. The result is true if it is still
        // available, and anything else is treated as taken.
        viewModel.confirmPreOrderTimeSlot(args.customer.id, args.preOrderTimeSlot!!)
            .observe(owner) { result ->
                if (result.isSuccess) {
                    if (result.data == true) {
                        createPaymentIntent(stripePaymentMethod)
                    } else {
                        // The call with no arguments only clears the loading state, since an empty
                        // message shows no toast; the dialog explains the problem instead.
                        onError()
                        showTimeSlotNotAvailableDialog()
                    }
                } else if (result.isError) {
                    // A request error shows the failure panel, which sends the customer back to
                    // checkout.
                    refreshGetApiFailed(R.string.stripe_payment_error)
                }
            }
    }

    /**
     * Creates the payment intent by converting the subtotal to minor units. For example, 12.345
     * becomes 1234.5 and rounds half-even to "1234", while 12.355 becomes 1235.5 and rounds to
     * "1236". subTotal!! throws if the order has no subtotal.
     */
    private fun createPaymentIntent(stripePaymentMethod: StripePaymentMethod) {
        val amountStripeFormat = customerOrder.subTotal!!.multiply(
            BigDecimal("100")
        )
        val paymentIntent = PaymentIntent()
        paymentIntent.amount =
            amountStripeFormat.setScale(0, RoundingMode.HALF_EVEN).toBigInteger().toString()
        paymentIntent.date = customerOrder.orderDate
        // This payment method id is the app's configured gateway, while stripePaymentMethod below
        // holds the customer's saved card id.
        paymentIntent.paymentMethodID = args.paymentMethod?.id
        paymentIntent.customerID = customerOrder.customerId
        paymentIntent.customerOrderID = customerOrder.transId
        paymentIntent.stripeCustomerID = args.stripeCustomerId
        paymentIntent.stripePaymentMethod = stripePaymentMethod.id

        viewModel.createPaymentIntent(paymentIntent)
            .observe(owner) { result ->
                if (result.isLoading) return@observe
                // A success without a client secret is treated the same as a failure, because
                // confirmPayment needs that secret and would otherwise throw on !!.
                if (!result.isSuccess || result.data?.clientSecret == null) {
                    Log.d(result.error.toString())
                    refreshGetApiFailed(R.string.stripe_payment_error)
                    return@observe
                }
                confirmPayment(stripePaymentMethod, result.data!!)
            }
    }

    /**
     * Reads the public API key, connect account and account type from the payment method's
     * integration parameters by key. The first match wins, and a missing key yields null.
     */
    private fun initStripe() {
        val publicKey = args.paymentMethod?.paymentMethodIntegration
            ?.paymentMethodIntegrationParams?.firstOrNull { item ->
                item.key == "public_api_key"
            }?.value
        connectAccount = args.paymentMethod?.paymentMethodIntegration
            ?.paymentMethodIntegrationParams?.firstOrNull { item ->
                item.key == "connect_account"
            }?.value
        val accountType = args.paymentMethod?.paymentMethodIntegration
            ?.paymentMethodIntegrationParams?.firstOrNull { item ->
                item.key == "account_type"
            }?.value
        // For express accounts the connected account id is dropped, so the SDK is configured and
        // payments are confirmed without it.
        if ("express" == accountType) {
            connectAccount = null
        }

        // publicKey!! throws if the integration has no public_api_key entry. PaymentConfiguration
        // is global, so the Stripe instance below reads the key back from it.
        PaymentConfiguration.init(
            requireActivity(),
            publicKey!!,
            connectAccount
        )
        stripe = Stripe(
            requireActivity(),
            PaymentConfiguration.getInstance(requireActivity()).publishableKey,
            connectAccount
        )

        // Sets the 3DS2 challenge timeout to 5 and the label font size to 12 for the
        // authentication screens Stripe may show during confirmation.
        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder()
                .set3ds2Config(
                    PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(
                            PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                                .setLabelCustomization(
                                    PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder()
                                        .setTextFontSize(12)
                                        .build()
                                )
                                .build()
                        ).build()
                ).build()
        )
    }

    /**
     * Created in initStripe; confirmPayment and onActivityResult both need it to exist.
     */
    private lateinit var stripe: Stripe

    private fun confirmPayment(
        stripePaymentMethod: StripePaymentMethod,
        paymentIntent: PaymentIntent
    ) {
        // Pairs the chosen saved card with the backend intent's client secret, which
        // createPaymentIntent has already checked is non-null.
        val confirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
            stripePaymentMethod.id, paymentIntent.clientSecret!!
        )
        // Stripe confirms the intent, may launch its own authentication screen from this fragment,
        // and delivers the result through onActivityResult.
        stripe.confirmPayment(
            this, confirmPaymentIntentParams,
            connectAccount
        )
    }

    /**
     * Passes every activity result to Stripe, which invokes the callback only for payment results
     * it recognises.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        stripe.onPaymentResult(
            requestCode, data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    when (result.intent.status) {
                        // Both succeeded and requires-capture count as paid, since funds are
                        // secured either way, so the customer goes to the order confirmation.
                        StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                            goToOrderConfirmation(customerOrder)
                        }

                        else -> {
                            // A non-blank message from Stripe's last payment error is shown as it
                            // is; otherwise the generic Stripe payment error string is used. Both
                            // branches also send the payment-failed event when the tracker exists.
                            if (result.intent.lastPaymentError != null
                                && !result.intent.lastPaymentError!!.message.isNullOrBlank()
                            ) {
                                refreshGetApiFailed(result.intent.lastPaymentError!!.message!!)
                                if (mainViewModel.clevertapDefaultInstance != null)
                                    pushEventPaymentFailed()
                            } else {
                                refreshGetApiFailed(R.string.stripe_payment_error)
                                if (mainViewModel.clevertapDefaultInstance != null)
                                    pushEventPaymentFailed()
                            }
                        }
                    }
                }

                override fun onError(e: Exception) {
                    // A thrown exception is mapped to a string resource by
                    // Util.getStripeErrorResId before the failure panel is shown.
                    refreshGetApiFailed(Util.getStripeErrorResId(e))
                    if (mainViewModel.clevertapDefaultInstance != null)
                        pushEventPaymentFailed()
                }
            })
    }

    /**
     * Sends the payment-failed event with device type, country and company id, and catches and
     * ignores any exception.
     */
    private fun pushEventPaymentFailed() {
        try {
            val map = java.util.HashMap<String, Any?>()
            map["Device_Type"] = "ANDROID_ORDERING"
            map["Country_ID"] = mainViewModel.prefs?.company?.companyLocale?.country
            map["Company_ID"] = mainViewModel.prefs?.company?.id
            Util.trackEvent(
                mainViewModel.clevertapDefaultInstance,
                "PAYMENT_FAILED",
                map
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Runs only after a successful payment. It records the charged event and profile update on the
     * tracker, sends OneSignal data, logs the purchase to the analytics services, and navigates to
     * the confirmation screen.
     */
    private fun goToOrderConfirmation(customerOrder: CustomerOrder) {
        if (mainViewModel.clevertapDefaultInstance != null) {
            pushEvent()
            // Observing onCustomer with the fragment as lifecycle owner updates the profile with
            // the current customer value, and again on each change while this fragment is active.
            mainViewModel.onCustomer.observe(this) { customer ->
                customer?.let {
                    updateUserProfile(it)
                }
            }
        }
        // OneSignal tags are sent only when Util.sendDataTagsOneSignal allows it for the stored
        // customer; prefs!! throws if prefs is null.
        if (Util.sendDataTagsOneSignal(mainViewModel.prefs!!.customer)) {
            sendTagsOneSignal()
        }
        sendOutcomeOneSignal()
        logEvent()
        setLoading(false)
        // Navigates with the same branch, order and customer arguments, plus fixed false and true
        // flags defined by the confirmation destination.
        navigate(
            CardBookStripeFragmentDirections.actionToConfirmationFragment(
                false, args.branch, customerOrder, args.customer, true
            )
        )
    }

    /**
     * Sends the purchase to Firebase, Kochava and Intercom, in that order; each sender checks its
     * own preconditions.
     */
    private fun logEvent() {
        logPurchaseFirebaseEvent()
        logPurchaseKochava()
        logPurchaseIntercomEvent()
    }

    private fun logPurchaseIntercomEvent() {
        // Runs only when the remote config value for intercom is set to something other than an
        // empty string.
        if (Firebase.remoteConfig.getString("intercom") != "") {
            // The order date is parsed in the device's default locale and divided by 1000 to give
            // seconds; a null order date gives a null order_date.
            val orderAt = customerOrder.orderDate?.let {
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(it)
            }?.time?.div(
                1000
            )
            val event = mapOf(
                "order_date" to orderAt,
                "order_number" to customerOrder.id,
                "url" to "https://dashboard.shop.example/superadmin/customers/" + customerOrder.customerId
            )
            Intercom.client().logEvent("ordered_item", event)
        }
    }

    /**
     * Logs a Facebook purchase with the subtotal and the company's currency, only when the SDK is
     * initialised and a company is known.
     */
    private fun logPurchaseEvent() {
        if (FacebookSdk.isInitialized()) {
            val logger = AppEventsLogger.newLogger(activity)
            val params = Bundle()
            params.putString("customerOrderId", customerOrder.id.toString())
            val company = mainViewModel.company
            if (company != null) {
                logger.logPurchase(
                    customerOrder.subTotal,
                    Currency.getInstance(Util.getCompanyCurrency(company)),
                    params
                )
            }
        }
    }

    private fun logPurchaseKochava() {
        // The chain of checks means the Kochava purchase is sent only when the build enables it
        // and the company, its currency and the subtotal are all present.
        if (BuildConfig.USE_KOCHAVA) {
            val company = mainViewModel.company
            if (company != null) {
                val companyCurrency = Util.getCompanyCurrency(company)
                if (companyCurrency != null) {
                    val subTotal = customerOrder.subTotal
                    if (subTotal != null) {
                        Event.buildWithEventType(EventType.PURCHASE)
                            .setUserId(customerOrder.customerId.toString())
                            .setPrice(subTotal.toDouble())
                            .setName(customerOrder.id.toString())
                            .setCurrency(companyCurrency)
                            .send()
                    }
                }
            }
        }
    }

    /**
     * Builds the Firebase purchase event, and logs nothing when the company is unknown.
     */
    private fun logPurchaseFirebaseEvent() {
        val company = mainViewModel.company
        if (company != null) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, customerOrder.transId)
            if (customerOrder.subTotal != null)
                params.putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    customerOrder.subTotal!!.toDouble()
                )
            params.putString(FirebaseAnalytics.Param.CURRENCY, Util.getCompanyCurrency(company))
            if (customerOrder.promoCode != null)
                params.putString(FirebaseAnalytics.Param.COUPON, customerOrder.promoCode)
            params.putDouble(
                FirebaseAnalytics.Param.SHIPPING,
                customerOrder.deliveryCharge.toDouble()
            )
            // One bundle is built per order item; its item id and index are set only when the
            // product exists, and the branch id only when a branch is set. The purchaseSubTotal!!
            // throws on an item without a purchase subtotal.
            if (!customerOrder.orderItems.isNullOrEmpty()) {
                val orderItems: MutableList<Bundle> = ArrayList()
                customerOrder.orderItems?.forEach {
                    val item = Bundle()
                    if (it.product?.id != null)
                        item.putInt(FirebaseAnalytics.Param.ITEM_ID, it.product?.id!!)
                    item.putString(FirebaseAnalytics.Param.ITEM_NAME, it.product?.name.toString())
                    if (it.product != null)
                        item.putInt(FirebaseAnalytics.Param.INDEX, it.product!!.position)
                    if (mainViewModel.branch != null)
                        item.putInt(
                            FirebaseAnalytics.Param.LOCATION_ID,
                            mainViewModel.branch!!.id
                        )
                    item.putDouble(FirebaseAnalytics.Param.PRICE, it.purchaseSubTotal!!.toDouble())
                    item.putInt(FirebaseAnalytics.Param.QUANTITY, it.quantity)
                    item.putString(
                        FirebaseAnalytics.Param.ITEM_VARIANT,
                        it.orderItemOptions?.firstOrNull()?.option?.name ?: ""
                    )
                    orderItems.add(item)
                }
                params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(orderItems))
            }
            // Adds up the non-null tax amounts. For example, taxes of 1.20, null and 0.30 give
            // 1.5, and TAX is omitted entirely when the order has no tax list.
            var tax = 0.0
            if (!customerOrder.customerOrderTaxes.isNullOrEmpty()) {
                customerOrder.customerOrderTaxes?.forEach {
                    if (it.taxAmount != null)
                        tax += it.taxAmount!!.toDouble()
                }
                params.putDouble(FirebaseAnalytics.Param.TAX, tax)
            }
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        }
    }

    /**
     * Records a OneSignal purchase outcome worth the subtotal times 100, so 12.34 is sent as
     * 1234.0; a missing subtotal throws, and the exception is caught and printed.
     */
    private fun sendOutcomeOneSignal() {
        try {
            val value = customerOrder.subTotal!!.toFloat() * 100
            OneSignal.sendOutcomeWithValue("Purchase", value)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Updates the customer's running OneSignal tags inside the getTags callback, so the new values
     * build on whatever tags exist at that moment.
     */
    private fun sendTagsOneSignal() {
        OneSignal.getTags { tags ->
            try {
                val paramsValue = JSONObject()
                // A missing, null or empty purchase tag starts the count at 1; otherwise it is
                // incremented, so a stored 3 becomes 4.
                if (tags == null
                    || tags.isNull("purchase")
                    || tags.getString("purchase").isNullOrEmpty()
                ) {
                    paramsValue.put("purchase", 1)
                } else {
                    paramsValue.put("purchase", tags.getInt("purchase").plus(1))
                }
                // The subtotal is converted to minor units and added to the running total. For
                // example, 12.34 gives 1234, and a stored 5000 becomes 6234.
                val purchaseAmt = (customerOrder.subTotal!!.toFloat() * 100).roundToInt()
                if (tags == null
                    || tags.isNull("amount_spent")
                    || tags.getString("amount_spent").isNullOrEmpty()
                ) {
                    paramsValue.put("amount_spent", purchaseAmt)
                } else {
                    paramsValue.put("amount_spent", tags.getInt("amount_spent") + purchaseAmt)
                }

                paramsValue.put("first_customer_order", customerOrder.firstCustomerOrder)

                val formatInput = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                )
                // orderDate!! throws if the date is missing; the catch below then drops every tag
                // for this purchase, because sendTags is never reached.
                val date = formatInput.parse(customerOrder.orderDate!!)
                paramsValue.put("last_order", date?.time?.div(1000))
                paramsValue.put("region", mainViewModel.branch?.city)
                paramsValue.put("promo_code", customerOrder.promoCode)
                paramsValue.put(
                    "last_location",
                    customerOrder.location
                )
                // The currency symbol is followed by 20% of the subtotal rounded half-up to two
                // places, so a subtotal of 12.34 gives 2.468, stored as "$2.47" for a dollar
                // company.
                paramsValue.put(
                    "store_order_savings",
                    "${Util.getCompanyCurrencySymbol(mainViewModel.prefs!!.company!!)}" +
                            BigDecimal.valueOf(0.2).multiply(customerOrder.subTotal)
                                .setScale(2, RoundingMode.HALF_UP).toString()
                )

                OneSignal.sendTags(paramsValue)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Builds the charged event from the order and its items and pushes it to the tracker. Nothing
     * is sent when no company is known, and any exception is caught and ignored.
     */
    private fun pushEvent() {
        mainViewModel.company?.let { company ->
            try {
                val map = java.util.HashMap<String, Any?>()
                map["Store_ID"] = mainViewModel.branch?.id
                map["Store_Name"] = mainViewModel.branch?.name
                map["Payment_Method"] = customerOrder.paymentType
                map["Order_Type"] = customerOrder.orderType
                map["Order_Time"] = customerOrder.orderTime
                map["First_Customer_Order"] = customerOrder.firstCustomerOrder
                // Subtotal is taken from the order amount, while Amount below is taken from
                // subTotal.
                map["Subtotal"] = customerOrder.amount.toDouble()
                map["Promo_Code_Discount_Amount"] = customerOrder.promoCodeDiscount?.toDouble()
                map["Promo_Code"] = customerOrder.promoCode
                map["Order_Discount_Amount"] = customerOrder.orderDiscount?.toDouble()
                // This sums the promo, order, credit and VIP discounts, counting missing ones as
                // zero. For example, 2 + 1 + 0 + 0.5 = 3.5.
                map["Total_Savings"] =
                    (customerOrder.promoCodeDiscount ?: BigDecimal.ZERO).let(
                        { promoDiscount ->
                            promoDiscount.add(customerOrder.orderDiscount ?: BigDecimal.ZERO).add(
                                customerOrder.orderCredit ?: BigDecimal.ZERO
                            ).add(customerOrder.vipDiscount ?: BigDecimal.ZERO).toDouble()
                        })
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
                // One map per order item; a null purchaseSubTotal throws and is absorbed by the
                // outer catch, so the whole event is skipped.
                val orderItems = ArrayList<HashMap<String, Any?>>()
                customerOrder.orderItems?.forEach {
                    val item = HashMap<String, Any?>()
                    item["Category_ID"] = it.product?.categoryId
                    item["Product_ID"] = it.product?.id
                    item["Product_Name"] = it.product?.name
                    item["Quantity"] = it.quantity
                    item["Price"] = it.purchaseSubTotal!!.toDouble()
                    orderItems.add(item)
                }
                mainViewModel.clevertapDefaultInstance?.pushChargedEvent(map, orderItems)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Pushes the customer profile to the tracker, combining customer fields with the branch city
     * and details of this order. The push and email flags are always true.
     */
    private fun updateUserProfile(customer: Customer) {
        mainViewModel.clevertapDefaultInstance?.apply {
            val profile = HashMap<String, Any?>()
            profile["Name"] = "${customer.firstName} ${customer.lastName}"
            profile["Identity"] = customer.id
            profile["Email"] = customer.email
            profile["Phone"] = customer.phone
            profile["MSG-email"] = customer.promotionEmail
            profile["MSG-push"] = true
            profile["MSG-sms"] = customer.promotionSms
            profile["MSG-whatsapp"] = true
            profile["RegistrationStartDate"] = customer.registrationDate
            profile["PreferredLanguage"] = customer.language
            profile["Country"] = customer.country
            profile["City"] = mainViewModel.branch?.city
            profile["UserType"] = customer.customerType
            profile["LastTransactionDate"] = customerOrder.orderDate
            // first() is called on a non-null item list, so an empty list throws.
            profile["LastPurchasedProduct"] = customerOrder.orderItems?.first()?.product?.name
            profile["LastPurchasedStore"] = customerOrder.location
            pushProfile(profile)
        }

    }

    /**
     * The single place that toggles busy state. It disables Pay now, shows the spinner and blanks
     * the title while loading. Otherwise it shows the pay-now label with the formatted subtotal,
     * for example "Pay now (12.34)".
     */
    private fun setLoading(value: Boolean) {
        isLoading = value
        viewBinding.btnPayNow.isEnabled = !isLoading
        if (isLoading) {
            viewBinding.circularProgress.show()
            viewBinding.tvTitlePay.text = ""
        } else {
            viewBinding.circularProgress.hide()
            viewBinding.tvTitlePay.text = String.format(
                "%s (%s)", getString(R.string.pay_now),
                formatMoney(customerOrder.subTotal)
            )
        }
    }

    /**
     * Resolves the string resource and falls through to the message overload.
     */
    private fun onError(resId: Int) = onError(getString(resId))

    /**
     * The default empty message clears the loading state without a toast; this is used when a
     * dialog explains the problem instead.
     */
    private fun onError(message: String = "") {
        setLoading(false)
        if (message.isNotEmpty()) {
            showToast(message)
        }
    }

    /**
     * Resolves the string resource and shows it on the failure panel.
     */
    private fun refreshGetApiFailed(id: Int) = refreshGetApiFailed(getString(id))
    /**
     * Switches the screen into failed mode: it shows the error panel and message, relabels
     * try-again as back to checkout, sets backToCheckout, titles the screen as failed and hides
     * the edit toolbar.
     */
    private fun refreshGetApiFailed(msg: String) {

        setLoading(false)
        viewBinding.lnErrorMessage.visibility = View.VISIBLE
        viewBinding.tvErrorMessage.text = msg
        viewBinding.tvTryAgain.setText(R.string.back_to_checkout)
        backToCheckout = true
        viewBinding.tvTitle.setText(R.string.failed)
        viewBinding.pfEditToolbar.setVisible(false)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCardBookStripeBinding {
        // Inflates without attaching to the container, leaving the base fragment to add the view.
        return FragmentCardBookStripeBinding.inflate(inflater, container, false)
    }

    /**
     * Binds to an already inflated view of the same layout.
     */
    override fun bindViewBinding(view: View): FragmentCardBookStripeBinding {
        return FragmentCardBookStripeBinding.bind(view)
    }
}
