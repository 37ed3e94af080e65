/*
 * Each subclass gets its row view through the constructor. a() takes no arguments, so the subclass
 * must already hold the data it binds.
 */
package com.syvinor.shake.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A ticket row of the bug-report list; a() binds its component. */
internal abstract class u5(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun a()
}
