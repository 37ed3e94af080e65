/*
 * Checks which home variant HomeFragment places in its container for each data file and workflow
 * setting. Each test starts the app with startHome and reads the child with homeChild. A
 * restaurant gets one of three screens: the button screen by default, the branch menu when a
 * single branch is active, and post code search when several are. A portal gets the branch list,
 * and a business gets the map or the post code grid depending on its store search map service
 * setting.
 */
package com.evnelia.ui.home

import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.evnelia.R
import com.evnelia.ui.branch_list.BranchListFragment
import com.evnelia.ui.home.button.HomeButtonFragment
import com.evnelia.ui.home.postcode.HomePostCodeFragment
import com.evnelia.ui.home.postcode.HomePostCodeLatLongGridFragment
import com.evnelia.ui.menu.BranchMenuFragment
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : HomeTest() {

    @Test
    fun homeButtonHidesTheMissingLogoOpensTheDrawerAndOrdersThroughPostCodeSearch() {
        val main = startHome("restaurant")
        val screen = main.homeChild() as HomeButtonFragment
        // The company in this data has no banner image, so the banner view is GONE rather than
        // left as an empty space.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.iv_top_banner).visibility)

        screen.requireView().findViewById<View>(R.id.ic_drawer).performClick()
        // The drawer is looked up on the activity because it belongs to MainActivity's layout, not
        // to the home child that owns the drawer button.
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // nothing draws under Robolectric, so the slide is run by hand
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }

        screen.requireView().findViewById<View>(R.id.btn_open_map).performClick()
        // The map button leads to the branch store search destination, which holds the post code
        // screen for this company.
        assertTrue(main.current(R.id.branchSearchStoreFragment) is HomePostCodeFragment)
    }

    @Test
    fun singleBranchRestaurantOpensTheBranchMenu() {
        // activeBranches = 1 marks every branch after the first inactive, so the menu opens for
        // the one that is left.
        val main = startHome("restaurant", mapOf("default_view" to "menu"), activeBranches = 1)
        val menu = main.homeChild() as BranchMenuFragment
        assertEquals(1001, (menu.requireArguments().getSerializable("branch") as com.evnelia.models.Branch).id)
    }

    @Test
    fun restaurantWithSeveralBranchesOpensPostCodeSearch() {
        val main = startHome("restaurant", mapOf("default_view" to "menu"))
        // With the same menu setting but every branch active, no single branch can be chosen and
        // post code search opens instead.
        assertTrue(main.homeChild() is HomePostCodeFragment)
    }

    @Test
    fun portalStoreListingOpensTheBranchList() {
        val main = startHome("portal")
        assertTrue(main.homeChild() is BranchListFragment)
        // The portal's branch list loads its stores from the server after it appears, hence the
        // wait for a store name.
        waitUntil { "Pizza Roma" in main.shown() }
    }

    @Test
    fun businessWithTheMapServiceOpensTheMap() {
        val main = startHome("business", mapOf("list_businesscategories_layout" to "list", "store_search_map_service" to "google_map"))
        assertTrue(main.homeChild() is HomeMapFragment)
    }

    @Test
    fun businessSearchingByPostCodeLatLongOpensThePostCodeGrid() {
        val main = startHome("business", mapOf("list_businesscategories_layout" to "list", "store_search_map_service" to "zipcode2_no_geo"))
        // The list layout is the same as in the map test; only the map service setting differs,
        // and it alone decides between the map and the grid.
        assertTrue(main.homeChild() is HomePostCodeLatLongGridFragment)
    }
}
