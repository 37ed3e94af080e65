/*
 * Exercises the home variant for a CITYAREA delivery zone. A city must be picked before an area,
 * each through a searchable dialog fragment found by its tag, and together they open the branch
 * list filtered by area. pick waits for the dialog's view and for its list to hold more than one
 * row, types the search text, waits for exactly one match and clicks that row's container. A
 * search that matches several rows would therefore never end the wait. The second test recreates
 * the activity while the city dialog is open and checks that the restored dialog still passes its
 * choice to the address form.
 */
package com.evnelia.ui.home

import android.net.ConnectivityManager
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.evnelia.R
import com.evnelia.ui.home.cityarea.HomeCityAreaFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.letMessageGo
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeCityAreaFragmentTest : HomeTest() {

    /** Waits for the dialog and its list, searches it and taps the one row found. */
    private fun MainActivity.pick(tag: String, search: String) {
        waitUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val dialog = supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        val list = dialog.requireView().findViewById<ListView>(R.id.list_view)
        // Waiting for more than one row first makes sure the full list has loaded before the
        // search filters it; otherwise the single-row wait could pass on a list still being
        // filled.
        waitUntil { list.adapter.count > 1 }
        dialog.requireView().findViewById<android.widget.EditText>(R.id.search_view).setText(search)
        waitUntil { list.adapter.count == 1 }
        // The row is built straight from the adapter because the ListView is never laid out, so it
        // has no child views to click.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.ln_container).performClick()
    }

    @Test
    fun cityThenAreaOpensTheBranchesDeliveringThereAndMissingChoicesAreAskedFor() {
        val main = startHome("business", emptyMap(), zoneType = "CITYAREA")
        val screen = (main.homeChild() as HomeCityAreaFragment).requireView()
        screen.findViewById<View>(R.id.ln_area).performClick()
        // Tapping area before any city is picked only shows the city-required message and opens no
        // dialog.
        waitUntil { main.getString(R.string.city_required) in main.shown() }

        screen.findViewById<View>(R.id.ln_city).performClick()
        main.pick("dialog_select_city", "lon")
        waitUntil { "London" in com.evnelia.texts(screen) }
        letMessageGo()
        screen.findViewById<View>(R.id.btn_show_restaurants).performClick()
        // With a city but no area, the show button refuses with the area-required message and does
        // not navigate.
        waitUntil { main.getString(R.string.area_required) in main.shown() }

        screen.findViewById<View>(R.id.ln_area).performClick()
        main.pick("dialog_select_area", "soh")
        waitUntil { "Soho" in com.evnelia.texts(screen) }
        screen.findViewById<View>(R.id.btn_show_restaurants).performClick()

        val list = main.current(R.id.branchListFragment)
        // The area travels to the branch list as the area argument, by its shown name.
        assertEquals("Soho", list.requireArguments().getString("area"))
        waitUntil { "Greek Street Pharmacy" in main.shown() }
        // Only branches delivering to the chosen area are listed, so a store from the other data
        // must be absent.
        assertEquals(false, "Corner Grocer" in main.shown())

        // Back home the area stays; offline, the areas shown are searched, a name of two words too.
        main.onBackPressed()
        // Back navigation recreates the home child's view state; waiting for it to resume makes
        // sure the area text is read from the returned screen.
        waitUntil { main.homeChild().isResumed }
        assertEquals(true, "Soho" in com.evnelia.texts(screen))
        // Clearing the active network puts the device offline, so the area dialog must search the
        // areas it already holds; the two-word search checks that matching is not limited to a
        // single word.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.findViewById<View>(R.id.ln_area).performClick()
        main.pick("dialog_select_area", "camden town")
        waitUntil { "Camden Town" in com.evnelia.texts(screen) }
    }

    @Test
    fun aCityPickedForANewAddressInADialogRecreatedWithItsActivityFillsTheAddress() {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        var main = startHome("restaurant", zoneType = "CITYAREA")
        // The remembered credentials log the customer in at start; the wait makes sure the
        // delivery-addresses entry leads to the address list rather than a login.
        waitUntil { prefs.customer != null }
        main.findViewById<View>(R.id.nav_delivery_addresses).performClick()
        main.current(R.id.addressListFragment).requireView().findViewById<View>(R.id.btn_add).performClick()
        main.current(R.id.addressAddFragment).requireView().findViewById<View>(R.id.tv_city).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("dialog_select_city")?.view != null }

        // Recreating while the city dialog is open checks that the dialog restored with the new
        // activity still delivers its pick to the address form.
        main = recreate(main)
        main.pick("dialog_select_city", "lon")
        waitUntil { "London" in com.evnelia.texts(main.current(R.id.addressAddFragment).requireView()) }
    }
}
