/*
 * Drives the branch menu and branch info screens through ShopTest's helpers, which open the
 * portal, tap a branch by its shown text and wait for the menu to arrive. Each test then checks
 * the texts on screen and the navigation destination after taps.
 */
package com.evnelia.ui.shop

import android.view.View
import com.evnelia.R
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 2000dp tall screen lets the menu list lay out more of its rows, since a RecyclerView only
 * creates views for rows that fit, and screen and find see only created views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MenuTest : ShopTest() {

    @Test
    fun menuShowsCategoriesProductsAndSoldOutAndOpensAddItem() {
        openMenu("Pizza Roma")

        val shown = screen()
        assertTrue(shown.toString(), shown.containsAll(listOf("Pizzas", "Stone-baked, 12 inch", "Margherita", "£9.50", "Sides")))
        assertEquals(View.VISIBLE, find("Quattro formaggi").findViewById<View>(R.id.relative_sold_out).visibility)
        assertFalse(main.findViewById<View>(R.id.btn_basket).isShown)

        // A sold-out row must keep the app on the menu when tapped; an available one moves it to
        // the add item screen.
        tap("Quattro formaggi")
        assertEquals(R.id.branchMenuFragment, nav.currentDestination?.id)
        tap("Margherita")
        assertEquals(R.id.addItemFragment, nav.currentDestination?.id)
    }

    @Test
    fun infoShowsTheBranchAddressPhoneServicesAndOpeningTimes() {
        openMenu("Early Bird")
        // This branch's menu has no products, so its empty text is awaited before the info screen
        // is opened.
        waitFor(main.getString(R.string.menu_empty))

        tapId(R.id.iv_info)
        assertEquals(R.id.branchInfoFragment, nav.currentDestination?.id)
        waitFor("Phone: 02079462004")
        val shown = screen()
        assertTrue(shown.toString(), shown.containsAll(listOf("Early Bird", "14 Brick Lane, London, E1 6AN", "DELIVERY: 40 mins")))
        // The opening times form one text with a line per day, so startsWith checks both the line
        // format and the day order.
        assertTrue(shown.any { it.startsWith("MONDAY 11:00 - 22:00\nTUESDAY 11:00 - 22:00") })
    }
}
