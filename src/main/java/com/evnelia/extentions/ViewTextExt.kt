package com.evnelia.extentions

import android.text.Editable
import android.view.View

/**
 * true when the view is VISIBLE; setting it is the same as setVisible (false gives GONE).
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

/**
 * This text as an Editable, for EditText.setText and the like.
 */
fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
