/*
 * Wraps the map's view in a FrameLayout that reports every touch event to a listener before
 * passing it on unchanged.
 */
package com.evnelia.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A map fragment that tells its listener when a touch reaches the map, so a scrolling parent can
 * leave the drag to the map.
 */
class NoScrollMap : SupportMapFragment() {
    private var listener: OnTouchListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper = object : FrameLayout(inflater.context) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                // This runs for every event of a gesture (down, move and up) before the map sees
                // it, and it never consumes the event.
                listener?.onTouch()
                return super.dispatchTouchEvent(ev)
            }
        }
        // The map's own view becomes the wrapper's child, so every touch passes through
        // dispatchTouchEvent first.
        wrapper.addView(super.onCreateView(inflater, container, savedInstanceState))
        return wrapper
    }

    fun setListener(listener: OnTouchListener) {
        this.listener = listener
    }

    interface OnTouchListener {
        fun onTouch()
    }
}
