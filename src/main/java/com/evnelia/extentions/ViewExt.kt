package com.evnelia.extentions

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * true shows the view, false removes it from the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Runs the action on the main thread after delay milliseconds.
 */
fun runAfter(delay: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delay)
}
