/*
 * Fragment helpers for inflating, Snackbar messages, resources, the soft keyboard, money
 * formatting and dp conversion. Most of them check the context or activity first and fall back to
 * 0, null or doing nothing when it is absent.
 */
package com.evnelia.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.evnelia.utils.Util
import java.math.BigDecimal

/**
 * Inflates with a null parent, so the root's layout params are not applied. Any exception during
 * inflation gives null instead of being thrown.
 */
fun Fragment.inflate(layout: Int): View? {
    return try {
        layoutInflater.inflate(layout, null)
    } catch (e: Exception) {
        null
    }

}

fun Fragment.showToast(message: String?) {
    if (message != null) {
        activity?.run {
            // Anchors the Snackbar to the activity's content root. A null message or a missing
            // activity shows nothing.
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
        }
    }
}

fun Fragment.showToast(resId: Int) {
    activity?.run {
        Snackbar.make(findViewById(android.R.id.content), getString(resId), Snackbar.LENGTH_LONG).show()
    }
}

fun Fragment.shortToast(message: String?) {
    if (message != null) {
        activity?.run {
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
        }
    }
}

fun Fragment.shortToast(resId: Int) {
    activity?.run {
        Snackbar.make(findViewById(android.R.id.content), getString(resId), Snackbar.LENGTH_LONG).show()
    }
}

fun Fragment.fetchColor(id: Int): Int {
    val context = this.context
    // Returns 0 without a context, which reads as a fully transparent colour rather than as an
    // error.
    return if (context != null) ContextCompat.getColor(context, id) else 0
}

fun Fragment.fetchColorList(id: Int): ColorStateList? {
    val context = this.context
    return if (context != null) ContextCompat.getColorStateList(context, id) else null
}

fun Fragment.fetchDrawable(id: Int): Drawable? {
    val context = this.context
    return if (context != null) ContextCompat.getDrawable(context, id) else null
}

fun Fragment.hideKeyboard() {
    val inputManager: InputMethodManager = context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
            ?: return
    // Returns early without a context. The token comes from the fragment's root view, not from the
    // focused view.
    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Fragment.showKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.formatMoney(amount: BigDecimal?): String? {
    val context = this.context
    // A null amount is formatted as zero, so only a missing context gives null.
    return if (context != null) Util.convertStringCurrencyFormatter(context, amount ?: BigDecimal.ZERO) else null
}

fun Fragment.dp(dp: Int): Int {
    val context = this.context
    return if (context != null) {
        // Scales by screen density and then truncates, e.g. 3 dp at density 1.5 is 4.5 and is
        // returned as 4.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    } else {
        0
    }

}
