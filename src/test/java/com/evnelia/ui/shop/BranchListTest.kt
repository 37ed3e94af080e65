/*
 * Robolectric tests of the branch list on the home screen. The test server's clock is pinned
 * through the restserver.now system property, so each branch's open state is fixed. The tall
 * h4000dp screen keeps every row laid out so it can be found by text. Covered are row states,
 * fees, reviews, search rebinding, empty search results and category filters.
 */
package com.evnelia.ui.shop

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evnelia.R
import com.evnelia.texts
import com.evnelia.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class BranchListTest : ShopTest() {

    /**
     * Clears the pinned time after each test so it cannot reach later tests in the same JVM.
     */
    @After
    fun clearClock() {
        System.clearProperty("restserver.now")
    }

    @Test
    fun rowsShowStateFromOpeningTimesFeesAndReviewsAndOpenTheMenu() {
        System.setProperty("restserver.now", "2026-12-14T12:00:00Z") // a Monday, noon in London
        openPortal()

        // Reads the state label inside the row that shows this branch name.
        val state = { name: String -> (find(name).findViewById<TextView>(R.id.tv_state)).text.toString() }
        assertEquals("Open", state("Pizza Roma"))
        assertEquals("Open", state("Early Bird"))
        assertEquals("Pre-order", state("Night Owl"))
        assertEquals("Closed", state("Late Lounge"))
        assertEquals("Offline", state("Day Cafe"))
        val earlyBird = texts(find("Early Bird"))
        // The row's texts are the message, so a miss shows what the row held.
        assertTrue(earlyBird.toString(), "Delivery : £2.50  •  Minimum £10.00" in earlyBird)
        assertTrue("4 (2)" in earlyBird)
        // The time text is padded, so it is trimmed before matching.
        assertTrue("40 mins" in texts(find("Early Bird")).map { it.trim() })

        tap("Pizza Roma")
        waitFor("Margherita")
        assertEquals(R.id.branchMenuFragment, nav.currentDestination?.id)
    }

    @Test
    fun aSearchRebindsTheRowsWithTheirOwnBranchesAndOneWithoutBranchesSaysSo() {
        System.setProperty("restserver.now", "2026-12-14T12:00:00Z")
        openPortal()
        val search = main.findViewById<EditText>(R.id.et_search)
        search.setText("i")
        // The search is sent through the IME search action, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { "Burger Yard" !in screen() }
        // Rows that showed other branches before: Early Bird has its reviews and time, Night Owl
        // (pre-order) no time.
        val earlyBird = texts(find("Early Bird")).map { it.trim() }
        assertTrue(earlyBird.toString(), "4 (2)" in earlyBird && "40 mins" in earlyBird)
        // Night Owl is pre-order only, so its rebound row shows no minutes text.
        assertFalse(texts(find("Night Owl")).any { "mins" in it })

        search.setText("sushi")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(main.getString(R.string.branch_list_empty))
        // A search with no match shows branch_list_empty and no rows.
        assertFalse("Pizza Roma" in screen())
    }

    @Test
    fun filtersNarrowTheListToTheChosenSubCategory() {
        openPortal()
        tapId(R.id.iv_filter)
        assertEquals(R.id.branchFiltersCuisinesFragment, nav.currentDestination?.id)

        tap("Burgers")
        waitFor("American")
        tap("American")
        tapId(R.id.btn_apply)

        // Apply returns to home, and only then is the list narrowed to branches of the chosen
        // sub-category.
        waitUntil { nav.currentDestination?.id == R.id.homeFragment && "Pizza Roma" !in screen() }
        assertTrue("Burger Yard" in screen())
        assertFalse("Early Bird" in screen())
    }
}
