/*
 * Tests the map home's Find button. findFrom starts a restaurant company whose home button opens
 * the map, waits until the company's branches have loaded, picks the first place suggestion for an
 * address and taps Find. The places.file system property points place look-ups at a stub file, and
 * forgetPlaces clears it after each test so later tests see no stub. One address lies in a
 * branch's delivery area and opens that branch's menu; the other lies in none, so a dialog appears
 * and the map stays current.
 */
package com.evnelia.ui.home

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.evnelia.R
import com.evnelia.models.Branch
import com.evnelia.ui.main.MainActivity
import com.evnelia.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeMapFragmentTest : HomeTest() {

    /** A restaurant whose home button opens the map (Collection shown); picks the first suggestion for [address] and taps Find. */
    private fun findFrom(address: String): MainActivity {
        System.setProperty("places.file", "stubs/places/places.json")
        // The business data is given companyType RESTAURANT and default_view home so that the home
        // child has the open-map button.
        val main = startHome("business", mapOf("default_view" to "home", "store_search_map_service" to "google_map"), companyType = "RESTAURANT")
        main.homeChild().requireView().findViewById<View>(R.id.btn_open_map).performClick()
        val map = main.current(R.id.homeMapFragment).requireView()
        // the company's branches are loaded: one of them offers collection
        waitUntil { map.findViewById<View>(R.id.btn_order_collection).visibility == View.VISIBLE }
        val box = map.findViewById<AutoCompleteTextView>(R.id.auto_complete_view)
        box.setText(address)
        // Suggestions arrive asynchronously after typing, so the first one is only clicked once
        // the adapter holds any.
        waitUntil { box.adapter.count > 0 }
        // The item click listener is called directly for position 0, with no parent or view, which
        // selects the first suggestion.
        box.onItemClickListener.onItemClick(null, null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle() // the place look-up's answer moves the map there
        map.findViewById<View>(R.id.btn_find).performClick()
        return main
    }

    @After
    fun forgetPlaces() {
        System.clearProperty("places.file")
    }

    @Test
    fun findWithOneBranchDeliveringThereOpensItsMenu() {
        val main = findFrom("Greek Street")
        val menu = main.current(R.id.branchMenuFragment)
        // The branch's menu opens directly because exactly one branch delivers to the chosen
        // place.
        assertEquals(3002, (menu.requireArguments().getSerializable("branch") as Branch).id)
    }

    @Test
    fun findWhereNoBranchDeliversSaysSo() {
        val main = findFrom("Camden High")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.no_branches),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // No navigation happens when no branch delivers, so the map remains the current
        // destination behind the dialog.
        assertEquals(R.id.homeMapFragment, main.navController.currentDestination?.id)
    }
}
