package com.evnelia.ui.checkout

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import androidx.navigation.fragment.navGraphViewModels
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
import com.evnelia.utils.Resource
import com.evnelia.utils.Util
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    //region LINKING VIEW_MODEL
    override val viewModel: CheckoutFragmentViewModel by navGraphViewModels(R.id.main_navigation) {
        // The view model is scoped to the main_navigation graph, so its state outlives this
        // fragment's view for as long as that graph is on the back stack. The repositories and
        // prefs come from the Koin root scope.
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
    private lateinit var basket: Basket
    private lateinit var shoppingCart: ShoppingCart
    private lateinit var branch: Branch
    private lateinit var customer: Customer
    private lateinit var activeColor: ColorStateList
    //endregion

    //region VARS
    private var address: Address? = null
    private var promoCodeStr: String? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private var preOrderSessionChoose: PreOrderSession? = null

    private var isLoading = false
    private var isClosedOrderTime = false
    private var isGooglePayActive = false
    private var isGooglePay = false
    private var isPaymentElement = false
    private var promoCode = false
    private var checkIsPromo = false
    private var firstChooseOrderLater = true
    private var isReOrder = false
    private var continueClicked = false
    private var dialogTime: Dialog? = null
    private var dialogDate: Dialog? = null
    private var dialogPromo: PromoCodeAlertDialog? = null
    private var positionChooseDate: Int? = null
    private var positionChooseTime: Int? = null
    private var positionChooseTable: Int? = null
    private var tableChoose: TableName? = null

    private var paymentType: String = ""
    private var paymentTypeTemp: String = ""
    private var paymentMethods: List<PaymentMethod>? = null
    private val orderTypeRadios: MutableList<RadioButton> = mutableListOf()
    private val orderTypes: ArrayList<String> = ArrayList()
    private var orderType: String? = null
    private var orderTime = ""
    private val orderTimes: ArrayList<String> = ArrayList()
    private var tip = BigDecimal.ZERO
    private var customerOrder: CustomerOrder = CustomerOrder()
    //endregion

    //region INITIALIZING
    override fun initView() {
        super.initView()
        // This throws if mainViewModel has no company yet, so this screen must only be opened once
        // a company is loaded.
        company = mainViewModel.company!!
        basket = mainViewModel.basket
        shoppingCart = mainViewModel.shoppingCart
        address = prefs.selectedAddress

        // A branch stored on the basket takes precedence over the main view model's branch. Only
        // when the basket has none does it fall back to mainViewModel.branch, which must then be
        // non-null.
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

        // Order types and tip are set up only on the first initView. When the view is rebuilt, the
        // fields keep their values and only the chosen order type is applied again, 100 ms later.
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

        if (Util.sendDataTagsOneSignal(customer)) {
            sendTagsOneSignal(customer)
        }
    }

    /**
     * This reads the lateinit customer, so it must only be called after setCustomerDetails in
     * initView. Otherwise the access throws.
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
        // Only a true value resets the pre-order choice. False or null leaves the current date and
        // time selection as it is.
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
            navigate(CheckoutFragmentDirections.actionToAddressListFragment(true))
        }

        // Checkout
        viewBinding.btnContinue.setOnClickListener {
            hideKeyboard()
            // These flags are set before getBranch(branch.id, true), so they are already in place
            // when its result is handled.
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
            viewBinding.rdOrderNow.isChecked = true
            viewBinding.rdOrderNow.buttonTintList = activeColor
            viewBinding.rdOrderLate.isChecked = false
            viewBinding.rdOrderLate.buttonTintList = fetchColorList(R.color.grey)
            // Switching to "now" drops any chosen date, time slot and session. It also sets
            // firstChooseOrderLater back to true, so the next "later" tap loads the pre-order
            // times again.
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
            // The first "later" tap loads the pre-order times. Later taps only re-check the radio
            // and keep the slot chosen before.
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
                viewBinding.nestedScrollView.postDelayed(300) {
                    viewBinding.nestedScrollView.smoothScrollTo(v)
                }
            }
        }

        viewBinding.tvSelectTableNumber.setOnClickListener {
            // Tables are requested only when the branch offers an EAT-IN service served at the
            // table. Otherwise the tap does nothing.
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
        viewModel.getTables(branch.id).observe(this) {
            when (it) {
                is Resource.Loading -> {
                    showLoadingDialog()
                }
                is Resource.Success -> {
                    dismissLoadingDialog()
                    val tables = it.data
                    // A null or empty table list shows no dialog, though the loading dialog has
                    // already been dismissed.
                    if (!tables.isNullOrEmpty()) {
                        dialogTableNumber(
                            this, tables,
                            position = positionChooseTable, activeColor = activeColor
                        ) { table: TableName, position: Int ->
                            positionChooseTable = position
                            tableChoose = table
                            // The position is zero-based, so position 0 is shown as table number
                            // 1. The formatted label is placed in front of the text the view
                            // already shows.
                            viewBinding.tvSelectTableNumber.text = "${
                                getString(
                                    R.string.checkoutTableNumber,
                                    positionChooseTable?.plus(1)
                                )
                            } ${viewBinding.tvSelectTableNumber.text}"
                        }
                    }
                }
                is Resource.Failure -> {
                    dismissLoadingDialog()
                    showMessageError(it)
                }
            }
        }
    }
}
