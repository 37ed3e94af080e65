/*
 * Shows one customer order in detail and keeps its status current while the screen is open.
 * initView reads the order and branch from the navigation arguments and fills the header, the
 * expected-time row, the charges and discounts, the table or pickup point, the address, the
 * payment type and the basket list. It then hands off to the set* helpers, which share the
 * customerOrder field. A main-thread Handler reloads the order on a 20-second loop, and each
 * successful load replaces customerOrder and redraws only the status text. Remote Config values
 * decide whether the support button stays visible and whether it shows an Intercom unread-count
 * badge.
 */
package com.evnelia.ui.orders.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentOrderDetailBinding
import com.evnelia.databinding.ItemPaymentSummaryBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.ui.basket.BasketAdapter
import com.evnelia.ui.orders.OrdersViewModel
import com.evnelia.utils.Log
import com.evnelia.utils.Util
import io.intercom.android.sdk.Intercom
import kotlin.math.roundToInt
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The view model comes from Koin, and the order and branch come from Safe Args. viewBinding and
 * mainViewModel are inherited from BaseNavFragment.
 */
class OrderDetailFragment : BaseNavFragment<OrdersViewModel, FragmentOrderDetailBinding>() {
    override val viewModel by viewModel<OrdersViewModel>()
    private val args: OrderDetailFragmentArgs by navArgs()
    /**
     * Set first from the navigation argument, then replaced by every successful refresh. Only
     * setDeliveryStatus is run again after a replacement, so every other row keeps the values from
     * the first order.
     */
    private lateinit var customerOrder: CustomerOrder
    private lateinit var branch: Branch
    /**
     * Created in initView before the first onRefresh call. Until then the safe calls in onRefresh
     * and onDestroyView do nothing.
     */
    private var refreshHandler: Handler? = null
    /**
     * Stays null until initBadgeSupport runs. That only happens when the "intercom" Remote Config
     * value is non-empty.
     */
    var badgeDrawable: BadgeDrawable? = null
    private var company: Company? = null
    override fun initView() {
        super.initView()
        customerOrder = args.customerOrder
        branch = args.branch
        viewBinding.tvName.setText(args.branch.name)
        viewBinding.tvTimeOrder.setText(
            customerOrder.orderDate?.let {
                Util.getDate(
                    "yyyy-MM-dd HH:mm", it
                )
            } ?: "")

        // Only the collection, curb-side and eat-in types relabel the from/to headings. Delivery,
        // catering and any other type keep the layout's default text.
        when (customerOrder.orderType) {
            "COLLECTION", "CURB-SIDE" -> {
                viewBinding.deliveredFrom.setText("${getString(R.string.storeinfo_collection)} ${getString(R.string.from)}")
                viewBinding.detailsOrdersDeliveredTo.setText("${getString(R.string.storeinfo_collection)} ${getString(R.string.location)}")
            }
            "EAT-IN" -> {
                viewBinding.deliveredFrom.setText("${getString(R.string.storeinfo_eat_in)} ${getString(R.string.from)}")
                viewBinding.detailsOrdersDeliveredTo.setText("${getString(R.string.storeinfo_eat_in)} ${getString(R.string.location)}")
            }
        }
        viewBinding.tvTransId.setText(String.format("# ${customerOrder.id}"))
        // The expected row is shown only when the server sends an orderTime. The delivery block
        // below can still turn it on for an order whose orderTime is empty.
        if (customerOrder.orderTime.isNullOrEmpty().not()) {
            viewBinding.relativeExpected.setVisible(true)
            viewBinding.tvTimeOrderNine.isAllCaps = true
            // Localise the server-provided English time phrase
            viewBinding.tvTimeOrderNine.setText(customerOrder.orderTime?.replace("ASAP (AROUND",
                resources.getString(R.string.asap_around),
                false)?.replace("minutes)", resources.getString(R.string.minutes), false)
                ?.replace("ASAP", resources.getString(R.string.asap), false)
                ?.replace("or earlier", resources.getString(R.string.or_earlier), false))
        } else {
            viewBinding.relativeExpected.setVisible(false)
        }
        // This runs after the orderTime block, so for a delivery or catering order that is on its
        // way it overwrites the text with the live dropoff ETA, or with "arriving now" when the
        // driver is at the dropoff.
        if (customerOrder.orderType == "DELIVERY" || customerOrder.orderType == "CATERING") {
            when {
                customerOrder.orderConfirmationStatus == "ONITSWAY" -> {
                    customerOrder.deliveryJob?.apply {
                        if (this.deliveryStatus == "IN_TRANSIT" && this.eta != null) {
                            customerOrder.deliveryJob?.eta?.dropoff?.let {
                                viewBinding.relativeExpected.setVisible(true)
                                viewBinding.tvTimeOrderNine.setText(it)
                            }
                        } else if (this.deliveryStatus == "DRIVER_AT_DROPOFF") {
                            viewBinding.relativeExpected.setVisible(true)
                            viewBinding.tvTimeOrderNine.setText(getString(R.string.arriving_now))
                        }
                    }
                }
            }
        }
        viewBinding.relativeInstruction.setVisible(customerOrder.specialInstructions.isNullOrEmpty().not())
        viewBinding.tvInstruction.setText(customerOrder.specialInstructions ?: "")

        viewBinding.relativeDeliveryCharge.setVisible(customerOrder.deliveryCharge.isNotZero())
        viewBinding.tvDeliveryCharge.setText(formatMoney(customerOrder.deliveryCharge))

        viewBinding.relativeDeliveryTip.setVisible(customerOrder.driverTip.isNotZero())
        viewBinding.tvDriverTip.setText(formatMoney(customerOrder.driverTip))

        viewBinding.relativeTip.setVisible(customerOrder.tip.isNotZero())
        viewBinding.tvTip.setText(formatMoney(customerOrder.tip))

        // The discount text is always set, even when its row is hidden. The row appears only for a
        // non-null, non-zero value.
        viewBinding.tvOrderDiscount.setVisible(customerOrder.orderDiscount.let { it != null && it.isNotZero() })
        viewBinding.tvOrderDiscountValues.setText("-${formatMoney(customerOrder.orderDiscount)}")

        viewBinding.lnOrderPromoCode.setVisible(customerOrder.promoCodeDiscount.let { it != null && it.isNotZero() })
        viewBinding.tvOrderPromoCode.setText("-${formatMoney(customerOrder.promoCodeDiscount)}")

        viewBinding.relativeVipDiscount.setVisible(customerOrder.vipDiscount.let { it != null && it.isNotZero() })
        viewBinding.tvVipDiscount.setText("-${formatMoney(customerOrder.vipDiscount)}")

        viewBinding.tvSubTotal.setText(formatMoney(customerOrder.amount))
        viewBinding.tvTotal.setText(formatMoney(customerOrder.subTotal))

        // Every EAT-IN entry in the branch's services is visited, so if there are several, the
        // last one decides between the table number and the counter pickup point.
        if (customerOrder.orderType == "EAT-IN") {
            for (item in branch.availableServices) {
                if (item.orderType == "EAT-IN") {
                    when {
                        item.servedAtTable -> {
                            viewBinding.rlTableNumber.setVisible(true)
                            viewBinding.tvTableNumber.setText(String.format(getString(R.string.table_no),
                                customerOrder.tableNumber))
                        }
                        else -> {
                            viewBinding.rlTableNumber.setVisible(true)
                            viewBinding.tvTableNumberTitle.setText(getString(R.string.pickup_point))
                            viewBinding.tvTableNumber.setText(getString(R.string.pickup_at_counter))
                        }
                    }
                }
            }
        }
        // These run after the bound fields above. setTaxes and setServiceFees add rows to their
        // containers, so running them twice on the same view would show each row twice.
        setTaxes()
        setServiceFees()
        setDeliveryStatus()
        setOrderType()
        setAddress()
        setPaymentType()

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The cast needs orderItems to be an ArrayList at runtime. The two true flags and the
        // language value are passed through to BasketAdapter as they are.
        viewBinding.recyclerView.adapter = BasketAdapter(customerOrder.orderItems as ArrayList<OrderItem>, true, true, mainViewModel.intLanguage)

        // Hide the support button when no contact channel is configured
        viewModel.getCompany.observe(viewLifecycleOwner, {
            this.company = it
            // PORTAL hides the button when both the "contact_support" and "zendesk" keys are
            // empty. It also hides it when only contact_support is set, use_branch_data is false,
            // and both phone and email are empty. A non-empty zendesk value always keeps it
            // visible.
            if (it.companyType == "PORTAL") {
                if (Firebase.remoteConfig.getString("contact_support") == "" && Firebase.remoteConfig.getString(
                        "zendesk") == ""
                ) {
                    viewBinding.confirmCardPhone.visibility = View.GONE
                } else if (Firebase.remoteConfig.getString("contact_support") != "" && Firebase.remoteConfig.getString("zendesk") == "") {
                    // contact_support must hold a JSON object. org.json's getBoolean and getString
                    // throw JSONException when a key is missing.
                    val json = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    if (!json.getBoolean("use_branch_data")) {
                        val phone = json.getString("phone")
                        if (phone.isEmpty()) {
                            val email = json.getString("email")
                            if (email.isEmpty()) {
                                viewBinding.confirmCardPhone.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            // RESTAURANT companies look only at the email field of contact_support. An empty phone
            // alone does not hide the button.
            if (it.companyType == "RESTAURANT") {
                if (Firebase.remoteConfig.getString("contact_support") != "" && Firebase.remoteConfig.getString("zendesk") == "") {
                    val json = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    if (!json.getBoolean("use_branch_data")) {
                        val email = json.getString("email")
                        if (email.isEmpty()) {
                            viewBinding.confirmCardPhone.visibility = View.GONE
                        }
                    }
                }
            }
        })
        refreshHandler = Handler(Looper.getMainLooper())
        // Starts the polling loop straight away, so the first reload is requested as soon as the
        // view is built. After that it repeats every 20 seconds.
        onRefresh()
        if (Firebase.remoteConfig.getString("intercom") != "") {
            viewBinding.confirmCardPhone.setClipToOutline(false)
            // initBadgeSupport must come first, because the layout callbacks in setIntercomBadge
            // dereference badgeDrawable with !!.
            initBadgeSupport()
            setIntercomBadge()
        }

    }

    /**
     * The badge is red_light and sits 5 units down and to the side of its anchor. It is created
     * but not attached here, and attaching is left to setIntercomBadge.
     */
    private fun initBadgeSupport() {
        badgeDrawable = BadgeDrawable.create(requireActivity())
        badgeDrawable?.setBackgroundColor(requireActivity().getColor(R.color.red_light))
        badgeDrawable?.verticalOffset = 5
        badgeDrawable?.horizontalOffset = 5
    }

    // Shows the unread Intercom conversation count on the support button once it is laid out
    private fun setIntercomBadge() {
        if (Intercom.client().unreadConversationCount > 0) {
            // Attaching waits for a global layout pass so the button has its final size. The
            // listener removes itself after the first pass, so each attach or detach happens once.
            viewBinding.confirmCardPhone.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    BadgeUtils.attachBadgeDrawable(badgeDrawable!!,
                        viewBinding.confirmCardPhone)
                    // The number is read again inside the callback, so it reflects the count at
                    // layout time rather than the count when the listener was added.
                    badgeDrawable?.setNumber(Intercom.client().unreadConversationCount)
                    viewBinding.confirmCardPhone.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            viewBinding.confirmCardPhone.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    BadgeUtils.detachBadgeDrawable(badgeDrawable, viewBinding.confirmCardPhone)
                    viewBinding.confirmCardPhone.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })
        }
        // The same attach or detach logic is applied again each time Intercom reports a new unread
        // count. For example, a count of 0 detaches the badge and a count of 3 attaches it showing
        // 3.
        Intercom.client().addUnreadConversationCountListener { count ->
            if (count > 0) {
                viewBinding.confirmCardPhone.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        BadgeUtils.attachBadgeDrawable(badgeDrawable!!,
                            viewBinding.confirmCardPhone)
                        badgeDrawable?.setNumber(Intercom.client().unreadConversationCount)
                        viewBinding.confirmCardPhone.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    }
                })
            } else {
                viewBinding.confirmCardPhone.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        BadgeUtils.detachBadgeDrawable(badgeDrawable, viewBinding.confirmCardPhone)
                        viewBinding.confirmCardPhone.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    private fun setTaxes() {
        val orderType = customerOrder.orderType
        // Only taxes whose orderType matches the order's own type are listed, and each one gets
        // its own inflated summary row in lnTaxes.
        customerOrder.customerOrderTaxes?.filter { it.orderType == orderType }?.forEach {
            val item = ItemPaymentSummaryBinding.inflate(layoutInflater, viewBinding.lnTaxes, false)
            // Charge mode 2 is a percentage rate, shown next to the label
            item.titleTv.text = "${it.taxLabel}" + if (it.chargeMode == 2) {
                " (${(it.rate!!.toFloat() * 100).roundToInt()}%)"
            } else {
                ""
            }
            item.amountTv.text = formatMoney(it.taxAmount)
            viewBinding.lnTaxes.addView(item.root)
        }
    }

    /**
     * Adds at most one row, and only when serviceFee passes isNotZero.
     */
    private fun setServiceFees() {
        if (customerOrder.serviceFee.isNotZero()) {
            val item = ItemPaymentSummaryBinding.inflate(layoutInflater, viewBinding.lnServiceFees, false)
            item.titleTv.text = getString(R.string.service_fee)
            item.amountTv.text = formatMoney(customerOrder.serviceFee)
            viewBinding.lnServiceFees.addView(item.root)
        }
    }

    private fun setPaymentType() {
        // Unknown payment types are shown as the raw server value. A null type leaves the text
        // null.
        viewBinding.detailsOrdersPayCardNumber.text = when (customerOrder.paymentType) {
            "CARDTERMINAL" -> getString(R.string.card_terminal)
            "CASH" -> getString(R.string.cash)
            "CARD" -> getString(R.string.card)
            else -> customerOrder.paymentType
        }
    }

    private fun setAddress() {
        when (customerOrder.orderType) {
            "COLLECTION", "CURB-SIDE", "EAT-IN" -> {
                var address = args.branch.addressLine1 ?: ""
                if (args.branch.city != null && args.branch.country != null) {
                    address = "$address\n${args.branch.city}, ${args.branch.country}"
                }
                if (!args.branch.postCode.isNullOrEmpty()) {
                    address = "${address}${address.isNullOrEmpty().then("") ?: "\n"}${args.branch.postCode}"
                }
                viewBinding.tvAddress1.setText(address)
            }
            else -> {
                var address = ""
                // The first two fields form the street line; only the post or zip code is added after them
                customerOrder.customerOrderAddress?.customerOrderAddressFields?.forEachIndexed { index, item ->
                    when {
                        index < 2 -> {
                            address = if (address.isNullOrEmpty()) {
                                item.fieldValue
                            } else if (item.fieldValue.isNullOrEmpty().not()) {
                                "$address, ${item.fieldValue}"
                            } else {
                                address
                            }
                        }
                        item.fieldName == "postCode" || item.fieldName == "zipCode" -> {
                            address = "$address${address.isNullOrEmpty().then("") ?: "\n"}${item.fieldValue}"
                        }
                    }
                }
                viewBinding.tvAddress1.setText(address)
            }
        }
    }

    private fun setOrderType() {
        // Known types map to localised labels and anything else is shown raw. The result is
        // upper-cased, and a null type stays null.
        viewBinding.tvOrderType.setText(when (customerOrder.orderType) {
            "DELIVERY" -> getString(R.string.delivery)
            "COLLECTION" -> getString(R.string.storeinfo_collection)
            "CURB-SIDE" -> getString(R.string.storeinfo_curb_side)
            "EAT-IN" -> getString(R.string.storeinfo_eat_in)
            else -> customerOrder.orderType
        }?.uppercase())
    }

    /**
     * Serves as the fallback status text. For delivery and catering, both READYTOPICKUP and
     * ACCEPTED read as "in progress", because the customer does not collect the order. Unknown
     * statuses are shown raw and upper-cased.
     */
    private fun getStatusText(): String? {
        return when (customerOrder.orderConfirmationStatus) {
            "READYTOPICKUP" -> {
                if (customerOrder.orderType == "DELIVERY" || customerOrder.orderType == "CATERING") {
                    getString(R.string.in_progress)
                } else {
                    getString(R.string.ready_to_pickup)
                }
            }
            "ONITSWAY" -> {
                getString(R.string.on_it_way)
            }
            "ACCEPTED" -> {
                if (customerOrder.orderType == "DELIVERY" || customerOrder.orderType == "CATERING") {
                    getString(R.string.in_progress)
                } else {
                    getString(R.string.accepted)
                }
            }
            "AUTOCONFIRMED" -> {
                getString(R.string.autoconfirmed)
            }
            "PENDING" -> {
                getString(R.string.pending)
            }
            "REJECTED" -> {
                getString(R.string.rejected)
            }
            "COMPLETED" -> {
                getString(R.string.completed)
            }
            else -> customerOrder.orderConfirmationStatus
        }?.uppercase()
    }

    private fun setDeliveryStatus() {
        // The delivery job's status takes priority over the order status. DRIVER_DEPART_PICKUP and
        // DRIVER_AT_PICKUP share one label, and unrecognised job statuses fall back to
        // getStatusText.
        customerOrder.deliveryJob?.deliveryStatus?.let {
            viewBinding.tvStatus.setText(when (it) {
                "SUCCESS" -> getString(R.string.completed)
                "IN_TRANSIT" -> getString(R.string.on_it_way)
                "DRIVER_AT_DROPOFF" -> getString(R.string.driver_at_address_label)
                "FAILED" -> getString(R.string.failed)
                "DRIVER_EN_ROUTE_TO_PICKUP" -> getString(R.string.in_progress)
                "DRIVER_DEPART_PICKUP" -> getString(R.string.driver_at_pickup_label)
                "DRIVER_AT_PICKUP" -> getString(R.string.driver_at_pickup_label)
                else -> getStatusText()
            }?.uppercase())
        } ?: run {
            viewBinding.tvStatus.setText(getStatusText())
        }
    }

    // Reloads the order every 20 seconds to keep the delivery status current
    private fun onRefresh() {
        // Clearing pending callbacks before scheduling the next one keeps at most one refresh
        // queued, even when onRefresh is entered again early.
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler?.postDelayed(this::onRefresh, 20000)
        // customerOrder.id must be non-null, or the !! throws.
        viewModel.getCustomerOrder(customerOrder.id!!).observe(owner, { result ->
            viewModel.loading.postValue(result.isLoading)
            when {
                result.isError -> {
                    showToast(result.message)
                    Log.d(result.error?.message)
                }
                // A success replaces the whole order but redraws only the status. Charges, items
                // and the address keep their first-drawn values.
                result.isSuccess && result.data != null -> {
                    result.data?.let {
                        customerOrder = it
                        setDeliveryStatus()
                    }
                }
            }
        })
    }

    /**
     * Stops polling once the view is gone; initView starts it again with a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The handler itself is kept, but emptying its queue stops the self-rescheduling loop from
        // touching a binding that no longer exists.
        refreshHandler?.removeCallbacksAndMessages(null)
    }

    override fun initListeners() {
        super.initListeners()
        // Opens the support screen for this order's branch. The false argument is passed to the
        // navigation action as it is.
        viewBinding.confirmCardPhone.setOnClickListener {
            navigate(OrderDetailFragmentDirections.actionToSupportFragment(false, args.branch))
        }

        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }
    }

    /**
     * The view is inflated with attachToParent set to false, so the container supplies only layout
     * parameters and the fragment machinery adds the view to the container itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentOrderDetailBinding {
        return FragmentOrderDetailBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentOrderDetailBinding {
        return FragmentOrderDetailBinding.bind(view)
    }
}
