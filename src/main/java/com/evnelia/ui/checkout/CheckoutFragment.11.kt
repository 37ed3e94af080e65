package com.evnelia.ui.checkout

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.DialogTipAmountBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.utils.Util
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private lateinit var basket: Basket

    /**
     * Zero means no tip is selected.
     */
    private var tip: BigDecimal = BigDecimal.ZERO
    private var isLoading = false

    private var dialogPromo: PromoCodeAlertDialog? = null
    private var dialogDate: Dialog? = null
    private var dialogTime: Dialog? = null

    /**
     * Puts all five tip options back to their unselected look and hides the custom amount. It
     * leaves tip untouched, so callers set it themselves.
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
     * Each preset tip is a percentage of basket.value; a basket value of 40 gives 4, 6, 8 or 10.
     * At most one option is highlighted, because every handler calls resetDriverTip before
     * highlighting its own option.
     */
    @SuppressLint("SetTextI18n")
    private fun onTipClick() {
        viewBinding.lnTip10.setOnClickListener {
            resetDriverTip()
            val tipTen = basket.value * BigDecimal(0.10)
            // compareTo ignores scale, so re-tapping the active preset matches the stored tip and
            // clears it to zero. resetDriverTip has already run, so no option stays highlighted.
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
     * Non-empty tvTipAmount text marks an active custom tip, so the edit button toggles.
     * resetDriverTip empties that text, which keeps this check in step with the preset buttons.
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
        // Only the two buttons close the dialog; cancelling leaves tip as it was.
        dialog.setCancelable(false)

        dialogBinding.negativeBtn.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvCurrency.text = mainViewModel.company?.let { Util.getCompanyCurrencySymbol(it) }
        dialogBinding.positiveBtn.setOnClickListener {
            if (dialogBinding.edtAmount.text.toString().isNotEmpty()) {
                val value =
                    Util.convertToDouble(dialogBinding.edtAmount.text.toString())

                // An unparseable amount keeps the dialog open with a toast and leaves the current
                // tip unchanged.
                if (value != null) {
                    resetDriverTip()
                    viewBinding.lnTipEdit.setBackgroundColor(mainViewModel.config.activeColor)
                    viewBinding.tvTipEdit.setTextColor(fetchColor(R.color.tabColor))
                    viewBinding.tvTipEdit.setText(R.string.clear_driver_tip)
                    viewBinding.tvTipAmount.setTextColor(fetchColor(R.color.tabColor))
                    tip = BigDecimal.valueOf(dialogBinding.edtAmount.text.toString().toDouble())
                    // This makes tvTipAmount non-empty, so the next tap on the edit button clears
                    // the tip instead of reopening the dialog.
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
     * Disabling the button while loading blocks repeated continue taps; the label is emptied so
     * only the spinner shows.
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

    private fun onError(@StringRes resId: Int) {
        return onError(getString(resId))
    }

    @Suppress("NAME_SHADOWING")
    private fun onError(message: String = "") {
        setLoading(false)
        dialogPromo?.setLoading(false)
        if (message.isNotBlank())
            showToast(message)
    }

    private fun onGooglePayResult(result: GooglePayLauncher.Result) {}

    /**
     * Dialogs shown from this fragment are dismissed before its view goes away; ones never created
     * are skipped.
     */
    override fun onDestroyView() {
        dialogPromo?.dismiss()
        dialogDate?.dismiss()
        dialogTime?.dismiss()
        super.onDestroyView()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCheckoutBinding {
        // attachToParent is false; the container only supplies layout parameters.
        return FragmentCheckoutBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentCheckoutBinding {
        return FragmentCheckoutBinding.bind(view)
    }
}
