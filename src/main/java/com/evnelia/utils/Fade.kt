/*
 * Runs alpha animations on a view's ViewPropertyAnimator. A view has only one such animator, so
 * each function cancels it first and the latest call wins.
 */
package com.evnelia.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Alpha fades for views. Each call cancels the fade running on the view before starting its own.
 */
object Fade {

    /**
     * Shows the view and fades its alpha from [from] to [to] over [duration] ms.
     */
    fun fromTo(view: View, from: Float, to: Float, duration: Int) {
        view.animate().cancel()
        view.alpha = from
        view.visibility = View.VISIBLE
        // setListener(null) clears a listener that out may have left on the shared animator.
        // Without this, a fade-out's end handler could hide the view once this fade finishes.
        view.animate().alpha(to).setDuration(duration.toLong()).setListener(null)
    }

    /**
     * Fades the view in to full alpha over [duration] ms; a view that was not visible starts
     * from transparent.
     */
    fun inn(view: View, duration: Int) {
        view.animate().cancel()
        // A visible view keeps its current alpha, so a fade-in that interrupts a fade-out carries
        // on from where it stopped, for example from 0.4 up to 1.
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(duration.toLong()).setListener(null)
    }

    /**
     * Fades the view out over [duration] ms, then sets [visibility] (View.GONE or View.INVISIBLE).
     * A fade-out cancelled by another fade leaves the visibility alone.
     */
    fun out(view: View, duration: Int, visibility: Int) {
        view.animate().cancel()
        // A cancel() fires onAnimationCancel and then onAnimationEnd, so the flag is the only
        // thing that tells a finished fade from an interrupted one.
        view.animate().alpha(0f).setDuration(duration.toLong()).setListener(object : AnimatorListenerAdapter() {
            // A new listener object is made for each fade-out, so the flag belongs to this fade
            // alone.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) view.visibility = visibility
            }
        })
    }
}
