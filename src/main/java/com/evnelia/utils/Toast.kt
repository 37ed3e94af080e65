/*
 * Shows a long Snackbar on the activity's content view; a null activity, or a null message in the
 * string overload, shows nothing.
 */
package com.evnelia.utils

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object Toast {
    fun show(activity: Activity?, message: String?) {
        activity?.run {
            message?.let {
                Snackbar.make(
                    findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The resource ID is resolved through the activity's getString before display.
     */
    fun show(activity: Activity?, resId: Int) {
        activity?.run {
            Snackbar.make(
                findViewById(android.R.id.content),
                getString(resId),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
