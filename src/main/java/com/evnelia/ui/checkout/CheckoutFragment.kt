/*
 * Runs the checkout screen: it fills radio lists for order types, payment methods, tips and order
 * times from the branch, company and customer, then turns a tap on Continue into a chain of
 * asynchronous view-model calls. The chain is getBranch, getBranchCheckStatus,
 * handleProcessCheckOut, continueCheckOut, createCustomerOrder, then a delivery-zone lookup or
 * minimum-amount check, postData, calculateDiscounts, calculatePromoCodeDiscounts,
 * checkLanguageLocale, updateCustomer and finally navigation to the order summary. Every step
 * reads and writes the shared customerOrder, orderType, paymentType, tip and promo flags, so the
 * steps must run in that order. Checking a promo code reuses the same chain with promoCode set, so
 * it stops before navigating. Choosing an order type reloads payment methods, and building the
 * payment method list in turn resets the order times.
 */
package com.evnelia.ui.checkout

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import androidx.navigation.navGraphViewModels
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.postDelayed
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.smoothScrollTo
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.models.TableName
import com.evnelia.models.Address
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.UserRepository
import com.evnelia.utils.Util
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import java.math.BigDecimal
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.onesignal.OneSignal
import com.evnelia.BuildConfig
import com.evnelia.core.network.result.Resource
import com.evnelia.databinding.DialogPickerTableBinding
import com.evnelia.databinding.DialogPromoBinding
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.showToast
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import com.evnelia.databinding.DialogPickerViewBinding
import com.evnelia.models.Picker
import com.evnelia.utils.DateUtil
import java.util.LinkedList
import java.util.TimeZone
import com.evnelia.extentions.isNotZero
import com.evnelia.models.CustomerOrderTax
import com.evnelia.extentions.formatMoney
import com.evnelia.models.CustomerOrderAddress
import com.evnelia.models.CustomerOrderAddressField
import com.evnelia.utils.ShakeHelper
import androidx.lifecycle.Observer
import com.evnelia.extentions.removeWS
import com.evnelia.models.DeliveryZone
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.models.OneSignalCredentials
import com.evnelia.utils.PostCodeSplitter
import java.text.DecimalFormat
import java.util.GregorianCalendar
import kotlin.math.ceil
import timber.log.Timber
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.databinding.ItemCheckoutRadioBinding
import com.evnelia.utils.PaymentType
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.evnelia.extentions.addIfNotContains
import com.evnelia.utils.OrderType
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.evnelia.databinding.DialogTipAmountBinding

/**
 * Builds on BaseNavFragment and uses members declared there, such as mainViewModel, viewBinding,
 * owner, initiated, navigate and navigateUp.
 */
class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    //region LINKING VIEW_MODEL
    override val viewModel: CheckoutFragmentViewModel by navGraphViewModels(R.id.main_navigation) {
        // The view model is scoped to the main_navigation graph, so it outlives this fragment's
        // view and is shared with other destinations in that graph. Its factory takes its five
        // dependencies from Koin's root scope.
        CheckoutFragmentViewModel.Factory(
            getKoin().scopeRegistry.rootScope.get<BranchRepository>(),
            getKoin().scopeRegistry.rootScope.get<UserRepository>(),
            getKoin().scopeRegistry.rootScope.get<AddressRepository>(),
            getKoin().scopeRegistry.rootScope.get<OrdersRepository>(),
            getKoin().scopeRegistry.rootScope.get<AppPrefs>()
        )
    }
    //endregion

    private val prefs: AppPrefs by inject()

    //region LATE VAR
    private lateinit var company: Company
    /**
     * These lateinit fields are assigned in initView before any listener can run. Every later
     * method reads them without checks, so initView has to finish first.
     */
    private lateinit var basket: Basket
    private lateinit var shoppingCart: ShoppingCart
    private lateinit var branch: Branch
    /**
     * Assigned only in setCustomerDetails, and only when prefs holds a customer. initView reads it
     * again right afterwards in logEvent, so a signed-in customer is a precondition of this
     * screen.
     */
    private lateinit var customer: Customer
    /**
     * Tint for whichever radio button or tip box is currently selected. Unselected ones get
     * R.color.grey or white instead.
     */
    private lateinit var activeColor: ColorStateList
    //endregion

    //region VARS
    private var address: Address? = null
    /**
     * Text last accepted from the promo dialog. A null or empty value makes
     * calculatePromoCodeDiscounts skip the promo request and go straight to checkLanguageLocale.
     */
    private var promoCodeStr: String? = null
    /**
     * The booked slot and its session. Both are set only after bookPreOrderTimeSlot succeeds, and
     * createCustomerOrder requires both when the Later radio is checked. Picking Now, rebuilding
     * the order times or the main view model's reset signal clears them.
     */
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private var preOrderSessionChoose: PreOrderSession? = null

    /**
     * Mirrors the last value passed to setLoading. Inside Resource.run blocks such as onTables,
     * the name isLoading resolves to the Resource's own member, not to this field.
     */
    private var isLoading = false
    /**
     * Set to true only in the last branch of setOrderTimesStatuses, and nothing shown sets it
     * back. While it is true, handleProcessCheckOut rejects checkout with the closed message.
     */
    private var isClosedOrderTime = false
    /**
     * Set by onGooglePayReady. The "GOOGLE PAY" option is offered only if this is already true
     * when setPaymentMethods builds the list.
     */
    private var isGooglePayActive = false
    /**
     * True when the Google Pay radio is the current choice. paymentType then holds "CARD", and
     * this flag is what tells the order summary screen to pay with Google Pay.
     */
    private var isGooglePay = false
    /**
     * Taken from the card method's automatic_payment_methods_enabled integration parameter. When
     * true, the payment choice card is hidden and paymentType is forced to "CARD".
     */
    private var isPaymentElement = false
    /**
     * True while the discount chain runs for the promo dialog, false while it runs for Continue.
     * It stops navigation in updateCustomerOnSuccess and skips the pre-order checks in
     * createCustomerOrder.
     */
    private var promoCode = false
    /**
     * Set once a promo check returns a non-zero discount. The next opening of the promo dialog
     * reads it to hide the cancel button, then resets it straight away.
     */
    private var checkIsPromo = false
    /**
     * True while no slot has been booked. A tap on Later then opens the date and time pickers
     * instead of only switching the radios.
     */
    private var firstChooseOrderLater = true
    /**
     * When true, createCustomerOrder and findDeliveryZonesOnSuccess skip every minimum-amount
     * check.
     */
    private var isReOrder = false
    /**
     * Set by Continue and cleared in updateCustomerOnSuccess. This keeps a later promo-only run of
     * the same chain from navigating a second time.
     */
    private var continueClicked = false
    /**
     * Both dialogs are created on first use and then kept. dialogDate is shared by the date picker
     * and the table picker, and each show replaces its content view.
     */
    private var dialogTime: Dialog? = null
    private var dialogDate: Dialog? = null
    private var dialogPromo: PromoCodeAlertDialog? = null
    /**
     * Picker positions reported by the adapter callbacks. The select buttons use them to index the
     * list the picker was built from, and they are null until the user taps an entry.
     */
    private var positionChooseDate: Int? = null
    private var positionChooseTime: Int? = null
    private var positionChooseTable: Int? = null
    private var tableChoose: TableName? = null

    /**
     * Compared against PaymentMethod.paymentType, and an empty value means no method has been
     * picked. Choosing Google Pay stores "CARD" here.
     */
    private var paymentType: String = ""
    /**
     * The raw label of the last chosen radio, "GOOGLE PAY" included. setPaymentMethods uses it to
     * select the same option again when it rebuilds the list.
     */
    private var paymentTypeTemp: String = ""
    /**
     * Cached payment methods for the branch. When it is null, getPaymentMethods fetches them;
     * otherwise the cached list is reused and filtered for each order type.
     */
    private var paymentMethods: List<PaymentMethod>? = null
    /**
     * Index-aligned with orderTypes, and setOrderType relies on that to find the radio for a type.
     */
    private val orderTypeRadios: MutableList<RadioButton> = mutableListOf()
    private val orderTypes: ArrayList<String> = ArrayList()
    /**
     * Null until setOrderType runs. Code compares it against literal types, and any type other
     * than COLLECTION, CURB-SIDE and EAT-IN is handled as one that needs an address.
     */
    private var orderType: String? = null
    /**
     * The first entry from getOrderTimes, which is the "ASAP" label. createCustomerOrder sends it
     * as the order time unless a pre-order slot replaces it.
     */
    private var orderTime = ""
    private val orderTimes: ArrayList<String> = ArrayList()
    /**
     * The chosen tip amount, zero when none. createCustomerOrder sends it as driverTip for
     * DELIVERY and CATERING, and as tip for every other type.
     */
    private var tip = BigDecimal.ZERO
    /**
     * Built step by step during checkout. calculatePromoCodeDiscounts replaces it with the
     * server's copy, and taxes and fees are then added to that replacement.
     */
    private var customerOrder: CustomerOrder = CustomerOrder()
    //endregion

    //region INITIALIZING
    override fun initView() {
        super.initView()
        // The company is force-unwrapped, so this screen requires mainViewModel.company to have
        // been loaded already.
        company = mainViewModel.company!!
        basket = mainViewModel.basket
        shoppingCart = mainViewModel.shoppingCart
        address = prefs.selectedAddress

        // The basket's own branch takes precedence over the main view model's, so checkout uses
        // the branch the items were added from.
        if (basket.branch != null) {
            branch = basket.branch!!
        } else {
            branch = mainViewModel.branch!!
        }

        // Colors
        activeColor = ColorStateList.valueOf(mainViewModel.config.activeColor)

        // Google Pay
        checkGooglePayIsActive()

        // Customer Details
        setCustomerDetails()

        // On the first view only, the order type radios and the tip row are built. On later view
        // creations the saved orderType is applied again after 100 ms. Because it already equals
        // the field, setOrderType then skips the payment reload and only updates the radio tints
        // and the tip row.
        if (!initiated) {
            setOrderTypes()
            getTip()

            initiated = true
        } else {
            orderType?.let { orderType ->
                runAfter(delay = 100) {
                    setOrderType(orderType)
                }
            }
        }

        // Log Event
        logEvent()

        //Push to Clevertap
        if (mainViewModel.clevertapDefaultInstance != null) {
            pushEventInitiateCheckout()
        }

        // OneSignal tags are sent only when Util.sendDataTagsOneSignal returns true for this
        // customer.
        if (Util.sendDataTagsOneSignal(customer)) {
            sendTagsOneSignal(customer)
        }
    }

    /**
     * Sends a Firebase begin-checkout event with the cart's item count, currency and value as a
     * double, then the Kochava event, which has its own build flag.
     */
    private fun logEvent() {
        logInitiateCheckoutFirebaseEvent(
            "Initiate Checkout", customer.id.toString(), "customerOrder", shoppingCart.itemCount,
            false, Util.getCompanyCurrency(company), shoppingCart.value.toDouble()
        )

        logInitiateCheckoutKochavaEvent()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Reacts to the main view model's reset signal by dropping the booked slot and restoring
        // the "order for later" label with its select link. The radio buttons themselves are left
        // as they are.
        mainViewModel.onResetPreOrderDateTime.observe(owner) { isReset: Boolean? ->
            if (isReset == true) {
                firstChooseOrderLater = true
                preOrderSessionChoose = null
                preOrderTimeSlotChoose = null
                preOrderSessionChoose = null
                preOrderTimeSlotChoose = null
                viewBinding.tvOrderLate.text = getString(R.string.order_for_late)
                viewBinding.tvSelectDateTime.visibility = View.VISIBLE
                viewBinding.ivEdit.visibility = View.GONE
            }
        }
    }
    //endregion

    //region LISTENERS
    override fun initListeners() {
        super.initListeners()

        viewBinding.ivBack.setOnClickListener { navigateUp() }

        // Choose address
        viewBinding.lnDeliveryAddress.setOnClickListener {
            // Opens the address list. The chosen address comes back through prefs.selectedAddress,
            // which getAddresses reads.
            navigate(CheckoutFragmentDirections.actionToAddressListFragment(true))
        }

        // Checkout
        viewBinding.btnContinue.setOnClickListener {
            // Continue marks the run as non-promo and starts the chain with a fresh branch fetch,
            // so open status and payment methods are checked against current server data.
            hideKeyboard()
            continueClicked = true
            promoCode = false
            getBranch(branch.id, true)
        }

        // User Profile
        viewBinding.acCardCustomer.setOnClickListener {
            navigate(CheckoutFragmentDirections.actionToUserProfileFragment(true))
        }

        // Now
        viewBinding.lnOrderNow.setOnClickListener {
            // Choosing Now discards any booked slot and picker positions, so switching back to
            // Later needs a new booking.
            viewBinding.rdOrderNow.isChecked = true
            viewBinding.rdOrderNow.buttonTintList = activeColor
            viewBinding.rdOrderLate.isChecked = false
            viewBinding.rdOrderLate.buttonTintList = fetchColorList(R.color.grey)
            positionChooseTime = null
            positionChooseDate = null
            preOrderSessionChoose = null
            preOrderTimeSlotChoose = null
            firstChooseOrderLater = true
            viewBinding.tvOrderLate.setText(R.string.order_for_late)
            viewBinding.tvSelectDateTime.setVisible(false)
            viewBinding.ivEdit.setVisible(false)
        }

        // Later
        viewBinding.lnOrderLater.setOnClickListener {
            // The first time, the pre-order times are loaded and the pickers opened. After a
            // booking, the radios are only switched and the earlier slot is kept.
            if (firstChooseOrderLater) {
                getPreOrderingTimes()
            } else {
                viewBinding.rdOrderNow.isChecked = false
                viewBinding.rdOrderNow.buttonTintList = fetchColorList(R.color.grey)
                viewBinding.rdOrderLate.isChecked = true
                viewBinding.rdOrderLate.buttonTintList = activeColor
            }
        }

        viewBinding.tvSelectDateTime.setOnClickListener { getPreOrderingTimes() }
        viewBinding.ivEdit.setOnClickListener { getPreOrderingTimes() }

        // promo code
        viewBinding.lnPromotionalCode.setOnClickListener { showAlertDialogPromoCode() }

        viewBinding.edtInstructions.setOnFocusChangeListener { v, hasFocus: Boolean ->
            if (hasFocus) {
                // The scroll is posted with a 300 ms delay instead of running inside the focus
                // callback.
                viewBinding.nestedScrollView.postDelayed(300) {
                    viewBinding.nestedScrollView.smoothScrollTo(v)
                }
            }
        }

        viewBinding.tvSelectTableNumber.setOnClickListener {
            // The table picker opens only for an EAT-IN service that is served at a table.
            // getTables runs once for each matching service in the list.
            for (serviceItem in branch.availableServices) {
                if (serviceItem.orderType == "EAT-IN") {
                    if (serviceItem.servedAtTable) {
                        getTables()
                    }
                }
            }
        }
    }

    private fun getTables() {
        // Each tap registers an observer on the LiveData returned by this call.
        viewModel.getTables(branch.id).observe(owner) { onTables(it) }
    }

    /**
     * The result data is cast without a check to ArrayList<TableName>, because
     * showDialogPickerTable inserts into it.
     */
    private fun onTables(it: Resource<*>) = it.run {
        viewBinding.linearProgress.setVisible(isLoading)
        when {
            isSuccess -> {
                // Only a success opens the picker. An error shows the generic toast, and loading
                // states only update the progress bar.
                showDialogPickerTable(data as ArrayList<TableName>)
            }
            isError -> {
                onError(R.string.response_error)
            }
            else -> Unit
        }
    }


    /**
     * Reuses dialogDate and inflates a fresh table layout each time. For an EAT-IN service not
     * served at a table, it inserts a selected "pickup from counter" entry at index 0, which moves
     * every server table one position down. The select button checks that some entry has its
     * selected flag set, then takes the entry at positionChooseTable. If that position is null,
     * tableChoose becomes null and the label shows no number.
     */
    private fun showDialogPickerTable(data: ArrayList<TableName>) {
        if (dialogDate == null) {
            dialogDate = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            dialogDate?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogDate?.setCancelable(false)
        val binding = DialogPickerTableBinding.inflate(layoutInflater)
        dialogDate?.setContentView(binding.root)
        binding.imgClose.setOnClickListener { dialogDate?.dismiss() }
        //Append PickUp option
        var isServeAtTable = false
        for (service in branch.availableServices) {
            when (service.orderType) {
                "EAT-IN" -> {
                    // When several EAT-IN services exist, the last one decides whether the label
                    // is formatted with the table_no text.
                    isServeAtTable = service.servedAtTable
                    if (!service.servedAtTable) {
                        val option = TableName().apply {
                            selected = true
                            active = true
                            tableNumber = getString(R.string.pickup_from_counter)
                            branchId = branch.id
                        }
                        data.add(0, option)
                    }
                }
            }
        }
        binding.listView.adapter =
            SelectTableDialogAdapter(data , binding.listView)
            { positionChooseTable = it }

        binding.btnSelect.setOnClickListener {
            if (data.firstOrNull { table -> table.selected } != null) {
                tableChoose = positionChooseTable?.let { position -> data[position] }
                // A table served at the table shows as the table_no text formatted with its
                // number, while the counter option shows its own text unchanged.
                if (isServeAtTable) viewBinding.tvSelectTableNumber.text =
                    getString(R.string.table_no).format(tableChoose?.tableNumber)
                else viewBinding.tvSelectTableNumber.text = tableChoose?.tableNumber
                viewBinding.tvSelectTableNumber.setTextColor(fetchColor(R.color.black))
                dialogDate?.dismiss()
            } else showToast(R.string.please_select_table)
        }
        dialogDate?.show()
    }

    /**
     * Sends timestamps in whole seconds, milliseconds divided by 1000. The registration date must
     * match "yyyy-MM-dd HH:mm:ss". A null or different format throws before sendTags, and the
     * catch only prints it, so no tags are sent at all in that case.
     */
    private fun sendTagsOneSignal(customer: Customer?) {
        try {
            val tags = JSONObject()
            tags.put("checkout_initiated", (Calendar.getInstance().timeInMillis / 1000))
            tags.put("first_name", customer?.firstName)
            tags.put("last_name", customer?.lastName)
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dateRegistered = formatter.parse(customer?.registrationDate)
            tags.put("registration_start_date", (dateRegistered?.time?.div(1000)))
            OneSignal.sendTags(tags)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Logs the standard initiated-checkout event with totalPrice as the event value. The payment
     * flag is sent as 1 or 0, and nothing is logged unless the Facebook SDK is initialized.
     */
    private fun logInitiateCheckoutEvent(
        contentData: String?,
        contentId: String?,
        contentType: String?,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String?,
        totalPrice: Double
    ) {
        if (FacebookSdk.isInitialized()) {
            val logger: AppEventsLogger = AppEventsLogger.newLogger(activity)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems)
            params.putInt(
                AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                if (paymentInfoAvailable) 1 else 0
            )
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            logger.logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                totalPrice,
                params
            )
        }
    }


    /**
     * Builds BEGIN_CHECKOUT parameters from the Firebase constants for content type and currency
     * and from plain string keys for the rest. The payment flag is sent as 1 or 0.
     */
    private fun logInitiateCheckoutFirebaseEvent(
        contentData: String?,
        contentId: String?,
        contentType: String?,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String?,
        totalPrice: Double
    ) {
        val bundle = Bundle().apply {
            putString("content", contentData)
            putString("content_id", contentId)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
            putInt("num_items", numItems)
            putInt(
                "payment_info_available",
                if (paymentInfoAvailable) 1 else 0
            )
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putDouble("total_price", totalPrice)
        }

        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    private fun logInitiateCheckoutKochavaEvent() {
        // Sent only when the build's USE_KOCHAVA flag is on, with the customer id and the company
        // currency.
        if (BuildConfig.USE_KOCHAVA) {
            Event.buildWithEventType(EventType.CHECKOUT_START)
                .setUserId(customer.id.toString())
                .setCurrency(Util.getCompanyCurrency(company))
                .send()
        }
    }

    private fun pushEventInitiateCheckout() {
        // Any exception while building or sending the CleverTap parameters is swallowed, so
        // tracking can never interrupt checkout. Subtotal is the basket value before discounts.
        try {
            val params: HashMap<String, Any?> = HashMap()
            params["Store_Name"] = mainViewModel.branch?.name
            params["Store_ID"] = mainViewModel.branch?.id
            params["Device_Type"] = "ANDROID_ORDERING"
            params["Country_ID"] = company.companyLocale?.country
            params["Company_ID"] = company.id
            params["Subtotal"] = basket.value.toDouble()
            Util.trackEvent(mainViewModel.clevertapDefaultInstance,
                "CHECKOUT_INITIATED", params)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Creates a new dialog each time and shows it before its binding is used. A non-empty code is
     * stored on both promoCodeStr and customerOrder, then getBranch runs with the spinner off,
     * which leads into the same discount chain as Continue. calculatePromoCodeDiscounts later
     * reports the result in this dialog.
     */
    private fun showAlertDialogPromoCode() = with(requireContext()) {
        dialogPromo = PromoCodeAlertDialog(this).apply { setCancelable(false) }
        dialogPromo?.show()
        val binding: DialogPromoBinding = dialogPromo!!.binding
        dialogPromo!!.setView(binding.root)
        if (promoCodeStr != null) {
            binding.edtPromoCode.setText(promoCodeStr)
        }
        binding.positiveBtn.setOnClickListener {
            // An empty field fails straight away with the invalid-code error and makes no request.
            if (binding.edtPromoCode.text.toString().isNotEmpty()) {
                // checkIsPromo is reset at the end of this method, before any click can happen, so
                // by the time of a click this branch sees false and the code is checked again.
                if (checkIsPromo) {
                    dialogPromo?.dismiss()
                } else {
                    promoCodeStr = binding.edtPromoCode.text.toString()
                    customerOrder.promoCode = promoCodeStr
                    promoCode = true
                    dialogPromo?.setLoading(true)
                    dialogPromo?.setError("")
                    getBranch(branch.id, false)
                }
            } else dialogPromo?.setError(getString(R.string.promo_code_invalid))
        }
        binding.negativeBtn.setOnClickListener { dialogPromo?.dismiss() }
        // The cancel button is hidden only for the first opening after a successful promo, because
        // the flag is cleared on the next line.
        binding.negativeBtn.setVisible(!checkIsPromo)
        checkIsPromo = false
    }

    // Checkout stays open when the branch accepts the order type either now or later.
    private fun getBranchCheckStatus(branch: Branch) {
        // canOrderWithOrderType is asked twice, once with "NOW" and once with "LATER".
        // handleProcessCheckOut still applies isClosedOrderTime and the order-type rules on top of
        // the result.
        val canOrderNow = branch.canOrderWithOrderType(orderType, "NOW")
        val canOrderLater = branch.canOrderWithOrderType(orderType, "LATER")
        if (!canOrderNow && !canOrderLater) {
            handleProcessCheckOut(false)
        } else {
            handleProcessCheckOut(true)
        }
    }

    /**
     * The isLoading argument only drives the Continue spinner; the promo path passes false. A
     * result with data, from success or error, replaces the branch in this fragment, the main view
     * model and the basket, so later steps see current taxes, fees, zones and payment methods.
     */
    private fun getBranch(id: Int, isLoading: Boolean = true) {
        setLoading(isLoading)
        viewModel.getBranch(id).observe(owner) {
            it.run {
                when {
                    isSuccess || isError -> {
                        data?.let { branch ->
                            this@CheckoutFragment.branch = branch
                            mainViewModel.branch = branch
                            basket.branch = branch
                            getBranchCheckStatus(branch)
                        } ?: onError(R.string.response_error)
                    }
                }
            }
        }
    }

    /**
     * Needs a selected orderType because of the force-unwrap. It observes with the fragment itself
     * rather than owner.
     */
    private fun getPreOrderingTimes() =
        viewModel.getPreOrderingTimes(branch.id, orderType!!)
            .observe(this) { onPreOrderingTimes(it) }

    private fun onPreOrderingTimes(it: Resource<List<PreOrderSession>>) = it.run {
        viewBinding.linearProgress.setVisible(isLoading)
        when {
            isSuccess -> {
                // An empty or null session list gets the no-slots message instead of an empty
                // picker.
                if (!data.isNullOrEmpty()) showDialogPickerDate(data!!.toMutableList())
                else onError(R.string.time_slot_not_available)
            }
            isError -> onError(R.string.response_error)
            else -> Unit
        }
    }

    /**
     * Builds one picker per session in list order, so a picker position is also the index of its
     * session. Each label is the capitalized day, a comma, then the session date converted from
     * yyyy-MM-dd to dd-MM-yyyy in the device time zone.
     */
    private fun showDialogPickerDate(preOrderSessions: MutableList<PreOrderSession>) {

        val pickers = LinkedList<Picker>()
        for (session in preOrderSessions) {
            val picker = Picker()
            picker.name =
                "${Util.capitalize(session.day ?: "")}, ${
                    DateUtil.convertDateTime(
                        session.date,
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        TimeZone.getDefault().id
                    )
                }"

            pickers.add(picker)
        }

        if (dialogDate == null) {
            dialogDate = Dialog(requireContext()).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
            dialogDate?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogDate?.setCancelable(false)

        val viewDialog = DialogPickerViewBinding.inflate(layoutInflater)
        dialogDate?.setContentView(viewDialog.root)

        viewDialog.imgClose.setOnClickListener { dialogDate?.dismiss() }

        viewDialog.listView.adapter =
            PickerDialogAdapter(pickers, viewDialog.listView) { position ->
                positionChooseDate = position
            }

        viewDialog.btnSelect.setOnClickListener {

            // The button checks the pickers' selected flags but reads positionChooseDate for the
            // index, so the adapter callback must have run before it is tapped.
            val itemSelected = pickers.firstOrNull { it.selected } ?: null

            if (itemSelected != null) {
                val preOrderSessionSelected = preOrderSessions[positionChooseDate!!]
                // The date dialog stays open under the time dialog, so closing the time dialog can
                // dismiss both.
                showDialogPickerTime(preOrderSessionSelected, dialogDate!!)
            } else {
                showToast(R.string.alert_select_date)
            }

        }

        dialogDate?.show()

    }

    /**
     * Lists the session's time slots in order, so a picker position is also the slot index.
     * Closing this dialog closes the date dialog too, and selecting a slot books it through
     * bookPreOrderTimeSlot.
     */
    private fun showDialogPickerTime(
        preOrderSession: PreOrderSession,
        dialogDate: Dialog
    ) {
        val preOrderTimeSlots = preOrderSession.preOrderTimeSlots

        val pickers = LinkedList<Picker>()
        preOrderTimeSlots?.forEach {
            val picker = Picker()
            picker.name = it.timeSlot
            pickers.add(picker)
        }

        if (dialogTime == null) {
            dialogTime = Dialog(requireContext()).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
            dialogTime?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogTime?.setCancelable(false)

        val viewDialog = DialogPickerViewBinding.inflate(layoutInflater)
        dialogTime?.setContentView(viewDialog.root)

        viewDialog.tvDate.text = getString(R.string.select_order_time)


        viewDialog.imgClose.setOnClickListener {
            dialogTime?.dismiss()
            dialogDate.dismiss()
        }

        viewDialog.listView.adapter =
            PickerDialogAdapter(pickers, viewDialog.listView) { position ->
                positionChooseTime = position
            }

        // The button label depends on the order type. Any type other than the three listed,
        // DELIVERY and EAT-IN included, gets the delivery wording.
        viewDialog.tvSelect.text = when (orderType) {
            "CURB-SIDE" -> getString(R.string.book_curbside_time)
            "COLLECTION" -> getString(R.string.book_collection_time)
            "CATERING" -> getString(R.string.book_catering_time)
            else -> getString(R.string.book_delivery_time)
        }

        viewDialog.btnSelect.setOnClickListener {

            val itemSelected = pickers.any { it.selected }

            if (itemSelected) {
                val preOrderTimeSlotSelected =
                    preOrderTimeSlots?.get(positionChooseTime!!)

                bookPreOrderTimeSlot(
                    dialogDate,
                    dialogTime!!,
                    preOrderTimeSlotSelected!!,
                    preOrderSession,
                    viewDialog
                )

            } else {
                showToast(R.string.alert_select_time)
            }
        }

        dialogTime?.show()

    }

    /**
     * Blanks the button text while the request runs and puts the saved title back afterwards, so
     * the spinner can sit in the button. A true result commits the session and slot, closes both
     * dialogs and switches to Later. A false result means the slot could not be booked and shows
     * the unavailable message.
     */
    private fun bookPreOrderTimeSlot(
        dialogDate: Dialog,
        dialogTime: Dialog,
        preOrderTimeSlot: PreOrderTimeSlot,
        preOrderSession: PreOrderSession,
        viewDialog: DialogPickerViewBinding,
    ) {
        val btnTitle = viewDialog.tvSelect.text.toString()
        viewModel.bookPreOrderTimeSlot(customer.id, preOrderTimeSlot).observe(this) { resource ->
            viewDialog.progressCircular.setVisible(resource.isLoading)
            viewDialog.tvSelect.text = if (resource.isLoading) "" else btnTitle

            if (resource.isSuccess) {

                if (resource.data == true) {

                    preOrderSessionChoose = preOrderSession
                    preOrderTimeSlotChoose = preOrderTimeSlot

                    dialogTime.dismiss()
                    dialogDate.dismiss()

                    // From now on a tap on Later only toggles the radios and keeps this booking.
                    firstChooseOrderLater = false

                    viewBinding.rdOrderNow.isChecked = false
                    viewBinding.rdOrderNow.buttonTintList = fetchColorList(R.color.grey)

                    viewBinding.rdOrderLate.isChecked = true
                    viewBinding.rdOrderLate.buttonTintList = activeColor

                    viewBinding.tvSelectDateTime.setVisible(false)
                    viewBinding.ivEdit.setVisible(true)

                    // Shows the later label with the session date and slot text in brackets on a
                    // second line.
                    viewBinding.tvOrderLate.text =
                        "%s\n(%s %s)".format(
                            getString(R.string.order_for_late),
                            preOrderSessionChoose?.date,
                            preOrderTimeSlotChoose?.timeSlot ?: null
                        )
                } else {
                    viewBinding.ivEdit.setVisible(false)
                    onError(R.string.time_slot_not_available)
                }
            } else if (resource.isError) {
                onError(R.string.response_error)
            }
        }
    }

    /**
     * Resets the order discount before the server recalculates it. The payment method matching
     * paymentType and orderType is also stored on the basket. Without a match the chain stops with
     * the generic error; with one, the surcharge result is passed on to calculateDiscounts.
     */
    private fun postData() {
        customerOrder.orderDiscount = BigDecimal.ZERO

        val paymentMethodBody = setPaymentMethod(paymentType, orderType)

        if (paymentMethodBody != null) {
            viewModel.chargeSurcharge(customerOrder, paymentMethodBody)
                .observe(owner) { resource ->

                    if (resource.isSuccess) {
                        calculateDiscounts(resource.data!!)

                    } else if (resource.isError) {
                        onError(R.string.response_error)
                    }
                }
        } else {
            onError(R.string.response_error)
        }

    }
    /**
     * Hands the server's discounted order to the promo step. An error ends the chain through
     * onError, which turns off the spinners.
     */
    private fun calculateDiscounts(customerOrder: CustomerOrder) {
        viewModel.calculateDiscounts(customerOrder).observe(owner) { response ->

            if (response.isSuccess) {
                calculatePromoCodeDiscounts(response.data!!)
            } else if (response.isError) {
                onError(R.string.response_error)
            }
        }
    }

    /**
     * Takes the server's order as the new customerOrder. With a code, promoCodeDiscount is reset
     * to zero before the request so the server works it out again. On success the field holds the
     * response, while the basket gets customerOrderTemp, the order as it was before the promo
     * response. Both paths go on to checkLanguageLocale.
     */
    private fun calculatePromoCodeDiscounts(customerOrderTemp: CustomerOrder) {
        customerOrder = customerOrderTemp
        if (promoCodeStr != null && promoCodeStr != "") {
            customerOrder.promoCode = promoCodeStr
            customerOrder.promoCodeDiscount = BigDecimal.ZERO
            viewModel.calculatePromoCodeDiscounts(customerOrder).observe(owner) {
                if (it.isSuccess) {
                    customerOrder = it.data!!
                    mainViewModel.basket.customerOrder = customerOrderTemp

                    // Dialog feedback is given only on the promo path. A non-zero discount counts
                    // as a valid code, and zero shows the invalid error with the cancel button
                    // visible again.
                    if (promoCode) {
                        dialogPromo?.setLoading(false)
                        val view = dialogPromo?.binding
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

    /**
     * Total_Savings adds the promo, order, credit and VIP discounts, with missing parts counted as
     * zero. For example, 2.00 + 1.00 + 0 + 0.50 = 3.50. A null promo discount makes the whole
     * value null. Any exception, including one from amount!!, ends the method without tracking.
     */
    private fun pushEventPromoCode() {
        try {
            val prop: MutableMap<String?, Any?> = HashMap()
            prop["Promo_Code"] = promoCodeStr
            prop["Store_Name"] = mainViewModel.branch?.name
            prop["Store_ID"] = mainViewModel.branch?.id
            prop["Order_Time"] = customerOrder.orderTime
            prop["Pre_Discount_Price"] = customerOrder.amount!!.toDouble()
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

    private fun checkLanguageLocale() {
        // Delivery is folded into subTotal before taxes, so APPLY_ON_SUBTOTAL taxes include it.
        // For example, 20.00 + 2.50 gives 22.50. subTotal must not be null here.
        customerOrder.subTotal =
            customerOrder.subTotal!!.add(customerOrder.deliveryCharge)
        setCustomerOrderTaxes()
        setCustomerOrderServiceFees()
        // Marks the customer as wanting push notifications when the OneSignal device is
        // subscribed. Nothing here sets the flag back to false.
        val deviceState = OneSignal.getDeviceState()
        if (deviceState != null && deviceState.isSubscribed)
            customer.receivePushNotification = true
        // The saved language is matched as "language_country" against the company locales, and
        // without one the company default locale is used. A customer missing either value takes
        // both from the locale. Otherwise both must differ before they change: with a customer
        // en_US and locale en_GB, the language matches, so nothing changes.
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
        // The customer is saved even on the promo path, because the chain always passes through
        // here.
        updateCustomer()
    }

    /**
     * Any result that carries data, from success or error, counts as saved. A result without data
     * stops with the generic error.
     */
    private fun updateCustomer() {
        viewModel.updateCustomer(customer).observe(this) {
            if (it.isSuccess || it.isError) {
                if (it.data != null) {
                    updateCustomerOnSuccess(it.data!!)
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    /**
     * Turns the spinner off and stores the returned customer. Navigation happens only on the
     * Continue path, and continueClicked is cleared first so a later promo run of the chain cannot
     * navigate again.
     */
    private fun updateCustomerOnSuccess(customerTemp: Customer) {
        setLoading(false)
        mainViewModel.prefs.customer = customerTemp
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

    /**
     * Rebuilds the tax list from scratch on each call, keeping branch taxes for the current order
     * type or "ALL". For example, with mode 2 and APPLY_ON_FOOD_AND_DELIVERY_FEE, amount 20.00
     * plus delivery 2.50 at rate 0.10 gives 2.25. ROUND_UP to two places would turn 2.2501 into
     * 2.26. An unknown rule uses a zero base, and an unknown mode charges zero.
     */
    private fun setCustomerOrderTaxes() {
        val taxes = ArrayList<CustomerOrderTax>()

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
                        base.multiply(tax.rate).setScale(2, BigDecimal.ROUND_UP)
                    }
                    else -> BigDecimal.ZERO
                }
                // Each entry copies customerOrder.orderType and customerOrder.id, not the
                // fragment's fields.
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

        customerOrder.customerOrderTaxes = taxes
    }

    /**
     * Keeps service fees for the current order type or "ALL". Each matching fee overwrites
     * serviceFee, so the last match in the list wins, and a fee with a null rate leaves the
     * previous value. In mode 2, amount 20.00 at rate 0.05 gives 1.0000, with no rounding.
     */
    private fun setCustomerOrderServiceFees() {
        // region Service Fees
        branch.let { branch ->
            branch.serviceFees?.let { serviceFees ->
                val fees = serviceFees.filter {
                    it.orderType == orderType || it.orderType == "ALL"
                }

                fees.forEach { serviceFee ->
                    val fee: BigDecimal? = when (serviceFee.chargeMode) {
                        1 -> {
                            serviceFee.rate
                        }
                        2 -> {
                            // rate applied to the order amount
                            serviceFee.rate?.let { rate ->
                                customerOrder.amount * rate
                            }
                        }
                        else -> BigDecimal.ZERO
                    }
                    fee?.let {
                        customerOrder.serviceFee = fee
                    }
                }
            }
        }
        // endregion
    }

    /**
     * Builds the order from the basket, customer and screen state, then sends it one of three
     * ways. DELIVERY and CATERING go to a delivery-zone lookup. Any other type gets a
     * minimum-amount check and then postData. A failed check returns early through onError, which
     * also stops the spinner.
     */
    private fun createCustomerOrder(orderTransId: String) {
        ShakeHelper.setMetadata("trans_id", orderTransId)

        // A local id from the low 32 bits of the current time in milliseconds. The taxes later
        // carry this id.
        customerOrder.id = System.currentTimeMillis().toInt()
        // Address fields are copied only for types that need an address, and address must be set
        // at this point. They follow the company's field rule order, and zipCode and postCode
        // count as the same field.
        if (orderType != "COLLECTION"
            && orderType != "CURB-SIDE"
            && orderType != "EAT-IN"
        ) {
            val customerOrderAddress = CustomerOrderAddress()
            customerOrderAddress.id = address!!.id
            val fields = LinkedList<CustomerOrderAddressField>()
            for (rule in company.addressFieldRules) {
                address?.addressFields?.firstOrNull {
                    rule.fieldName == it.fieldName
                            || (rule.fieldName == "zipCode" && it.fieldName == "postCode")
                            || (rule.fieldName == "postCode" && it.fieldName == "zipCode")
                }?.let { address ->
                    fields.add(
                        CustomerOrderAddressField(
                            address.fieldName,
                            address.label,
                            address.fieldValue,
                            address.addressId,
                        )
                    )
                }
            }
            customerOrderAddress.customerOrderAddressFields = fields
            customerOrder.customerOrderAddress = customerOrderAddress
        }
        customerOrder.customerId = customer.id
        customerOrder.branchId = branch.id
        customerOrder.amount = basket.value
        customerOrder.subTotal = basket.value
        customerOrder.orderStatus = "PENDING"
        customerOrder.transId = orderTransId
        setCustomerOrderSendSettings(customerOrder, branch)
        customerOrder.customerPhone = customer.phone
        customerOrder.customerFirstName = customer.firstName
        customerOrder.customerLastName = customer.lastName
        customerOrder.specialInstructions = viewBinding.edtInstructions.text.toString()
        customerOrder.ipAddress = Util.getLocalIpAddress()
        customerOrder.orderType = orderType
        if (orderType == "EAT-IN") {
            // EAT-IN cannot go on without a chosen table. Returning here skips setting the
            // basket's order at the end of the method.
            val table = tableChoose ?: return onError(R.string.please_select_table)
            customerOrder.tableNumber = table.tableNumber
        }
        customerOrder.paymentType = paymentType
        customerOrder.orderTime = orderTime
        customerOrder.promoCode = promoCodeStr
        customerOrder.promoCodeDiscount = BigDecimal.ZERO
        // Pre-order is checked only on the Continue path. With Later checked, both the session and
        // the slot must be booked, and the slot's combined date and time replaces the order time.
        if (!promoCode) {
            if (viewBinding.rdOrderLate.isChecked) {
                preOrderSessionChoose?.let {
                    preOrderTimeSlotChoose?.let {
                        customerOrder.preOrdered = true
                        customerOrder.orderTime =
                            preOrderTimeSlotChoose?.dateAndTimeSlot
                    } ?: return onError(R.string.alert_select_date_time)
                } ?: return onError(R.string.alert_select_date_time)
            } else {
                customerOrder.preOrdered = false
            }
        }
        // DELIVERY and CATERING store the tip as driverTip, and every other type as tip.
        tip?.let {
            when (orderType) {
                "DELIVERY", "CATERING" -> {
                    customerOrder.driverTip = it
                }
                else -> {
                    customerOrder.tip = it
                }
            }
        }
        when (orderType) {
            "DELIVERY", "CATERING" -> {
                // Picks the zone lookup by company zone type. Polygon or radius zones use the
                // address coordinates. ZIPCODE2 sends the postcode field as zipcode2. ZIPCODE uses
                // a zipcode or postcode field, falling back to the main view model's postCode.
                // CITYAREA uses the customer's stored address with the same id, or the main view
                // model's city and area when no fields were copied. No request is made for any
                // other zone type.
                if (company.isDeliveryZoneTypePolygonOrRadius
                ) {
                    checkDeliveryZones()
                } else {
                    var zipCode = ""
                    if (company.deliveryZoneType == "ZIPCODE2") {
                        customerOrder.customerOrderAddress?.customerOrderAddressFields?.firstOrNull {
                            it.fieldName.lowercase(Locale.ROOT) == "postcode"
                        }?.let {
                            zipCode = it.fieldValue
                        }
                        findDeliveryZones(null, null, zipCode, null, null)
                    } else {
                        if (company.deliveryZoneType == "ZIPCODE") {
                            customerOrder.customerOrderAddress?.customerOrderAddressFields?.firstOrNull {
                                it.fieldName.lowercase(Locale.ROOT) == "zipcode" ||
                                        it.fieldName.lowercase(Locale.ROOT) == "postcode"
                            }?.let {
                                zipCode = it.fieldValue
                            } ?: run {
                                zipCode = mainViewModel.postCode ?: ""
                            }
                            findDeliveryZones(null, zipCode, null, null, null)
                        } else {
                            if (company.deliveryZoneType == "CITYAREA") {
                                var city: String? = ""
                                var area: String? = ""
                                if (!customerOrder.customerOrderAddress?.customerOrderAddressFields.isNullOrEmpty()) {
                                    customer.addresses?.
                                    filter {
                                        it.id == customerOrder.customerOrderAddress?.id
                                    }?.
                                    forEach {
                                        it.addressFields!!.forEach { addressField ->
                                            when (addressField.fieldName.lowercase(Locale.ROOT)) {
                                                "city" -> city = addressField.fieldValue
                                                "area" -> area = addressField.fieldValue
                                            }
                                        }
                                    }
                                } else {
                                    city = mainViewModel.city.value?.city
                                    area = mainViewModel.area.value?.area
                                }
                                findDeliveryZones(null, null, null, city, area)
                            }
                        }
                    }
                }
            }
            else -> {
                // Pickup types enable the button again and refuse an empty cart. Every type that
                // reaches this branch gets a zero delivery charge.
                if (orderType == "COLLECTION" || orderType == "CURB-SIDE" || orderType == "EAT-IN") {
                    viewBinding.btnContinue.isEnabled = true
                    if (!shoppingCart.value.isNotZero()) {
                        return onError(R.string.you_shopping)
                    }
                }
                customerOrder.deliveryCharge = BigDecimal.ZERO
                if (!isReOrder) {
                    // For example, a method minimum of 15.00 with a cart of 10.00 returns 15.00,
                    // and the error names the payment type, the order type and the formatted
                    // 15.00. A returned zero means the minimum is met.
                    val value = validateMinimumAmountPaymentMethod(
                        shoppingCart.value,
                        orderType!!,
                        paymentType,
                    )!!
                    if (value > BigDecimal.ZERO) {
                        val message = buildString {
                            append(getString(R.string.minimum_order_discount, paymentType, orderType))
                            append(" ")
                            append(this@CheckoutFragment.formatMoney(value))
                        }
                        return onError(message)
                    }
                }
                postData()
            }
        }
        // Runs straight away, before any of the asynchronous results, so the basket points at this
        // same order object while the chain is still running.
        mainViewModel.basket.customerOrder = customerOrder
    }

    /**
     * Needs a copied address id and a "coordinates" field, matched without regard to case, on the
     * customer's stored address with that id. Whitespace is removed and the value is split on
     * commas, and at least two parts are required. For example, "1.5, 2.5" gives 1.5 and 2.5.
     * Every other case ends with the out-of-area message.
     */
    private fun checkDeliveryZones() {
        val customerOrderAddress = customerOrder.customerOrderAddress
        if (customerOrderAddress?.id == null) {
            onError(R.string.dont_deliver_to_area)
        } else {
            val address = customer.addresses?.firstOrNull { it.id == customerOrder.customerOrderAddress?.id }
            val coordinatesField = address?.addressFields?.firstOrNull { it.fieldName.lowercase() == "coordinates" }
            if (coordinatesField != null) {
                val coordinates = coordinatesField.fieldValue.removeWS().split(",")
                if (coordinates.size > 1) {
                    findDeliveryZones(coordinates)
                    return
                }
            }
        }
        onError(R.string.dont_deliver_to_area)
    }

    /**
     * Uses the first zone returned, and no zone means the area is not served. The food amount must
     * reach the zone minimum. Only DELIVERY pays the zone's delivery charge, while CATERING gets
     * zero. The payment method minimum is then checked before postData, unless this is a re-order.
     */
    private fun findDeliveryZonesOnSuccess(data: List<DeliveryZone>?) {
        val valueShoppingCart = customerOrder.amount
        val deliveryZone = data?.firstOrNull()
        if (deliveryZone != null) {
            if (!isReOrder && !validateMinimumDeliveryAmountByDeliveryZone(valueShoppingCart, deliveryZone)) {
                onError(
                    String.format(
                        "%s %s. %s",
                        getString(R.string.value_minimum_is),
                        formatMoney(deliveryZone.minimumDelivery),
                        getString(R.string.please_continue_shopping)
                    )
                )
            } else {
                val deliveryCharge = if (orderType == "DELIVERY") {
                    getDeliveryChargeByDeliveryZoneAndAmount(valueShoppingCart, deliveryZone)
                } else BigDecimal.ZERO
                customerOrder.deliveryCharge = deliveryCharge

                if (!isReOrder) {
                    val validateMinimumAmountPaymentMethod = validateMinimumAmountPaymentMethod(
                        valueShoppingCart,
                        orderType!!,
                        paymentType
                    )!!
                    if (validateMinimumAmountPaymentMethod > BigDecimal.ZERO) {
                        onError(
                            getString(
                                R.string.the_minimum_amount,
                                paymentType,
                                orderType,
                                formatMoney(validateMinimumAmountPaymentMethod)
                            )
                        )
                    } else {
                        postData()
                    }
                } else {
                    postData()
                }

            }
        } else {
            onError(R.string.dont_deliver_to_area)
        }
    }

    /**
     * The coordinate list supplies the first two elements as separate arguments. The postCode
     * parameter is sent as zipcode2, while zipCode goes in the zip code position.
     */
    private fun findDeliveryZones(
        coordinates: List<String>?=null,
        zipCode:String?=null,
        postCode:String?=null,
        city:String?=null,
        area:String?=null,
    ) {
        // The zone type is force-unwrapped, so the company must define one for any delivery
        // lookup.
        viewModel.findDeliveryZones(
            0,
            1,
            company.deliveryZoneType!!,
            branch.id,
            coordinates?.get(0),
            coordinates?.get(1),
            zipCode,
            city,
            area = area,
            zipcode2 = postCode,
        ).observe(owner,
            Observer { serviceOutcome ->
                if (serviceOutcome.isSuccess) {
                    findDeliveryZonesOnSuccess(serviceOutcome.data)
                } else if (serviceOutcome.isError) {
                    onError(R.string.response_error)
                }
            })
    }

    // Outward code: the post code without its last three characters.
    private fun getOutCodeFromPostCode(postCode: String?): String {
        // Blank or null input gives an empty string. For example, "XY1 2ZZ" has length 7,
        // substring(0, 4) is "XY1 ", and removing whitespace leaves "XY1".
        if (postCode.isNullOrBlank()) return ""
        return postCode.substring(0, postCode.length - 3).removeWS()
    }
    /**
     * Returns the formatted minimum order for the current zone type, or an empty string when
     * nothing matches. ZIPCODE lets the main view model's postCode override the address field, and
     * CITYAREA lets the main view model's city and area override the address fields.
     */
    private fun getMinOrder(): String {
        val customerOrderAddress = customerOrder.customerOrderAddress
        val customerOrderAddressFields = customerOrderAddress?.customerOrderAddressFields
        return when (company.deliveryZoneType) {
            "ZIPCODE2" -> {
                val postCode = customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "postcode" }?.fieldValue
                    ?: ""
                formatMoney(getMinDeliveryAmount(getOutCodeFromPostCode(postCode))) ?: ""
            }
            "ZIPCODE" -> {
                var zipCode = customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "zipcode" }?.fieldValue
                    ?: ""
                if (!mainViewModel.postCode.isNullOrBlank()) {
                    zipCode = mainViewModel.postCode!!
                }
                getDeliveryZone(branch, zipCode)?.let {
                    return formatMoney(it.minimumDelivery) ?: ""
                }
                ""
            }
            "CITYAREA" -> {
                var area =
                    customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "area" }?.fieldValue ?: ""
                var city =
                    customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "city" }?.fieldValue ?: ""

                mainViewModel.area.value?.let {
                    area = it.area ?: area
                }

                mainViewModel.city.value?.let {
                    city = it.city ?: city
                }

                getDeliveryZone(branch, city, area)?.let {
                    return formatMoney(it.minimumDelivery) ?: ""
                }
                ""
            }
            else -> ""
        }
    }

    /**
     * Both city and area must match, ignoring case. A zone with a null city or area never matches.
     */
    private fun getDeliveryZone(branch: Branch, city: String, area: String): DeliveryZone? {
        return branch.deliveryZones?.firstOrNull {
            it.city?.lowercase() == city.lowercase() && it.area?.lowercase() == area.lowercase()
        }
    }

    /**
     * Ignores case, and a zone without a zip code never matches.
     */
    private fun getDeliveryZone(branch: Branch, zipCode: String): DeliveryZone? {
        return branch.deliveryZones?.firstOrNull { it.zipCode?.lowercase() == zipCode.lowercase() }
    }

    /**
     * Matches the zone's first part of the zip code, ignoring case, and returns zero when no zone
     * matches.
     */
    private fun getMinDeliveryAmount(outCode: String): BigDecimal {
        return branch.deliveryZones?.firstOrNull { it.firstPartZipCode?.lowercase() == outCode.lowercase() }?.minimumDelivery
            ?: BigDecimal.ZERO
    }

    /**
     * Applies only to types that need an address. The outward code comes from the branch's own
     * postCode. It returns the minimum of the first matching zone whose minimum is above the
     * value, or zero otherwise.
     */
    private fun validateMinimumAmountPaymentMethod(valueShoppingCart: BigDecimal): BigDecimal {
        if (orderType != "COLLECTION" && orderType != "CURB-SIDE" && orderType != "EAT-IN") {
            val returnList = PostCodeSplitter().split(branch.postCode)
            val postCodeOut: String = returnList?.outCode ?: ""
            branch.deliveryZones?.forEach { deliveryZone ->
                if (postCodeOut.lowercase() == deliveryZone.firstPartZipCode?.lowercase()) {
                    if (valueShoppingCart < deliveryZone.minimumDelivery) {
                        return deliveryZone.minimumDelivery
                    }
                }
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * Only the first enabled method for this order type and payment type, on channel 0 or 3, is
     * considered. For example, a minimum of 10.00 with value 8.00 returns 10.00, and value 12.00
     * returns zero, as does having no matching method.
     */
    private fun validateMinimumAmountPaymentMethod(
        value: BigDecimal,
        orderType: String?,
        paymentType: String?
    ): BigDecimal {
        val method = branch.paymentMethods?.firstOrNull {
            it.status == "ENABLED" &&
                it.orderType == orderType &&
                it.paymentType == paymentType &&
                (it.channel == 0 || it.channel == 3)
        }
        if (method != null && value < method.minimumAmount) {
            return method.minimumAmount
        }
        return BigDecimal.ZERO
    }

    private fun getDeliveryChargeByDeliveryZoneAndAmount(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): BigDecimal {
        // The comparison is strict. With a threshold of 25.00, a value of 25.00 gets
        // lessThanFreeDeliveryCharge and 25.01 gets deliveryFee.
        if (value > deliveryZone.minimumFreeDelivery) {
            return deliveryZone.deliveryFee
        }
        return deliveryZone.lessThanFreeDeliveryCharge
    }

    private fun validateMinimumDeliveryAmountByDeliveryZone(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): Boolean {
        // A value equal to the minimum passes.
        if (value < deliveryZone.minimumDelivery) {
            return false
        }
        return true
    }

    private fun setCustomerOrderSendSettings(customerOrder: CustomerOrder, branch: Branch) {
        // All three branch flags are force-unwrapped, so the branch must provide them.
        customerOrder.sendFax = branch.clientSendFax!!
        customerOrder.sendSms = branch.clientSendSms!!
        customerOrder.phoneNotify = branch.clientPhoneNotify!!
    }


    private fun continueCheckOut() {
        // The sequence id becomes the order's transId. A failure stops the chain with a fixed
        // English message.
        viewModel.getTransactionSequence().observe(viewLifecycleOwner) {
            when {
                it.isSuccess -> {
                    createCustomerOrder(it.data!!.sequenceID)
                }
                it.isError -> {
                    onError("Failed transactionSequence")
                }
            }
        }
    }

    /**
     * Decides whether checkout may go on. If the branch is open and times are not closed, types
     * needing an address require saved addresses. For polygon or radius zones, the selected
     * address, or the first saved one, must have a non-empty coordinates field; without it only
     * the spinner stops, with no message. If the branch is closed for both now and later, only
     * pickup types continue.
     */
    private fun handleProcessCheckOut(isOpen: Boolean) {

        when {
            isOpen && !isClosedOrderTime -> {
                if (orderType != "COLLECTION" && orderType != "CURB-SIDE" && orderType != "EAT-IN") {
                    if (!customer.addresses.isNullOrEmpty()) {
                        if (company.isDeliveryZoneTypePolygonOrRadius) {
                            address = if (address == null) {
                                customer.addresses?.firstOrNull()
                            } else {
                                address
                            }

                            val hasCoordinates =
                                address?.addressFields?.any {
                                    it.fieldName.lowercase() == "coordinates" && it.fieldValue.isNotEmpty()
                                }
                                    ?: false
                            if (hasCoordinates) {
                                continueCheckOut()
                            } else {
                                setLoading(false)
                            }
                        } else {
                            continueCheckOut()
                        }
                    } else {
                        onError(getString(R.string.please_add_address_first))
                    }
                } else {
                    continueCheckOut()
                }
            }
            !isClosedOrderTime -> {
                if (orderType == "COLLECTION" || orderType == "CURB-SIDE" || orderType == "EAT-IN") {
                    continueCheckOut()
                } else {
                    onError(getString(R.string.location_is_closed))
                }
            }
            else -> {
                onError(getString(R.string.location_is_closed))
            }
        }
    }

    /**
     * Stores the address as the selection and fills the two address lines. Displayed fields from
     * the first two rules by index, hidden rules included, join into the address line; fields from
     * later rules form the second line. For example, values A, B and C give "A, B" and "C". The
     * second line's type words are localized and upper-cased.
     */
    private fun setAddress(address: Address) {
        prefs.selectedAddress = address
        viewBinding.tvDeliveryAddress.setText(getString(R.string.address))
        viewBinding.tvPostCode.setVisible(true)
        viewBinding.tvAddress.setVisible(true)
        var fullAddress = ""
        var zip = ""
        mainViewModel.company?.let { company ->
            company.addressFieldRules?.forEachIndexed { index, addressFieldRule ->
                if (addressFieldRule.display == true) {
                    address.addressFields
                        ?.filter { it.fieldValue != "" && it.fieldName.lowercase() == addressFieldRule.fieldName?.lowercase() }
                        ?.forEach {
                            if (index < 2)
                                fullAddress += "${if (fullAddress.isEmpty()) "" else ", "}${it.fieldValue}"
                            else
                                zip += "${if (zip.isEmpty()) "" else ", "}${it.fieldValue}"
                        }
                }
                // Both views are set again after every rule, so what is shown at the end reflects
                // all the rules.
                viewBinding.tvAddress.setText(fullAddress)
                viewBinding.tvAddress.showIfNotEmpty()
                if (zip != "") {
                    viewBinding.tvPostCode.setVisible(true)
                    viewBinding.tvPostCode.setText(
                        zip.replace("Home", getString(R.string.home))
                            .replace("Apartment", getString(R.string.apartment))
                            .replace(
                                "Office",
                                getString(R.string.office)
                            ).uppercase()
                    )
                } else {
                    viewBinding.tvPostCode.setVisible(false)
                }
            }
        }
    }

    private fun setCustomerDetails() {

        // Without a stored customer only a toast appears. customer then stays unset, and the code
        // after this in initView depends on it.
        prefs.customer?.let {
            customer = it
            viewBinding.tvCustomerName.text = "${customer.firstName} ${customer.lastName}"
            viewBinding.tvCustomerEmail.text = customer.email
            viewBinding.tvCustomerPhone.text = customer.phone
            getAddresses(it.id)
            createOneSignalCredentials(it)
        } ?: showToast("Not singed in")
    }

    /**
     * Keeps the previously selected address when it is still in the list, and falls back to the
     * first one otherwise. An empty list hides both address lines.
     */
    private fun getAddresses(id: Int) {
        viewModel.getAddresses(id).observe(this, {
            it.data?.let { addresses ->
                if (addresses.isNotEmpty()) {
                    address = prefs.selectedAddress?.let { address ->
                        addresses.firstOrNull { ads -> ads.id == address.id } ?: addresses.first()
                    } ?: addresses.first()
                    setAddress(address!!)
                } else {
                    viewBinding.tvAddress.setVisible(false)
                    viewBinding.tvPostCode.setVisible(false)
                }
            }
        })
    }

    /**
     * Uses the company from prefs, not this fragment's field, and runs only when the company sends
     * push notifications. The player id is the OneSignal device state's userId.
     */
    private fun createOneSignalCredentials(customer: Customer) {

        prefs.company?.let { company ->

            if (company.clientSendPushNotification == true) {
                val deviceState = OneSignal.getDeviceState()
                deviceState?.let {
                    val playerId = it.userId
                    // Only registers when the customer has a credentials list without this player id
                    if (
                        customer.oneSignalCredentials?.none { creds -> creds.playerID == playerId } == true
                    ) {
                        val oneSignalCredentials = OneSignalCredentials()
                        oneSignalCredentials.playerID = playerId
                        oneSignalCredentials.customerID = customer.id
                        viewModel.createOneSignalCredentials(oneSignalCredentials).observe(
                            owner
                        ) {
                            handleOneSignalCredentials(customer, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * On success, the new credentials are appended to the customer's list and the customer is
     * saved to prefs. This needs the list to be an ArrayList, because of the cast. Errors are only
     * logged.
     */
    private fun handleOneSignalCredentials(
        customer: Customer, resource: Resource<OneSignalCredentials>
    ) {
        when {
            resource.isSuccess -> {
                val credentials = customer.oneSignalCredentials as ArrayList<OneSignalCredentials>
                credentials.add(resource.data!!)
                customer.oneSignalCredentials = credentials
                prefs.customer = customer
                Timber.d(resource.data!!.toString())
            }
            resource.isError -> {
                Timber.e("createOneSignalCredentials error")
            }
        }
    }


    /**
     * Shows the Now and Later rows according to what the branch allows for the current order type.
     * When only Later is possible, Later is preselected with the select link visible. When neither
     * is possible, the closed row appears and isClosedOrderTime is set; its text says closed if
     * the "CLOSE" check passes and offline if it does not.
     */
    private fun setOrderTimesStatuses() {
        val canOrderNow = branch.canOrderWithOrderType(orderType, "NOW")
        val canOrderLater = branch.canOrderWithOrderType(orderType, "LATER")
        val canOrderClosed = branch.canOrderWithOrderType(orderType, "CLOSE")
        if (canOrderNow && canOrderLater) {
            viewBinding.lnOrderNow.setVisible(true)
            viewBinding.lnOrderLater.setVisible(true)
            viewBinding.viewOrderNow.setVisible(true)
            viewBinding.lnClosed.setVisible(false)

            viewBinding.rdOrderNow.isChecked = true
            viewBinding.rdOrderLate.isChecked = false

            viewBinding.rdOrderNow.buttonTintList = activeColor
            viewBinding.rdOrderLate.buttonTintList = fetchColorList(R.color.grey)

            viewBinding.tvSelectDateTime.setVisible(false)
            viewBinding.ivEdit.setVisible(false)
            firstChooseOrderLater = true
        } else if (canOrderNow) {
            viewBinding.lnOrderNow.setVisible(true)
            viewBinding.viewOrderNow.setVisible(true)
            viewBinding.lnOrderLater.setVisible(false)
            viewBinding.lnClosed.setVisible(false)

            viewBinding.rdOrderNow.isChecked = true
            viewBinding.rdOrderLate.isChecked = false

            viewBinding.rdOrderNow.buttonTintList = activeColor
            viewBinding.rdOrderLate.buttonTintList = fetchColorList(R.color.grey)

            viewBinding.tvSelectDateTime.setVisible(false)
            viewBinding.ivEdit.setVisible(false)
        } else if (canOrderLater) {
            viewBinding.lnOrderNow.setVisible(false)
            viewBinding.viewOrderNow.setVisible(false)
            viewBinding.lnOrderLater.setVisible(true)
            viewBinding.lnClosed.setVisible(false)

            viewBinding.rdOrderNow.isChecked = false
            viewBinding.rdOrderLate.isChecked = true

            viewBinding.rdOrderNow.buttonTintList = fetchColorList(R.color.grey)
            viewBinding.rdOrderLate.buttonTintList = activeColor

            viewBinding.tvSelectDateTime.setVisible(true)
            viewBinding.ivEdit.setVisible(false)

            firstChooseOrderLater = false
        } else {
            isClosedOrderTime = true
            viewBinding.lnOrderNow.setVisible(false)
            viewBinding.viewOrderNow.setVisible(false)
            viewBinding.lnOrderLater.setVisible(false)
            viewBinding.lnClosed.setVisible(true)

            viewBinding.tvOrderTimeClosed.setText(
                if (canOrderClosed) R.string.location_is_closed else R.string.location_is_offline
            )
        }
    }

    /**
     * The address section appears only for types that need an address, and grocery-portal
     * companies hide the instructions. Resetting the radios to Now must come before
     * setOrderTimesStatuses, which may switch them to Later. Any booked slot is dropped.
     */
    private fun setOrderTimes() {
        if (orderType != "COLLECTION" && orderType != "CURB-SIDE" && orderType != "EAT-IN") {
            viewBinding.lnDeliveryAddress.setVisible(true)
            viewBinding.lnInstructions.setVisible(true)
        } else {
            viewBinding.lnDeliveryAddress.setVisible(false)
            viewBinding.lnInstructions.setVisible(true)
        }

        if (mainViewModel.company?.companyType == "GROCERYPORTAL") {
            viewBinding.lnInstructions.setVisible(false)
        }

        orderTimes.clear()
        orderTimes.addAll(getOrderTimes())
        if (orderTimes.size > 0) {
            orderTime = orderTimes[0]
        }

        viewBinding.rdOrderNow.isChecked = true
        viewBinding.rdOrderNow.buttonTintList = activeColor
        viewBinding.rdOrderLate.isChecked = false
        viewBinding.rdOrderLate.buttonTintList = fetchColorList(R.color.grey)
        setOrderTimesStatuses()
        positionChooseDate = null
        positionChooseTime = null
        preOrderTimeSlotChoose = null
        preOrderSessionChoose = null
        viewBinding.tvOrderNow.text = "${getString(R.string.order_now)} - $orderTime"
        viewBinding.tvOrderLate.text = resources.getString(R.string.order_for_late)
    }

    // Lists today's order times for each service of the current order type, starting at the
    // current time rounded up to 5 minutes plus the service's order time; the first entry is "ASAP".
    private fun getOrderTimes(): ArrayList<String> {
        // Collection, catering and curbside step every 5 minutes, and other types every 15. For
        // example, at 14:07 with a service time of 20, the minutes round up to 10, the start is
        // 14:30 and is shown as the ASAP label, then 14:35 and so on until 23:55. A sum such as 55
        // + 20 = 75 rolls into the next hour through the lenient calendar. Each matching service
        // appends its own run of times.
        val minutesInterval: Int = when (orderType) {
            "COLLECTION", "CATERING" -> 5
            "CURB-SIDE" -> 5
            else -> 15
        }
        val formatter = DecimalFormat("00")
        if (branch.services == null) {
            return ArrayList()
        }
        val times = ArrayList<String>()
        branch.services!!.filter { service -> service.orderType == orderType }.forEach { service ->
            val serviceInterval = service.orderTime
            val calendar = GregorianCalendar()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minutes: Int = calendar[Calendar.MINUTE]
            val newMinute = ceil(minutes / 5.0).toFloat() * 5.0
            val minute = (newMinute + serviceInterval).toInt()
            val gc = GregorianCalendar()
            gc[year, month, day, hour, minute] = 0
            val startHour = gc[Calendar.HOUR_OF_DAY]
            val startMinute = gc[Calendar.MINUTE]
            var timeHour = startHour
            var timeMinute = startMinute

            // The inner loop starts at the start minute only for the first hour, then at 0 for
            // every later hour. With a step of 15 starting at 30, that hour lists 30 and 45, and
            // every later hour lists 0, 15, 30 and 45.
            while (timeHour < 24) {
                while (timeMinute <= 55) {
                    val timeToAdd: String = if (timeHour == startHour && timeMinute == startMinute) {
                        "${getString(R.string.asap_around).uppercase()} $serviceInterval ${
                            getString(
                                R.string.minutes
                            )
                        }"
                    } else {
                        "$timeHour:${formatter.format(timeMinute)}"
                    }
                    times.add(timeToAdd)
                    timeMinute += minutesInterval
                }

                timeMinute = 0
                timeHour++
            }
        }
        return times
    }

    private fun checkGooglePayIsActive() {
        if (Firebase.remoteConfig.getString("enable_google_pay") == "") {
            return
        }
        // Remote config holds a JSON object whose "enabled" must be the string "true"; an
        // "environment" of "TEST" picks the test environment. The first enabled CARD method on
        // channel 0 or 3, for any order type, supplies the Stripe publishable key and connected
        // account.
        val info = Firebase.remoteConfig.getString("enable_google_pay")
        val obj = JSONObject(info)
        if (obj.isNull("enabled")) {
            return
        }
        if (obj.getString("enabled") == "true") {
            val googlePayEnv = if (!obj.isNull("environment") && obj.getString("environment") == "TEST") {
                GooglePayEnvironment.Test
            } else GooglePayEnvironment.Production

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

            // Without a public key, Google Pay is not set up at all and isGooglePayActive stays
            // false.
            if (publicApiKey == null) {
                return
            } else {
                PaymentConfiguration.init(
                    context = requireActivity(),
                    publishableKey = publicApiKey,
                    stripeAccountId = connectAccount
                )
            }

            // The merchant country comes from the company locale and is force-unwrapped. Readiness
            // is reported later through onGooglePayReady.
            val googlePayConfig = GooglePayLauncher.Config(
                environment = googlePayEnv,
                merchantCountryCode = company.companyLocale?.country!!,
                merchantName = company.name,
                isEmailRequired = false,
                billingAddressConfig = GooglePayLauncher.BillingAddressConfig(),
                existingPaymentMethodRequired = true,
            )
            GooglePayLauncher(this, googlePayConfig, ::onGooglePayReady, ::onGooglePayResult)
        }
    }

    /**
     * Only a ready result changes the flag. Nothing here sets it back to false.
     */
    private fun onGooglePayReady(isReady: Boolean) {
        if (isReady) {
            isGooglePayActive = true
        }
    }

    /**
     * Offers Google Pay first when it is active, then each enabled server method for the current
     * order type on channel 0 or 3. Radio ids equal their list index. The option matching
     * paymentTypeTemp is clicked again, and when nothing matches, lastCheckedId stays 0 so the
     * first option gets selected. setOrderTimes runs at the end, so every rebuild also resets the
     * order times.
     */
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
        // With automatic payment methods, the card choice card is hidden and CARD is preset.
        // Otherwise paymentType is cleared until a radio is clicked.
        isPaymentElement = isAutomaticPayment == "true"
        if (isPaymentElement) {
            paymentType = "CARD"
            viewBinding.acCardPayment.setVisible(false)
        } else {
            paymentType = ""
            viewBinding.acCardPayment.setVisible(true)
        }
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

        viewBinding.lnPaymentMethod.removeAllViews()
        val radioButtons = mutableListOf<RadioButton>()
        var lastCheckedId = 0
        paymentMethodString.forEachIndexed { i, type ->
            val containerRadioButtonBinding = ItemCheckoutRadioBinding.inflate(layoutInflater, viewBinding.lnPaymentMethod, true)
            containerRadioButtonBinding.tvName.setText(PaymentType.toStringResId(type))
            containerRadioButtonBinding.radio.buttonTintList = fetchColorList(R.color.grey)
            containerRadioButtonBinding.radio.id = i
            radioButtons.add(containerRadioButtonBinding.radio)
            if (i == paymentMethodString.size - 1) {
                containerRadioButtonBinding.divider.setVisible(false)
            }
            containerRadioButtonBinding.radioContainer.setOnClickListener {
                containerRadioButtonBinding.radio.performClick()
            }

            // A click checks only this radio and greys the rest. Google Pay is sent as CARD with
            // isGooglePay set, while the raw label is kept in paymentTypeTemp for the next
            // rebuild.
            containerRadioButtonBinding.radio.setOnClickListener {
                val checkedId = it.id
                radioButtons.forEach { rb ->
                    if (rb.id == checkedId) {
                        rb.isChecked = true
                        rb.buttonTintList = activeColor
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

        radioButtons.getOrNull(lastCheckedId)?.performClick()
        setOrderTimes()
    }

    private fun setPaymentMethod(paymentType: String, orderType: String?): PaymentMethod? {
        // Only enabled methods on channel 0 or 3 matching both types are usable
        mainViewModel.basket.paymentMethod =
            branch.paymentMethods?.find { method ->
                method.status == "ENABLED" &&
                        (method.channel == 0 || method.channel == 3) &&
                        method.paymentType == paymentType &&
                        method.orderType == orderType
            }
        return mainViewModel.basket.paymentMethod
    }

    /**
     * Order types are offered only for an active branch that is neither offline nor archived. Each
     * type appears once, in service order, and selecting the first one loads its payment methods
     * and tips.
     */
    private fun setOrderTypes() {
        orderTypes.clear()
        if (branch.active && branch.offline != true && branch.archive != true) {
            branch.availableServices.forEach { service ->
                service.orderType?.let { orderTypes.addIfNotContains(it) }
            }
            if (orderTypes.isEmpty()) {
                showToast(getString(R.string.location_is_closed))
                return
            }
            viewBinding.lnOrderType.removeAllViews()
            orderTypes.forEach { type ->
                val orderTypeBinding =
                    ItemCheckoutRadioBinding.inflate(layoutInflater, null, false)
                viewBinding.lnOrderType.addView(orderTypeBinding.root)

                orderTypeBinding.tvName.text = getString(OrderType.toStringResId(type)).uppercase()
                orderTypeBinding.radio.buttonTintList = fetchColorList(R.color.grey)
                orderTypeRadios.add(orderTypeBinding.radio)
                if (orderTypes.indexOf(type) == orderTypes.size - 1) {
                    orderTypeBinding.divider.setVisible(false)
                }
                orderTypeBinding.radioContainer.setOnClickListener { orderTypeBinding.radio.performClick() }
                orderTypeBinding.radio.setOnClickListener { setOrderType(type) }
            }
            setOrderType(orderTypes[0])
        } else {
            showToast(getString(R.string.text_not_accepting_orders))
        }
    }

    /**
     * An unknown type falls back to the first type. A real change updates orderType in both
     * places, reloads payment methods and sets up the table row for EAT-IN. getTip runs on every
     * call, so a change of type, or even re-applying the same one, clears the tip.
     */
    private fun setOrderType(type: String) {
        val indexRadio = orderTypes.indexOf(type)
        if (indexRadio < 0) {
            setOrderType(orderTypes[0])
        } else {
            orderTypeRadios.forEachIndexed { index, radioButton ->
                if (index == indexRadio) {
                    radioButton.isChecked = true
                    radioButton.buttonTintList = activeColor
                    if (type != orderType) {
                        orderType = type
                        mainViewModel.orderType = type
                        getPaymentMethods()

                        if (type == "EAT-IN") {//EAT-IN
                            viewBinding.lnSelectTable.setVisible(true)
                            tableChoose?.let {
                                viewBinding.tvSelectTableNumber.text =
                                    String.format(getString(R.string.table_no), it.tableNumber)
                                viewBinding.tvSelectTableNumber.setTextColor(fetchColor(R.color.black))
                            } ?: kotlin.run {
                                viewBinding.tvSelectTableNumber.text =
                                    getString(R.string.select_table_number)
                                viewBinding.tvSelectTableNumber.setTextColor(fetchColor(R.color.text_link))
                                // When EAT-IN is not served at a table, the counter option is
                                // preselected, so createCustomerOrder's table check passes without
                                // opening the picker.
                                branch.availableServices.forEach { service ->
                                    if (service.orderType == "EAT-IN" && service.servedAtTable == false) {
                                        tableChoose = TableName().apply {
                                            selected = true
                                            active = true
                                            tableNumber = getString(R.string.pickup_from_counter)
                                            branchId = branch.id
                                        }
                                        positionChooseTable = 0
                                        viewBinding.tvSelectTableNumber.text = tableChoose?.tableNumber
                                        viewBinding.tvSelectTableNumber.setTextColor(
                                            fetchColor(R.color.black)
                                        )
                                    }
                                }
                            }
                        } else {
                            viewBinding.lnSelectTable.setVisible(false)
                        }

                    }
                } else {
                    radioButton.isChecked = false
                    radioButton.buttonTintList = fetchColorList(R.color.grey)
                }
            }
            getTip()
        }
    }

    /**
     * Each call registers another observer on paymentMethodList, and every observer rebuilds the
     * list on each emission. The first call has no cache and asks the view model to fetch for this
     * branch; later calls rebuild from the cached list.
     */
    private fun getPaymentMethods() {
        viewModel.paymentMethodList.observe(viewLifecycleOwner) { resource ->
            run {
                viewBinding.linearProgress.setVisible(resource.isLoading)
                if (resource.isSuccess || resource.isError) {
                    resource.data?.let {
                        paymentMethods = it
                        setPaymentMethods(it)
                    }
                }
            }
        }
        paymentMethods.also {
            if (it == null) {
                viewModel.getPaymentMethods(branch.id, paymentType)
            } else {
                setPaymentMethods(it)
            }
        }
    }

    /**
     * Always resets the tip to zero first. DELIVERY and CATERING show the row with the driver
     * wording only when the company enables driver tips, and the pickup types always show it with
     * plain tip wording. Any other type hides it.
     */
    private fun getTip() {
        tip = BigDecimal.ZERO
        resetDriverTip()
        when {
            company.companySetting?.enableDriverTip == true && (
                    orderType == "DELIVERY" || orderType == "CATERING"
                ) -> {
                viewBinding.lnDriverTip.setVisible(true)
                viewBinding.tvDriver.setVisible(true)
                viewBinding.tvDriver.text = getString(R.string.text_tip_driver)
                val subTotal = basket.value
                // The amounts are fractions of the basket value. For example, a basket of 40.00
                // shows 4.00, 6.00, 8.00 and 10.00. BigDecimal(0.1) is built from a double and is
                // not exactly 0.1, so the product carries extra digits until it is formatted.
                viewBinding.tvTip10Amount.text = formatMoney(subTotal * BigDecimal(0.1))
                viewBinding.tvTip15Amount.text = formatMoney(subTotal * BigDecimal(0.15))
                viewBinding.tvTip20Amount.text = formatMoney(subTotal * BigDecimal(0.2))
                viewBinding.tvTip25Amount.text = formatMoney(subTotal * BigDecimal(0.25))
                viewBinding.tvTipEdit.text = getString(R.string.text_edit)
                viewBinding.tvTipAmount.setVisible(false)
                onTipClick()
            }

            // Same layout as the branch above, except for the plain tip wording.
            orderType == "COLLECTION" || orderType == "CURB-SIDE" || orderType == "EAT-IN" -> {
                // Chỉ hiện số tiền ở đây cho COLLECTION, CURB-SIDE và EAT-IN
                viewBinding.lnDriverTip.setVisible(true)
                viewBinding.tvDriver.setVisible(true)
                viewBinding.tvDriver.text = getString(R.string.tip)
                val subTotal = basket.value
                viewBinding.tvTip10Amount.text = formatMoney(subTotal * BigDecimal(0.1))
                viewBinding.tvTip15Amount.text = formatMoney(subTotal * BigDecimal(0.15))
                viewBinding.tvTip20Amount.text = formatMoney(subTotal * BigDecimal(0.2))
                viewBinding.tvTip25Amount.text = formatMoney(subTotal * BigDecimal(0.25))
                viewBinding.tvTipEdit.text = getString(R.string.text_edit)
                viewBinding.tvTipAmount.setVisible(false)
                onTipClick()
            }

            else -> {
                viewBinding.lnDriverTip.setVisible(false)
                viewBinding.tvDriver.setVisible(false)
            }

        }
    }



    /**
     * Puts every tip box back to its unselected colours and empties the custom amount text.
     * confirmAmount uses that text to tell whether a custom tip is active. It does not change the
     * tip value itself.
     */
    @SuppressLint("SetTextI18n")
    private fun resetDriverTip() {
        viewBinding.lnTip10.setBackgroundColor(fetchColor(R.color.white))
        viewBinding.lnTip15.setBackgroundColor(fetchColor(R.color.white))
        viewBinding.lnTip20.setBackgroundColor(fetchColor(R.color.white))
        viewBinding.lnTip25.setBackgroundColor(fetchColor(R.color.white))
        viewBinding.lnTipEdit.setBackgroundColor(fetchColor(R.color.white))

        viewBinding.tvTip10.setTextColor(fetchColor(R.color.black))
        viewBinding.tvTip10Amount.setTextColor(fetchColor(R.color.namememotos))
        viewBinding.tvTip15.setTextColor(fetchColor(R.color.black))
        viewBinding.tvTip15Amount.setTextColor(fetchColor(R.color.namememotos))
        viewBinding.tvTip20.setTextColor(fetchColor(R.color.black))
        viewBinding.tvTip20Amount.setTextColor(fetchColor(R.color.namememotos))
        viewBinding.tvTip25.setTextColor(fetchColor(R.color.black))
        viewBinding.tvTip25Amount.setTextColor(fetchColor(R.color.namememotos))
        viewBinding.tvTipEdit.setTextColor(fetchColor(R.color.black))

        viewBinding.tvTipEdit.setText(R.string.edit_driver_tip)
        viewBinding.tvTipAmount.text = ""
        viewBinding.tvTipAmount.setTextColor(fetchColor(R.color.black))
        viewBinding.tvTipAmount.setVisible(false)
    }

    /**
     * Each percentage toggles. Tapping the box whose amount already equals the tip sets the tip
     * back to zero and leaves everything unselected. Any other tap sets that amount and highlights
     * the box. For example, with a basket of 40.00, tapping 10% twice gives 4.00 and then zero.
     */
    @SuppressLint("SetTextI18n")
    private fun onTipClick() {
        viewBinding.lnTip10.setOnClickListener {
            resetDriverTip()
            val tipTen = basket.value * BigDecimal(0.10)
            if (tipTen.compareTo(tip) == 0) {
                tip = BigDecimal.ZERO
            } else {
                tip = tipTen
                viewBinding.lnTip10.setBackgroundColor(mainViewModel.config.activeColor)
                viewBinding.tvTip10.setTextColor(fetchColor(R.color.tabColor))
                viewBinding.tvTip10Amount.setTextColor(fetchColor(R.color.tabColor))
            }
        }
        viewBinding.lnTip15.setOnClickListener {
            resetDriverTip()
            val tipFifteen = basket.value * BigDecimal(0.15)
            if (tipFifteen.compareTo(tip) == 0) {
                tip = BigDecimal.ZERO
            } else {
                tip = tipFifteen
                viewBinding.lnTip15.setBackgroundColor(mainViewModel.config.activeColor)
                viewBinding.tvTip15.setTextColor(fetchColor(R.color.tabColor))
                viewBinding.tvTip15Amount.setTextColor(fetchColor(R.color.tabColor))
            }
        }
        viewBinding.lnTip20.setOnClickListener {
            resetDriverTip()
            val tipTwenty = basket.value * BigDecimal(0.2)
            if (tipTwenty.compareTo(tip) == 0) {
                tip = BigDecimal.ZERO
            } else {
                tip = tipTwenty
                viewBinding.lnTip20.setBackgroundColor(mainViewModel.config.activeColor)
                viewBinding.tvTip20.setTextColor(fetchColor(R.color.tabColor))
                viewBinding.tvTip20Amount.setTextColor(fetchColor(R.color.tabColor))
            }
        }
        viewBinding.lnTip25.setOnClickListener {
            resetDriverTip()
            val tipTwentyFive = basket.value * BigDecimal(0.25)
            if (tipTwentyFive.compareTo(tip) == 0) {
                tip = BigDecimal.ZERO
            } else {
                tip = tipTwentyFive
                viewBinding.lnTip25.setBackgroundColor(mainViewModel.config.activeColor)
                viewBinding.tvTip25.setTextColor(fetchColor(R.color.tabColor))
                viewBinding.tvTip25Amount.setTextColor(fetchColor(R.color.tabColor))
            }
        }
        viewBinding.lnTipEdit.setOnClickListener {
            confirmAmount()
        }
    }

    /**
     * Opens a dialog asking for an amount, with the company currency symbol. An empty entry, or
     * one that Util.convertToDouble rejects, shows a toast and keeps the dialog open. An accepted
     * entry becomes the tip and is shown in the custom box, whose label switches to the clear-tip
     * text.
     */
    private fun confirmAmount() {
        // A custom tip is already shown: clear it instead of opening the dialog
        if (viewBinding.tvTipAmount.text.toString().isNotEmpty()) {
            resetDriverTip()
            tip = BigDecimal.ZERO
            return
        }
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogTipAmountBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)

        dialogBinding.negativeBtn.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvCurrency.text = mainViewModel.company?.let { Util.getCompanyCurrencySymbol(it) }
        dialogBinding.positiveBtn.setOnClickListener {
            if (dialogBinding.edtAmount.text.toString().isNotEmpty()) {
                val value =
                    Util.convertToDouble(dialogBinding.edtAmount.text.toString())

                if (value != null) {
                    resetDriverTip()
                    viewBinding.lnTipEdit.setBackgroundColor(mainViewModel.config.activeColor)
                    viewBinding.tvTipEdit.setTextColor(fetchColor(R.color.tabColor))
                    viewBinding.tvTipEdit.setText(R.string.clear_driver_tip)
                    viewBinding.tvTipAmount.setTextColor(fetchColor(R.color.tabColor))
                    tip = BigDecimal.valueOf(dialogBinding.edtAmount.text.toString().toDouble())
                    viewBinding.tvTipAmount.text = formatMoney(tip)
                    viewBinding.tvTipAmount.setVisible(true)
                    dialog.dismiss()
                } else {
                    showToast(getString(R.string.alert_enter_valid_amount))
                }
            } else {
                showToast(getString(R.string.alert_enter_amount))
            }
        }

        dialog.show()
    }

    /**
     * Disables Continue and swaps its label for the spinner while a request runs. Turning it off
     * restores the continue text.
     */
    private fun setLoading(value: Boolean) {
        isLoading = value
        viewBinding.btnContinue.isEnabled = !value
        if (value) {
            viewBinding.circularProgress.show()
            viewBinding.tvContinue.text = ""
        } else {
            viewBinding.circularProgress.hide()
            viewBinding.tvContinue.setText(R.string.continue_checkout)
        }
    }

    /**
     * Resolves the string and passes it to the message version.
     */
    private fun onError(@StringRes resId: Int) {
        return onError(getString(resId))
    }

    /**
     * Always stops both the Continue spinner and the promo dialog spinner, so any failed step
     * leaves the screen usable again. A blank message shows no toast.
     */
    @Suppress("NAME_SHADOWING")
    private fun onError(message: String = "") {
        setLoading(false)
        dialogPromo?.setLoading(false)
        if (message.isNotBlank())
            showToast(message)
    }

    private fun onGooglePayResult(result: GooglePayLauncher.Result) {}

    /**
     * The dialogs are dismissed before the view goes, so none stays on screen after it. The dialog
     * objects themselves are kept and reused by the next view.
     */
    override fun onDestroyView() {
        dialogPromo?.dismiss()
        dialogDate?.dismiss()
        dialogTime?.dismiss()
        super.onDestroyView()
    }

    /**
     * Inflates the checkout layout without attaching it. The base class is responsible for adding
     * it to the container.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCheckoutBinding {
        return FragmentCheckoutBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentCheckoutBinding {
        return FragmentCheckoutBinding.bind(view)
    }
}
