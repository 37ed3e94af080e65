package com.evnelia.ui.checkout

import androidx.lifecycle.Observer
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.removeWS
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private var customerOrder: CustomerOrder = CustomerOrder()
    private lateinit var customer: Customer
    private var orderType: String? = null
    private var paymentType: String = ""
    private var isReOrder = false
    private var address: Address? = null
    private lateinit var branch: Branch
    private lateinit var company: Company

    private fun checkDeliveryZones() {
        val customerOrderAddress = customerOrder.customerOrderAddress
        if (customerOrderAddress?.id == null) {
            onError(R.string.dont_deliver_to_area)
        } else {
            // Coordinates come from the customer's saved address with the same id, not from the
            // order's own address fields.
            val address = customer.addresses?.firstOrNull { it.id == customerOrder.customerOrderAddress?.id }
            val coordinatesField = address?.addressFields?.firstOrNull { it.fieldName.lowercase() == "coordinates" }
            if (coordinatesField != null) {
                val coordinates = removeWS(coordinatesField.fieldValue).split(",")
                // At least two comma-separated parts are needed; only the first two are sent as
                // coordinates.
                if (coordinates.size > 1) {
                    findDeliveryZones(coordinates)
                    return
                }
            }
        }
        // Reached when the saved address, its "coordinates" field or a second coordinate is
        // missing.
        onError(R.string.dont_deliver_to_area)
    }

    private fun findDeliveryZonesOnSuccess(data: List<DeliveryZone>?) {
        val valueShoppingCart = customerOrder.amount
        val deliveryZone = data?.firstOrNull()
        if (deliveryZone != null) {
            // Reorders skip both minimum-amount checks and go straight to posting.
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
                // Only DELIVERY orders pay a zone charge; every other order type stores zero.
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
                    // A positive value is the payment method's minimum that the cart has not
                    // reached, and it is shown to the user.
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

    private fun findDeliveryZones(
        coordinates: List<String>?=null,
        zipCode:String?=null,
        postCode:String?=null,
        city:String?=null,
        area:String?=null,
    ) {
        // Only the first returned zone is used, so success with an empty or null list ends in the
        // "don't deliver" error.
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
            postcode = postCode,
        ).observe(getOwner(),
            Observer { serviceOutcome ->
                if (serviceOutcome.isSuccess) {
                    findDeliveryZonesOnSuccess(serviceOutcome.data)
                } else if (serviceOutcome.isError) {
                    // Outcomes that are neither success nor error are ignored, so the observer may
                    // fire again before a result arrives.
                    onError(R.string.response_error)
                }
            })
    }

    // Outward code: the post code without its last three characters.
    private fun getOutCodeFromPostCode(postCode: String?): String {
        // A blank or missing post code gives an empty outward code, which getMinDeliveryAmount
        // turns into a zero minimum.
        if (postCode.isNullOrBlank()) return ""
        // Example: "SW1A 1AA" keeps "SW1A " and, once whitespace is removed, gives "SW1A".
        return removeWS(postCode.substring(0, postCode.length - 3))
    }
    private fun getMinOrder(): String {
        val customerOrderAddress = customerOrder.customerOrderAddress
        val customerOrderAddressFields = customerOrderAddress?.customerOrderAddressFields
        // Unrecognised zone types show no minimum at all.
        return when (company.deliveryZoneType) {
            "ZIPCODE2" -> {
                val postCode = customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "postcode" }?.fieldValue
                    ?: ""
                formatMoney(getMinDeliveryAmount(getOutCodeFromPostCode(postCode)))
            }
            "ZIPCODE" -> {
                var zipCode = customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "zipcode" }?.fieldValue
                    ?: ""
                // A post code held by the main view model overrides the one on the order address.
                if (!getMainViewModel().postCode.isNullOrBlank()) {
                    zipCode = getMainViewModel().postCode!!
                }
                getDeliveryZone(branch, zipCode)?.let {
                    return formatMoney(it.minimumDelivery)
                }
                ""
            }
            "CITYAREA" -> {
                var area =
                    customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "area" }?.fieldValue ?: ""
                var city =
                    customerOrderAddressFields?.firstOrNull { it.fieldName.lowercase() == "city" }?.fieldValue ?: ""

                // Area and city chosen in the main view model take precedence over the address
                // fields when not null.
                getMainViewModel().area.value?.let {
                    area = it.area ?: area
                }

                getMainViewModel().city.value?.let {
                    city = it.city ?: city
                }

                getDeliveryZone(branch, city, area)?.let {
                    return formatMoney(it.minimumDelivery)
                }
                ""
            }
            else -> ""
        }
    }

    private fun getDeliveryZone(branch: Branch, city: String, area: String): DeliveryZone? {
        // Matching ignores case, and zones whose city or area is null never match.
        return branch.deliveryZones?.firstOrNull {
            it.city?.lowercase() == city.lowercase() && it.area?.lowercase() == area.lowercase()
        }
    }

    private fun getDeliveryZone(branch: Branch, zipCode: String): DeliveryZone? {
        return branch.deliveryZones?.firstOrNull { it.zipCode?.lowercase() == zipCode.lowercase() }
    }

    private fun getMinDeliveryAmount(outCode: String): BigDecimal {
        // With no matching outward code the minimum shown is zero rather than empty.
        return branch.deliveryZones?.firstOrNull { it.firstPartZipCode?.lowercase() == outCode.lowercase() }?.minimumDelivery
            ?: BigDecimal.ZERO
    }

}
