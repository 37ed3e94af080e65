/*
 * A dialog that shows the promo code layout, with helpers to switch between the loading and idle
 * states and to show the field's error.
 */
package com.evnelia.ui.checkout

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.evnelia.databinding.DialogPromoBinding
import com.evnelia.extentions.setVisible

/**
 * The promo code dialog: the code field with its inline error, a loader and the two buttons.
 */
class PromoCodeAlertDialog(context: Context) : AlertDialog(context) {
    val binding: DialogPromoBinding = DialogPromoBinding.inflate(LayoutInflater.from(context))

    init {
        // The layout is set as the dialog's view when it is created, so callers can reach the
        // binding's views before showing the dialog.
        setView(binding.root)
    }

    fun setLoading(loading: Boolean) {
        binding.progressCircular.setVisible(loading)
        // The positive button is disabled while loading, so no second request can start until
        // loading is set back to false.
        binding.positiveBtn.isEnabled = !loading
    }

    /** An empty message clears the error. */
    fun setError(message: String) {
        binding.textInputPromoCode.error = message.ifEmpty { null }
    }
}
