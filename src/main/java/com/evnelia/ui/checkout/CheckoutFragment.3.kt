package com.evnelia.ui.checkout

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.DialogPickerViewBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Picker
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.utils.DateUtil
import com.evnelia.utils.Util
import java.math.BigDecimal
import java.util.LinkedList
import java.util.TimeZone

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {


    private var isLoading = false

    private var dialogDate: Dialog? = null
    private var dialogTime: Dialog? = null
    private var positionChooseDate: Int? = null
    private var positionChooseTime: Int? = null
    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private var firstChooseOrderLater = true
    private lateinit var activeColor: ColorStateList
    private lateinit var customer: Customer
    private var paymentType = ""
    private var orderType: String? = null
    private var customerOrder = CustomerOrder()
    private fun showDialogPickerDate(preOrderSessions: MutableList<PreOrderSession>) {

        val pickers = LinkedList<Picker>()
        for (session in preOrderSessions) {
            val picker = Picker()
            // The label is the capitalized day, then the date converted from yyyy-MM-dd to
            // dd-MM-yyyy. A null day leaves the label starting with ", ".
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

        // The dialog is created once and reused. Each call sets a freshly inflated content view,
        // so listeners from earlier calls no longer apply.
        if (dialogDate == null) {
            dialogDate = Dialog(requireContext()).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
            dialogDate?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back and outside taps are ignored, so the dialog closes only through the close icon or a
        // successful booking.
        dialogDate?.setCancelable(false)

        val viewDialog = DialogPickerViewBinding.inflate(layoutInflater)
        dialogDate?.setContentView(viewDialog.root)

        viewDialog.imgClose.setOnClickListener { dialogDate?.dismiss() }

        viewDialog.listView.adapter =
            PickerDialogAdapter(pickers, viewDialog.listView) { position ->
                positionChooseDate = position
            }

        viewDialog.btnSelect.setOnClickListener {

            val itemSelected = pickers.firstOrNull { it.selected } ?: null

            if (itemSelected != null) {
                // Index into preOrderSessions by the stored position. This works because pickers
                // holds one entry per session, in the same order, and the adapter callback records
                // the position.
                val preOrderSessionSelected = preOrderSessions[positionChooseDate!!]
                showDialogPickerTime(preOrderSessionSelected, dialogDate!!)
            } else {
                showToast(R.string.alert_select_date)
            }

        }

        dialogDate?.show()

    }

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


        // Closing the time picker also closes the date picker beneath it, so both leave the screen
        // together.
        viewDialog.imgClose.setOnClickListener {
            dialogTime?.dismiss()
            dialogDate.dismiss()
        }

        viewDialog.listView.adapter =
            PickerDialogAdapter(pickers, viewDialog.listView) { position ->
                positionChooseTime = position
            }

        // A null or unrecognised orderType falls back to the delivery wording.
        viewDialog.tvSelect.text = when (orderType) {
            "CURB-SIDE" -> getString(R.string.book_curbside_time)
            "COLLECTION" -> getString(R.string.book_collection_time)
            "CATERING" -> getString(R.string.book_catering_time)
            else -> getString(R.string.book_delivery_time)
        }

        viewDialog.btnSelect.setOnClickListener {

            val itemSelected = pickers.any { it.selected }

            if (itemSelected) {
                // positionChooseTime indexes preOrderTimeSlots. The pickers were built from that
                // list in the same order.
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

    private fun bookPreOrderTimeSlot(
        dialogDate: Dialog,
        dialogTime: Dialog,
        preOrderTimeSlot: PreOrderTimeSlot,
        preOrderSession: PreOrderSession,
        viewDialog: DialogPickerViewBinding,
    ) {
        // Captured before observing, because the title is blanked while loading and must be
        // restored afterwards.
        val btnTitle = viewDialog.tvSelect.text.toString()
        viewModel.bookPreOrderTimeSlot(customer.id, preOrderTimeSlot).observe(this) { resource ->
            viewDialog.progressCircular.setVisible(resource.isLoading)
            viewDialog.tvSelect.text = if (resource.isLoading) "" else btnTitle

            if (resource.isSuccess) {

                // A successful response whose data is not true means the slot could not be booked.
                // Only true commits the chosen session and slot.
                if (resource.data == true) {

                    preOrderSessionChoose = preOrderSession
                    preOrderTimeSlotChoose = preOrderTimeSlot

                    dialogTime.dismiss()
                    dialogDate.dismiss()

                    firstChooseOrderLater = false

                    viewBinding.rdOrderNow.isChecked = false
                    viewBinding.rdOrderNow.buttonTintList = fetchColorList(R.color.grey)

                    viewBinding.rdOrderLate.isChecked = true
                    viewBinding.rdOrderLate.buttonTintList = activeColor

                    viewBinding.tvSelectDateTime.setVisible(false)
                    viewBinding.ivEdit.setVisible(true)

                    // The date appears here as the session's raw date string, not the dd-MM-yyyy
                    // form shown in the picker.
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
     * Discount is reset before the chain runs: surcharge, then discounts, then promo-code
     * discounts. Each step starts only after the previous one succeeds.
     */
    private fun postData() {
        customerOrder.orderDiscount = BigDecimal.ZERO

        // A null body sends no request and reports a response error instead.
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
     * The parameter shadows the field. It is the order returned by the surcharge step, not
     * customerOrder itself.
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
}
