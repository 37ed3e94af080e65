package com.evnelia.ui.checkout

import android.app.Dialog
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
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.DialogPickerTableBinding
import com.evnelia.databinding.DialogPromoBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.TableName
import com.evnelia.utils.Util
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {
    private lateinit var company: Company
    private lateinit var basket: Basket
    private lateinit var customer: Customer
    private lateinit var branch: Branch
    private var customerOrder: CustomerOrder = CustomerOrder()
    private var orderType: String? = null
    private var promoCodeStr: String? = null
    private var promoCode = false
    private var tableChoose: TableName? = null
    private var positionChooseTable: Int? = null
    private var dialogDate: Dialog? = null
    private var dialogPromo: PromoCodeAlertDialog? = null
    private var checkIsPromo = false
    private var isLoading = false
    private fun getTablesLambda15(it: Resource<*>) = it.run {
        viewBinding.linearProgress.setVisible(isLoading)
        when {
            isSuccess -> {
                // Unchecked cast. It assumes the success payload is an ArrayList<TableName>.
                showDialogPickerTable(data as ArrayList<TableName>)
            }
            isError -> {
                onError(R.string.response_error)
            }
            else -> Unit
        }
    }


    private fun showDialogPickerTable(data: ArrayList<TableName>) {
        // One dialog is built once and reused. Its content view and listeners are replaced on
        // every call, so they use the current data.
        if (dialogDate == null) {
            dialogDate = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            dialogDate?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Not cancelable, so only imgClose or btnSelect can dismiss it.
        dialogDate?.setCancelable(false)
        val binding = DialogPickerTableBinding.inflate(layoutInflater)
        dialogDate?.setContentView(binding.root)
        binding.imgClose.setOnClickListener { dialogDate?.dismiss() }
        //Append PickUp option
        var isServeAtTable = false
        for (service in branch.availableServices) {
            when (service.orderType) {
                "EAT-IN" -> {
                    // If several EAT-IN services are listed, the last one decides between table
                    // numbers and the pickup option.
                    isServeAtTable = service.servedAtTable
                    if (!service.servedAtTable) {
                        val option = TableName().apply {
                            selected = true
                            active = true
                            tableNumber = getString(R.string.pickup_from_counter)
                            branchId = branch.id
                        }
                        // The pickup option goes in at index 0, so every table's position in the
                        // adapter and in data shifts by one, and positionChooseTable indexes this
                        // extended list.
                        data.add(0, option)
                    }
                }
            }
        }
        binding.listView.adapter =
            SelectTableDialogAdapter(data , binding.listView)
            { positionChooseTable = it }

        binding.btnSelect.setOnClickListener {
            if (data.firstOrNull { tr -> tr.selected } != null) {
                // positionChooseTable is set by the adapter callback. Until a row is tapped,
                // tableChoose becomes null even though a row is already marked selected.
                tableChoose = positionChooseTable?.let { er -> data[er] }
                // Only served-at-table numbers are put through the table_no format. The pickup
                // label is shown as it is.
                if (isServeAtTable) viewBinding.tvSelectTableNumber.text =
                    getString(R.string.table_no).format(tableChoose?.tableNumber)
                else viewBinding.tvSelectTableNumber.text = tableChoose?.tableNumber
                viewBinding.tvSelectTableNumber.setTextColor(fetchColor(R.color.black))
                dialogDate?.dismiss()
            } else showToast(R.string.please_select_table)
        }
        dialogDate?.show()
    }

    private fun sendTagsOneSignal(customer: Customer?) {
        try {
            val tags = JSONObject()
            // Epoch seconds, for example 1_700_000_123_456 ms becomes 1_700_000_123.
            tags.put("checkout_initiated", (Calendar.getInstance().timeInMillis / 1000))
            tags.put("first_name", customer?.firstName)
            tags.put("last_name", customer?.lastName)
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // SimpleDateFormat.parse throws on a null or malformed registrationDate. The catch
            // below then skips sendTags, so none of the tags are sent.
            val dateRegisteredStr = formatter.parse(customer?.registrationDate)
            tags.put("registration_start_date", (dateRegisteredStr?.time?.div(1000)))
            OneSignal.sendTags(tags)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun logInitiateCheckoutEvent(
        contentData: String?,
        contentId: String?,
        contentType: String?,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String?,
        totalPrice: Double
    ) {
        // Nothing is logged until the Facebook SDK has been initialized.
        if (FacebookSdk.isInitialized()) {
            val logger: AppEventsLogger = AppEventsLogger.newLogger(activity)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems)
            // The boolean is sent as 1 or 0.
            params.putInt(
                AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                if (paymentInfoAvailable) 1 else 0
            )
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            // totalPrice is passed as the event's value to sum, not as a parameter.
            logger.logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                totalPrice,
                params
            )
        }
    }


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
            // Unlike the Facebook event, the total goes into the bundle as total_price.
            putDouble("total_price", totalPrice)
        }

        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    private fun logInitiateCheckoutKochavaEvent() {
        // Reads the lateinit customer and company, so both must already be assigned when this
        // runs.
        if (BuildConfig.USE_KOCHAVA) {
            Event.buildWithEventType(EventType.CHECKOUT_START)
                .setUserId(customer.id.toString())
                .setCurrency(Util.getCompanyCurrency(company))
                .send()
        }
    }

    private fun pushEventInitiateCheckout() {
        // Any exception is swallowed, including access to a lateinit company or basket that has
        // not been set, so the event is silently dropped.
        try {
            val params: HashMap<String, Any?> = HashMap()
            params["Store_Name"] = getMainViewModel().branch?.name
            params["Store_ID"] = getMainViewModel().branch?.id
            params["Device_Type"] = "ANDROID_ORDERING"
            params["Country_ID"] = company.companyLocale?.country
            params["Company_ID"] = company.id
            params["Subtotal"] = basket.value.toDouble()
            Util.trackEvent(getMainViewModel().clevertapDefaultInstance,
                "CHECKOUT_INITIATED", params)
        } catch (ignored: Exception) {
        }
    }

    private fun showAlertDialogPromoCode() = with(requireContext()) {
        dialogPromo = PromoCodeAlertDialog(this).apply { setCancelable(false) }
        dialogPromo?.show()
        val binding: DialogPromoBinding = dialogPromo!!.binding
        dialogPromo!!.setView(binding.root)
        if (promoCodeStr != null) {
            binding.edtPromoCode.setText(promoCodeStr)
        }
        binding.positiveBtn.setOnClickListener {
            if (binding.edtPromoCode.text.toString().isNotEmpty()) {
                // With checkIsPromo set, the positive button only closes the dialog and submits
                // nothing.
                if (checkIsPromo) {
                    dialogPromo?.dismiss()
                } else {
                    promoCodeStr = binding.edtPromoCode.text.toString()
                    customerOrder.promoCode = promoCodeStr
                    promoCode = true
                    dialogPromo?.setLoading(true)
                    // Clears the previous error before the new check.
                    dialogPromo?.setError("")
                    // The promo dialog shows its own loader, so the fragment loader stays off
                    // while the branch is fetched again.
                    getBranch(branch.id, false)
                }
            } else dialogPromo?.setError(getString(R.string.promo_code_invalid))
        }
        binding.negativeBtn.setOnClickListener { dialogPromo?.dismiss() }
        // The negative button is hidden only for a dialog opened with checkIsPromo set. The flag
        // is then reset, so the next dialog behaves normally.
        binding.negativeBtn.setVisible(!checkIsPromo)
        checkIsPromo = false
    }

    // Checkout stays open when the branch accepts the order type either now or later.
    private fun getBranchCheckStatus(branch: Branch) {
        val canOrderNow = branch.canOrderWithOrderType(orderType, "NOW")
        val canOrderLater = branch.canOrderWithOrderType(orderType, "LATER")
        if (!canOrderNow && !canOrderLater) {
            handleProcessCheckOut(false)
        } else {
            handleProcessCheckOut(true)
        }
    }

    private fun getBranch(id: Int, isLoading: Boolean = true) {
        setLoading(isLoading)
        viewModel.getBranch(id).observe(owner) {
            it.run {
                when {
                    // Success and error are handled alike. Any branch data received is applied,
                    // and response_error is shown only when no data came back.
                    isSuccess || isError -> {
                        data?.let { branch ->
                            this@CheckoutFragment.branch = branch
                            getMainViewModel().branch = branch
                            basket.branch = branch
                            getBranchCheckStatus(branch)
                        } ?: onError(R.string.response_error)
                    }
                }
            }
        }
    }

    private fun getPreOrderingTimes() =
        viewModel.getPreOrderingTimes(branch.id, orderType!!)
            .observe(this) { getPreOrderingTimesLambda25(it) }


}
