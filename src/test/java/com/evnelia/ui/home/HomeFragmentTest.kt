package com.evnelia.ui.home

import android.view.View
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
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : HomeTest() {

    @Test
    fun homeButtonHidesTheMissingLogoAndOrdersThroughPostCodeSearch() {
        val main = startHome("restaurant")
        val screen = main.homeChild() as HomeButtonFragment
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.iv_top_banner).visibility)

        screen.requireView().findViewById<View>(R.id.btn_open_map).performClick()
        assertTrue(main.current(R.id.branchSearchStoreFragment) is HomePostCodeFragment)
    }

    @Test
    fun singleBranchRestaurantOpensTheBranchMenu() {
        val main = startHome("restaurant", mapOf("default_view" to "menu"), activeBranches = 1)
        val menu = main.homeChild() as BranchMenuFragment
        assertEquals(1001, (menu.requireArguments().getSerializable("branch") as com.evnelia.models.Branch).id)
    }

    @Test
    fun restaurantWithSeveralBranchesOpensPostCodeSearch() {
        val main = startHome("restaurant", mapOf("default_view" to "menu"))
        assertTrue(main.homeChild() is HomePostCodeFragment)
    }

    @Test
    fun portalStoreListingOpensTheBranchList() {
        val main = startHome("portal")
        assertTrue(main.homeChild() is BranchListFragment)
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
        assertTrue(main.homeChild() is HomePostCodeLatLongGridFragment)
    }
}
