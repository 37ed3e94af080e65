package com.evnelia.ui.checkout

import android.content.res.ColorStateList
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.setVisible
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.ceil
import timber.log.Timber

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private var positionChooseTime: Int? = null
    private var positionChooseDate: Int? = null
    private val orderTimes = ArrayList<String>()
    private var orderTime = ""
    private var orderType: String? = null
    private var firstChooseOrderLater = true
    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private lateinit var activeColor: ColorStateList
    private var isClosedOrderTime = false
    private lateinit var branch: Branch


    private fun createOneSignalCredentials(
        customer: Customer, resource: Resource<OneSignalCredentials>
    ) {
        // A resource that is neither success nor error, such as loading, is ignored.
        when {
            resource.isSuccess() -> {
                // The cast requires the stored list to be an ArrayList; it is changed in place,
                // then the customer is saved back to prefs so the new credentials persist.
                val credentials = customer.oneSignalCredentials as ArrayList<OneSignalCredentials>
                credentials.add(resource.data!!)
                customer.oneSignalCredentials = credentials
                prefs.customer = customer
                Timber.d(resource.data!!.toString())
            }
            resource.isError() -> {
                Timber.e("createOneSignalCredentials error")
            }
        }
    }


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
            // Only ever set to true here; no branch above resets it.
            isClosedOrderTime = true
            viewBinding.lnOrderNow.setVisible(false)
            viewBinding.viewOrderNow.setVisible(false)
            viewBinding.lnOrderLater.setVisible(false)
            viewBinding.lnClosed.setVisible(true)

            // A branch that accepts "CLOSE" is shown as closed, otherwise as offline.
            viewBinding.tvOrderTimeClosed.setText(
                if (canOrderClosed) R.string.location_is_closed else R.string.location_is_offline
            )
        }
    }

    private fun setOrderTimes() {
        // Any order type other than these three pickup kinds needs a delivery address.
        if (orderType != "COLLECTION" && orderType != "CURB-SIDE" && orderType != "EAT-IN") {
            viewBinding.lnDeliveryAddress.setVisible(true)
            viewBinding.lnInstructions.setVisible(true)
        } else {
            viewBinding.lnDeliveryAddress.setVisible(false)
            viewBinding.lnInstructions.setVisible(true)
        }

        // Runs after the branch above so it overrides the instructions visibility set there.
        if (getMainViewModel().company?.companyType == "GROCERYPORTAL") {
            viewBinding.lnInstructions.setVisible(false)
        }

        orderTimes.clear()
        orderTimes.addAll(getOrderTimes())
        // With an empty list, orderTime keeps its previous value.
        if (orderTimes.size > 0) {
            orderTime = orderTimes[0]
        }

        // Defaults to "order now"; setOrderTimesStatuses runs next so the branch's allowed modes
        // override these defaults.
        viewBinding.rdOrderNow.isChecked = true
        viewBinding.rdOrderNow.buttonTintList = activeColor
        viewBinding.rdOrderLate.isChecked = false
        viewBinding.rdOrderLate.buttonTintList = fetchColorList(R.color.grey)
        setOrderTimesStatuses()
        // Clears any previous date and slot choice, since the list they indexed was just rebuilt.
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
        // Step between listed slots; pickup kinds use 5 minutes, every other order type uses 15.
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
        // Lists from every service matching the order type are appended one after another, each
        // beginning with its own ASAP entry.
        branch.services!!.filter { service -> service.orderType == orderType }.forEach { service ->
            val serviceInterval = service.orderTime
            val calendar = GregorianCalendar()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minutes: Int = calendar[Calendar.MINUTE]
            // Rounds up to the next multiple of 5, then adds the service's lead time: at 10:07
            // with orderTime 20, 10 + 20 gives minute 30, so 10:30.
            val newMinute = ceil(minutes / 5.0).toFloat() * 5.0
            val minute = (newMinute + serviceInterval).toInt()
            val gc = GregorianCalendar()
            // Sets year, month, day, hour, minute and second 0; the lenient calendar carries
            // overflow, so hour 10 with minute 75 becomes 11:15.
            gc[year, month, day, hour, minute] = 0
            val startHour = gc[Calendar.HOUR_OF_DAY]
            val startMinute = gc[Calendar.MINUTE]
            var timeHour = startHour
            var timeMinute = startMinute

            while (timeHour < 24) {
                // The first hour keeps the start minute's offset (start 10 with step 15 gives 10,
                // 25, 40, 55); later hours restart at :00.
                while (timeMinute <= 55) {
                    // Only the computed start slot is labelled ASAP with the lead time; every
                    // other slot is shown as H:MM.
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

}
