package com.evnelia.ui.address.add

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The address types offered by the address-type spinner, one text row each.
 */
class SpinnerAdapter(items: Array<String>, context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items)
