/*
 * Checks the post code search home. search types into the home child's post code field and taps
 * search. dialogMessage reads the latest dialog's message only while that dialog is showing, and
 * returns null otherwise. A valid code is trimmed, compacted and upper-cased, then geocoded and
 * saved, and the branch list opens. Empty, too short and unknown codes each get their own message
 * and leave home as the destination.
 */
package com.evnelia.ui.home

import android.widget.EditText
import android.widget.TextView
import com.evnelia.R
import com.evnelia.ui.home.postcode.HomePostCodeFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.waitUntil
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomePostCodeFragmentTest : HomeTest() {

    private fun MainActivity.search(postCode: String) {
        val screen = homeChild() as HomePostCodeFragment
        screen.requireView().findViewById<EditText>(R.id.et_post_code).setText(postCode)
        screen.requireView().findViewById<android.view.View>(R.id.btn_search).performClick()
    }

    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun validPostCodeIsGeocodedSavedAndOpensTheBranchesDeliveringThere() {
        val main = startHome("business", mapOf("store_search_map_service" to "zipcode2_no_geo"))
        main.search(" e1 6an ")

        waitUntil { main.navController.currentDestination?.id == R.id.branchListFragment }
        // The input had outer and inner spaces and lower case; the saved form has neither.
        assertEquals("E16AN", prefs.postCodeSave)
        assertEquals(LatLng(51.5205, -0.0717), prefs.latLngSave)
        assertEquals("Brick Lane", prefs.addressSave)
        waitUntil { "Corner Grocer" in main.shown() }
        // The list holds only branches delivering to the saved location.
        assertTrue("Greek Street Pharmacy" !in main.shown())
    }

    @Test
    fun emptyShortAndUnknownPostCodesAreRefused() {
        val main = startHome("business", mapOf("store_search_map_service" to "zipcode2_no_geo"))
        main.search(" ")
        // An empty code is refused with an on-screen message, not a dialog.
        waitUntil { main.getString(R.string.postcode_required) in main.shown() }

        main.search("EC1V")
        waitUntil { dialogMessage() == main.getString(R.string.postcode_invalid_length) }
        // Dismissed so that the next wait cannot match this dialog, since dialogMessage ignores
        // dialogs no longer showing.
        ShadowDialog.getLatestDialog().dismiss()

        main.search("ZZ1 1ZZ")
        waitUntil { dialogMessage() == main.getString(R.string.postcode_invalid2) }
        // None of the three refusals navigates away from home.
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
    }
}
