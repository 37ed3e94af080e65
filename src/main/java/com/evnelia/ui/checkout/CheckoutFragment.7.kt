package com.evnelia.ui.checkout

import com.onesignal.OneSignal
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.extentions.showToast
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.PaymentMethod
import com.evnelia.utils.PostCodeSplitter
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private var address: Address? = null
    private lateinit var branch: Branch
    private lateinit var customer: Customer
    private lateinit var company: Company
    private var orderType: String? = null
    private var paymentMethods: List<PaymentMethod>? = null
    private var isClosedOrderTime: Boolean = false


    /**
     * Returns the zone minimum the cart falls short of, or ZERO when it meets it or the order is
     * not a delivery.
     */
    private fun validateMinimumAmountPaymentMethod(valueShoppingCart: BigDecimal): BigDecimal {
        if (orderType != "COLLECTION" && orderType != "CURB-SIDE" && orderType != "EAT-IN") {
            // The outward code comes from the branch postcode and is compared case-insensitively;
            // if splitting yields null, "" matches only zones whose first part is "".
            val returnList = PostCodeSplitter().split(branch.postCode)
            val postCodeOut: String = returnList?.outCode ?: ""
            // The first matching zone whose minimum exceeds the cart ends the search.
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

    private fun validateMinimumAmountPaymentMethod(
        value: BigDecimal,
        orderType: String?,
        paymentType: String?
    ): BigDecimal {
        // Only the first enabled method for this order and payment type on channel 0 or 3 is
        // checked; with none, ZERO is returned.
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
        // Strictly greater: with minimumFreeDelivery 20, a value of exactly 20 gets
        // lessThanFreeDeliveryCharge.
        if (value > deliveryZone.minimumFreeDelivery) {
            return deliveryZone.deliveryFee
        }
        return deliveryZone.lessThanFreeDeliveryCharge
    }

    private fun validateMinimumDeliveryAmountByDeliveryZone(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): Boolean {
        // A value equal to minimumDelivery passes.
        if (value < deliveryZone.minimumDelivery) {
            return false
        }
        return true
    }

    private fun setCustomerOrderSendSettings(customerOrder: CustomerOrder, branch: Branch) {
        // Throws if the branch leaves any of these flags null.
        customerOrder.sendFax = branch.clientSendFax!!
        customerOrder.sendSms = branch.clientSendSms!!
        customerOrder.phoneNotify = branch.clientPhoneNotify!!
    }


    private fun continueCheckOut() {
        viewModel.transactionSequence.observe(viewLifecycleOwner) {
            when {
                it.isSuccess -> {
                    // A success without data throws here.
                    createCustomerOrder(it.data!!.sequenceID)
                }
                it.isError -> {
                    onError("Failed transactionSequence")
                }
            }
        }
    }

    private fun handleProcessCheckOut(isOpen: Boolean) {

        // Branch order matters: an open location still rejects everything while isClosedOrderTime
        // is set, and a closed location only accepts collection, curb-side and eat-in.
        when {
            isOpen && !isClosedOrderTime -> {
                if (orderType != "COLLECTION" && orderType != "CURB-SIDE" && orderType != "EAT-IN") {
                    if (!customer.addresses.isNullOrEmpty()) {
                        if (company.isDeliveryZoneTypePolygonOrRadius) {
                            // Keeps an address already chosen and falls back to the first saved
                            // one.
                            address = if (address == null) {
                                customer.addresses?.firstOrNull()
                            } else {
                                address
                            }

                            // Polygon or radius zones need a non-empty coordinates field, so an
                            // address without one stops here.
                            val hasCoordinates =
                                address?.addressFields?.any {
                                    it.fieldName.lowercase() == "coordinates" && it.fieldValue.isNotEmpty()
                                }
                                    ?: false
                            if (hasCoordinates) {
                                continueCheckOut()
                            } else {
                                // Stops loading without any error message.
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

    private fun setAddress(address: Address) {
        prefs.selectedAddress = address
        viewBinding.tvDeliveryAddress.setText(getString(R.string.address))
        viewBinding.tvPostCode.setVisible(true)
        viewBinding.tvAddress.setVisible(true)
        var fullAddress = ""
        var zip = ""
        getMainViewModel().company?.let { company ->
            company.addressFieldRules?.forEachIndexed { index, addressFieldRule ->
                if (addressFieldRule.display == true) {
                    address.addressFields
                        ?.filter { it.fieldValue != "" && it.fieldName.lowercase() == addressFieldRule.fieldName?.lowercase() }
                        ?.forEach {
                            // index counts every rule in addressFieldRules, including ones not
                            // displayed, so values from the first two rules form the address line
                            // and all later rules go to the postcode line.
                            if (index < 2)
                                fullAddress += "${if (fullAddress.isEmpty()) "" else ", "}${it.fieldValue}"
                            else
                                zip += "${if (zip.isEmpty()) "" else ", "}${it.fieldValue}"
                        }
                }
                // This runs on every rule iteration, so the views end up showing the text built
                // after the last rule.
                viewBinding.tvAddress.setText(fullAddress)
                viewBinding.tvAddress.showIfNotEmpty()
                if (zip != "") {
                    viewBinding.tvPostCode.setVisible(true)
                    // English place labels are swapped for their localized strings before
                    // uppercasing, e.g. "Home, ab1" becomes the localized home label plus ", AB1"
                    // in upper case.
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

        prefs.customer?.let {
            customer = it
            viewBinding.tvCustomerName.text = "${customer.firstName} ${customer.lastName}"
            viewBinding.tvCustomerEmail.text = customer.email
            viewBinding.tvCustomerPhone.text = customer.phone
            getAddresses(it.id)
            createOneSignalCredentials(it)
        } ?: showToast(this, "Not singed in")
    }

    private fun getAddresses(id: Int) {
        viewModel.getAddresses(id).observe(this, {
            it.data?.let { addresses ->
                if (addresses.isNotEmpty()) {
                    // Keeps the stored selection if it is still among the fetched addresses,
                    // otherwise uses the first.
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

    private fun createOneSignalCredentials(customer: Customer) {

        prefs.company?.let { company ->

            if (company.clientSendPushNotification == true) {
                val iosDeviceState = OneSignal.getDeviceState()
                iosDeviceState?.let {
                    val playerId = it.userId
                    // Only registers when the customer has a credentials list without this player id
                    if (
                        customer.oneSignalCredentials?.none { creds -> creds.playerID == playerId } == true
                    ) {
                        val oneSignalCredentials = OneSignalCredentials()
                        oneSignalCredentials.playerID = playerId
                        oneSignalCredentials.customerID = customer.id
                        viewModel.createOneSignalCredentials(oneSignalCredentials).observe(
                            getOwner()
                        ) {
                            handleOneSignalCredentials(customer, this, it)
                        }
                    }
                }
            }
        }
    }

}
