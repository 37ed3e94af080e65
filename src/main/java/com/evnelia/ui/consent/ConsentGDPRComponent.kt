/*
 * Shows a bottom-sheet dialog that asks the user for intelligent-consent permission through the
 * Kochava tracker, with a message naming the given company. Each call to show builds a new dialog,
 * inflates a fresh binding, expands the sheet and then wires the text and buttons. The consent and
 * not-allow buttons record true or false with the tracker and close the sheet, while the cancel
 * button only closes it and leaves the consent state unchanged.
 */
package com.evnelia.ui.consent

import android.app.Activity
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kochava.tracker.Tracker
import com.evnelia.R
import com.evnelia.databinding.ItemViewConsentGdprComponentBinding
import com.evnelia.models.Company

class ConsentGDPRComponent(
    private val activity: Activity
) {
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned only inside show, so initData and initListener must run after the inflate step, or
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ItemViewConsentGdprComponentBinding
    private var company: Company? = null

    fun show(company: Company) {
        this.company = company
        bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        viewBinding = ItemViewConsentGdprComponentBinding.inflate(bottomSheetDialog!!.layoutInflater)
        bottomSheetDialog?.setContentView(viewBinding.root)
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog!!.show()

        initData()
        initListener()
    }

    private fun initData() {
        // The company name is passed three times so each format argument the message expects gets
        // it; a null company yields "null" in each slot.
        viewBinding.tvMsg.text = String.format(
            activity.getString(R.string.kochava_consent_gdpr_msg), company?.name, company?.name, company?.name
        )
    }

    private fun initListener() {
        viewBinding.btnConsent.setOnClickListener {
            Tracker.getInstance().setIntelligentConsentGranted(true)
            bottomSheetDialog?.cancel()
        }

        viewBinding.btnNotAllow.setOnClickListener {
            Tracker.getInstance().setIntelligentConsentGranted(false)
            bottomSheetDialog?.cancel()
        }

        viewBinding.btnCancel.setOnClickListener {
            bottomSheetDialog?.cancel()
        }
    }
}
