package com.evnelia.ui.checkout

import android.content.res.ColorStateList
import android.widget.RadioButton
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.databinding.ItemCheckoutRadioBinding
import com.evnelia.extentions.addIfNotContains
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.PaymentMethod
import com.evnelia.models.TableName
import com.evnelia.utils.OrderType
import java.math.BigDecimal

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private val orderTypes: ArrayList<String> = ArrayList()

    private var paymentType: String = ""

    private var orderType: String? = null
    private val orderTypeRadios: MutableList<RadioButton> = ArrayList()

    private lateinit var branch: Branch

    private lateinit var basket: Basket


    private lateinit var company: Company


    private var isLoading = false

    private lateinit var activeColor: ColorStateList

    private var tableChoose: TableName? = null

    private var positionChooseTable: Int? = null

    private var tip: BigDecimal = BigDecimal.ZERO

    private var paymentMethods: List<PaymentMethod>? = null


    /**
     * Stores the match on the basket and returns it. The result is null when no method fits.
     */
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

    private fun setOrderTypes() {
        orderTypes.clear()
        // A null offline or archive flag counts as open. Only an active branch lists order types.
        if (branch.active && branch.offline != true && branch.archive != true) {
            branch.availableServices.forEach { service ->
                service.orderType?.let { orderTypes.addIfNotContains(it) }
            }
            // If no service names an order type, nothing is rendered or selected.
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
                // Hides the divider under the last row only.
                if (orderTypes.indexOf(type) == orderTypes.size - 1) {
                    orderTypeBinding.divider.setVisible(false)
                }
                // A tap on the row is forwarded to the radio, so both paths end in setOrderType.
                orderTypeBinding.radioContainer.setOnClickListener { orderTypeBinding.radio.performClick() }
                orderTypeBinding.radio.setOnClickListener { setOrderType(type) }
            }
            // The first listed type is the default selection.
            setOrderType(orderTypes[0])
        } else {
            showToast(getString(R.string.text_not_accepting_orders))
        }
    }

    /**
     * Switches the selected order type. An unknown type falls back to the first listed type, so
     * orderTypes must not be empty when this is called.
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
                    // Only a real change updates the view model, payment methods and table row.
                    // Re-clicking the current type just repaints the tint.
                    if (type != orderType) {
                        orderType = type
                        mainViewModel.setOrderType(orderType = type)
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
                                // This applies only when no table has been chosen yet. If an
                                // EAT-IN service is not served at table, a counter-pickup
                                // placeholder at position 0 is preselected, so no table choice is
                                // needed.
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
            // Runs even when the type did not change, so re-tapping the checked radio also resets
            // any chosen tip to zero.
            getTip()
        }
    }

    /**
     * The list is fetched only while the cache is null, using the current paymentType. Later order
     * type changes reuse the cached list.
     */
    private fun getPaymentMethods() {
        viewModel.paymentMethodList.observe(viewLifecycleOwner) { resource ->
            run {
                viewBinding.linearProgress.setVisible(resource.isLoading)
                // Error results are also applied when they carry data. A null list leaves the
                // cache unset, so the next call fetches again.
                if (resource.isSuccess || resource.isError) {
                    (resource.data as List<PaymentMethod>?)?.let {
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

    private fun getTip() {
        // Any earlier tip is cleared before the section is rebuilt for the current order type.
        tip = BigDecimal.ZERO
        resetDriverTip()
        when {
            // DELIVERY and CATERING show tips only when the company enables driver tips. Otherwise
            // they fall to the hidden branch, because the next branch does not list them.
            company.companySetting?.enableDriverTip == true && (
                    orderType == "DELIVERY" || orderType == "CATERING"
                ) -> {
                viewBinding.lnDriverTip.setVisible(true)
                viewBinding.tvDriver.setVisible(true)
                viewBinding.tvDriver.text = getString(R.string.text_tip_driver)
                val subTotal = basket.value
                // Preset tips are percentages of the basket value. For example, a subtotal of 40
                // gives about 4, 6, 8 and 10 before formatMoney.
                viewBinding.tvTip10Amount.text = formatMoney(subTotal * BigDecimal(0.1))
                viewBinding.tvTip15Amount.text = formatMoney(subTotal * BigDecimal(0.15))
                viewBinding.tvTip20Amount.text = formatMoney(subTotal * BigDecimal(0.2))
                viewBinding.tvTip25Amount.text = formatMoney(subTotal * BigDecimal(0.25))
                viewBinding.tvTipEdit.text = getString(R.string.text_edit)
                viewBinding.tvTipAmount.setVisible(false)
                onTipClick()
            }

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
}
