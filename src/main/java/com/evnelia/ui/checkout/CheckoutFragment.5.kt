package com.evnelia.ui.checkout

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.isNotZero
import com.evnelia.models.Address
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.CustomerOrderAddress
import com.evnelia.models.CustomerOrderAddressField
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.models.TableName
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import java.math.BigDecimal
import java.util.LinkedList
import java.util.Locale

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private var orderType: String? = null
    private lateinit var shoppingCart: ShoppingCart
    private var address: Address? = null
    private var promoCodeStr: String? = null
    private var promoCode: Boolean = false
    private lateinit var branch: Branch
    private var tip: BigDecimal? = BigDecimal.ZERO
    private lateinit var customer: Customer
    private lateinit var company: Company
    private var paymentType: String = ""
    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private var orderTime: String = ""
    private lateinit var basket: Basket
    private var isReOrder: Boolean = false
    private var tableChoose: TableName? = null
    private var customerOrder = CustomerOrder()

    private fun setCustomerOrderServiceFees() {
        // region Service Fees
        branch.let { branch ->
            branch.serviceFees?.let { serviceFees ->
                val fees = serviceFees.filter {
                    // A fee applies when its order type equals this order's type or is "ALL".
                    it.orderType == orderType || it.orderType == "ALL"
                }

                // Each matching fee overwrites serviceFee, so when several fees match only the
                // last one in the list is kept; they are never summed.
                fees.forEach { serviceFee ->
                    val fee: BigDecimal? = when (serviceFee.chargeMode) {
                        // Mode 1 charges the rate as a flat amount.
                        1 -> {
                            serviceFee.rate
                        }
                        // Mode 2 reads customerOrder.amount, so the amount must already be set.
                        // For example, an amount of 20.00 at rate 0.05 gives 1.00.
                        2 -> {
                            // rate applied to the order amount
                            serviceFee.rate?.let { rate ->
                                customerOrder.amount * rate
                            }
                        }
                        else -> BigDecimal.ZERO
                    }
                    // A null fee leaves any earlier service fee unchanged.
                    fee?.let {
                        customerOrder.serviceFee = fee
                    }
                }
            }
        }
        // endregion
    }

    private fun createCustomerOrder(orderTransId: String) {
        ShakeHelper.setMetadata("trans_id", orderTransId)

        // toInt() keeps only the low 32 bits of the millisecond clock, so the id can be negative
        // and can repeat.
        customerOrder.id = System.currentTimeMillis().toInt()
        if (orderType != "COLLECTION"
            && orderType != "CURB-SIDE"
            && orderType != "EAT-IN"
        ) {
            val customerOrderAddress = CustomerOrderAddress()
            // Every order type other than collection, curb-side and eat-in needs an address here.
            // A null address throws.
            customerOrderAddress.id = address!!.id
            val fields = LinkedList<CustomerOrderAddressField>()
            // Fields follow the order of the company's rules, and only the first match per rule is
            // taken. zipCode and postCode match each other, and address fields with no rule are
            // dropped.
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
            // Returning here leaves customerOrder partly filled and never stores it on the basket.
            val table = tableChoose ?: return onError(R.string.please_select_table)
            customerOrder.tableNumber = table.tableNumber
        }
        customerOrder.paymentType = paymentType
        customerOrder.orderTime = orderTime
        customerOrder.promoCode = promoCodeStr
        customerOrder.promoCodeDiscount = BigDecimal.ZERO
        // When promoCode is true, preOrdered and the slot time are left as they were.
        if (!promoCode) {
            if (viewBinding.rdOrderLate.isChecked) {
                preOrderSessionChoose?.let {
                    preOrderTimeSlotChoose?.let {
                        customerOrder.preOrdered = true
                        // The chosen slot replaces the orderTime assigned above.
                        customerOrder.orderTime =
                            preOrderTimeSlotChoose?.dateAndTimeSlot
                    } ?: return onError(R.string.alert_select_date_time)
                } ?: return onError(R.string.alert_select_date_time)
            } else {
                customerOrder.preOrdered = false
            }
        }
        // Delivery and catering tips go to the driver. All other types record a plain tip.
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
                if (company.isDeliveryZoneTypePolygonOrRadius
                ) {
                    checkDeliveryZones()
                } else {
                    var zipCode = ""
                    // ZIPCODE2 looks only for a "postcode" field and passes it as the third
                    // argument. If none is found, the lookup gets an empty string.
                    if (company.deliveryZoneType == "ZIPCODE2") {
                        customerOrder.customerOrderAddress?.customerOrderAddressFields?.firstOrNull {
                            it.fieldName.lowercase(Locale.ROOT) == "postcode"
                        }?.let {
                            zipCode = it.fieldValue
                        }
                        findDeliveryZones(null, null, zipCode, null, null)
                    } else {
                        // ZIPCODE accepts either spelling and falls back to the post code held by
                        // mainViewModel.
                        if (company.deliveryZoneType == "ZIPCODE") {
                            customerOrder.customerOrderAddress?.customerOrderAddressFields?.firstOrNull {
                                it.fieldName.lowercase(Locale.ROOT) == "zipcode" ||
                                        it.fieldName.lowercase(Locale.ROOT) == "postcode"
                            }?.let {
                                zipCode = it.fieldValue
                            } ?: run {
                                zipCode = mainViewModel.getPostCode()
                            }
                            findDeliveryZones(null, zipCode, null, null, null)
                        } else {
                            if (company.deliveryZoneType == "CITYAREA") {
                                var city: String? = ""
                                var area: String? = ""
                                // City and area come from the customer's saved address with the
                                // same id, and null addressFields throws. With no order address
                                // fields, the selections in mainViewModel are used.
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
                                    city = mainViewModel.getCity().value?.city
                                    area = mainViewModel.getArea().value?.area
                                }
                                findDeliveryZones(null, null, null, city, area)
                            }
                        }
                    }
                }
            }
            else -> {
                // Only these types enable the button and reject an empty cart. Any other
                // non-delivery type skips both steps.
                if (orderType == "COLLECTION" || orderType == "CURB-SIDE" || orderType == "EAT-IN") {
                    viewBinding.btnContinue.isEnabled = true
                    if (!shoppingCart.value.isNotZero) {
                        return onError(R.string.you_shopping)
                    }
                }
                customerOrder.deliveryCharge = BigDecimal.ZERO
                // Reorders skip the minimum-amount check. A positive result blocks the order and
                // is shown formatted at the end of the message.
                if (!isReOrder) {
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
        // This line is reached only when no check above returned early. For delivery it runs after
        // the zone lookup has started.
        mainViewModel.basket.customerOrder = customerOrder
    }

}
