package com.evnelia.ui.home.cityarea

import androidx.fragment.app.DialogFragment

// Placeholders for the city / area pickers (issue 5 writes SelectCityDialog and brings
// SelectAreaDialog in): only the constructors the address form calls. Drop this file at merge.
class SelectCityDialog(private val isNewAddress: Boolean) : DialogFragment()

class SelectAreaDialog(private val isNewAddress: Boolean) : DialogFragment()
