/*
 * View helpers for visibility, delayed work, image loading and scrolling. The delayed helpers post
 * work to a message queue instead of blocking the caller.
 */
package com.evnelia.extentions

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * true shows the view, false removes it from the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * true hides the view but keeps its place in the layout (INVISIBLE), false shows it.
 */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Runs the action on the main thread after delay milliseconds.
 */
fun runAfter(delay: Long, action: () -> Unit) {
    // Because it posts to the main looper, this can be called from any thread.
    Handler(Looper.getMainLooper()).postDelayed(action, delay)
}

/**
 * Loads the image at url into this view; a null or empty url shows nothing.
 */
fun ImageView.load(url: String?, callback: Callback? = null) {
    // An empty url becomes null, which Picasso accepts as no image.
    Picasso.get().load(url?.ifEmpty { null }).into(this, callback)
}

/**
 * Disables the view for the given milliseconds, e.g. against a double tap on a button.
 */
fun View.disableFor(millis: Long) {
    isEnabled = false
    // The view re-enables itself through its own queue, with no need for the caller to step in.
    postDelayed({ isEnabled = true }, millis)
}

/**
 * Runs the action on this view's thread after delay milliseconds.
 */
fun View.postDelayed(delay: Long, action: () -> Unit) {
    postDelayed({ action() }, delay)
}

/**
 * Scrolls smoothly until the child view's top is at the top of this scroll view.
 */
fun NestedScrollView.smoothScrollTo(view: View) {
    // view.top is measured from the view's own parent, so the position is exact only when that
    // parent is the scroll view's content.
    smoothScrollTo(0, view.top)
}
