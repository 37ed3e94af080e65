/*
 * Drives the business home variants through their category screens on stub data. Each test starts
 * the app with startHome, takes the home child fragment and waits for its category RecyclerView to
 * fill. It then clicks rows and follows navigation with current until a branch list shows the
 * expected stores. setPostCode needs a screen whose title opens the post code popup: it taps the
 * title, types into the popup's field and taps its search icon. The last test sets a link on the
 * activity's intent and checks that it opens a branch list, and that after recreation and back the
 * app stays on home instead of following the link again.
 */
package com.evnelia.ui.home

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.ui.home.category.HomeCategoryCircleRockHeroFragment
import com.evnelia.ui.home.category.HomeCategoryRockHeroAdapter
import com.evnelia.ui.home.postcode.HomePostCodeLatLongGridFragment
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeCategoryTest : HomeTest() {

    /**
     * Robolectric remembers the most recent popup window shown in the application, so this must be
     * read after the click that shows the popup; reading it earlier gives an older window or none.
     */
    private fun popup() = shadowOf(app).latestPopupWindow

    private fun setPostCode(screen: View, postCode: String) {
        screen.findViewById<View>(R.id.ln_title).performClick()
        // The popup's content view holds the post code field and search icon, not the screen
        // itself, so the lookups below go through it.
        val popup = popup().contentView
        popup.findViewById<EditText>(R.id.edt_post_code).setText(postCode)
        popup.findViewById<View>(R.id.img_search).performClick()
    }

    @Test
    fun gridPostCodeNarrowsTheCategoriesAndOneWithSeveralSubCategoriesOpensThemThenTheBranchList() {
        val main = startHome("business")
        val screen = (main.homeChild() as HomePostCodeLatLongGridFragment).requireView()
        val grid = screen.findViewById<RecyclerView>(R.id.rv_business_category)
        // Before any post code is set the grid lists three categories; the next wait expects
        // saving a post code to narrow it to one.
        waitUntil { grid.adapter?.itemCount == 3 }

        setPostCode(screen, "ec1v 9hx")
        // Both conditions are needed: the preference is saved before the grid reloads, so waiting
        // on the save alone could read the old three-row grid.
        waitUntil { prefs.postCodeSave == "ec1v 9hx" && grid.adapter?.itemCount == 1 }
        // The code was typed in lower case and the title shows it upper-cased.
        assertEquals("EC1V 9HX", screen.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        grid.clickRow(0)

        val subCategories = main.current(R.id.homeSubCategoryFragment).requireView()
        val rows = subCategories.findViewById<RecyclerView>(R.id.rv_business_category)
        // The chosen category has two subcategories, so the subcategory screen opens instead of
        // the branch list, and the second row's id reaches the branch list as
        // businessSubCategoryId.
        assertEquals(2, rows.adapter!!.itemCount)
        rows.clickRow(1)
        val list = main.current(R.id.branchListFragment)
        assertEquals(12, list.requireArguments().getInt("businessSubCategoryId"))
        waitUntil { "Corner Grocer" in main.shown() }
    }

    @Test
    fun gridWithNoStoresAtThePostCodeOffersToChangeIt() {
        val main = startHome("business")
        val screen = (main.homeChild() as HomePostCodeLatLongGridFragment).requireView()
        setPostCode(screen, "NW1 8AB")
        waitUntil { screen.findViewById<View>(R.id.ln_no_stores).visibility == View.VISIBLE }
        // The search popup is dismissed first, so the isShowing check below can only pass if the
        // change-postcode button shows a popup again.
        popup().dismiss()

        screen.findViewById<View>(R.id.btn_change_postcode).performClick()
        assertTrue(popup().isShowing)
    }

    @Test
    fun categoryCircleWithOneSubCategoryOpensTheBranchList() {
        val main = startHome("business", mapOf("list_businesscategories_layout" to "circle", "address_view" to "none"))
        val grid = (main.homeChild() as HomeCategoryCircleRockHeroFragment).requireView().findViewById<RecyclerView>(R.id.rv_business_category)
        waitUntil { grid.adapter?.itemCount == 3 }
        // A row that showed Bakery's picture, reused for Groceries (no picture of its own), shows none.
        val adapter = grid.adapter as HomeCategoryRockHeroAdapter
        // The holder is created and bound by hand, outside any layout, so the same row view can be
        // bound twice in a chosen order.
        val row = adapter.onCreateViewHolder(grid, 0)
        adapter.onBindViewHolder(row, 2)
        adapter.onBindViewHolder(row, 0)
        assertNull(row.itemView.findViewById<ImageView>(R.id.iv_category).drawable)
        // This category has a single subcategory, so the click skips the subcategory screen and
        // the branch list receives both the category and subcategory ids.
        grid.clickRow(1)

        val list = main.current(R.id.branchListFragment)
        assertEquals(2, list.requireArguments().getInt("businessCategoryId"))
        assertEquals(21, list.requireArguments().getInt("businessSubCategoryId"))
        waitUntil { "Greek Street Pharmacy" in main.shown() }
    }

    @Test
    fun aStoresLinkOpensItsBranchListOnceAndBackAfterARecreationStaysHome() {
        var main = startHome("business", mapOf("list_businesscategories_layout" to "circle", "address_view" to "none"))
        main.intent.data = Uri.parse("evnelia://stores/2") // the link the splash screen passes on
        // current waits until the navigation reaches the branch list, so the link set on the
        // already started activity must be acted on without another explicit call.
        assertEquals(2, main.current(R.id.branchListFragment).requireArguments().getInt("businessCategoryId"))

        // If the recreated activity read the link again, back would land on a second branch list
        // instead of home; the grid wait and the destination check below rule that out.
        main = recreate(main)
        main.onBackPressed()
        val grid = (main.homeChild() as HomeCategoryCircleRockHeroFragment).requireView().findViewById<RecyclerView>(R.id.rv_business_category)
        waitUntil { grid.adapter?.itemCount == 3 }
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
    }
}
