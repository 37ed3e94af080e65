/*
 * Robolectric tests that drive the order screens of MainActivity against a test server, from the
 * history list to confirmation, detail, review and support. A signed-in user opens the history
 * from the drawer and picks an order, which opens the confirmation screen. Between steps the order
 * is changed through the restaurant PATCH endpoint, or read back through the customer API. The
 * screens' periodic polling is pushed forward by idling the main looper 20 s at a time. Every
 * helper reads the lateinit main activity, so signIn must run first in each test.
 */
package com.evnelia.ui.orders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evnelia.AppTest
import com.evnelia.BuildConfig
import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.databinding.FragmentHistoryOrderDetailsBinding
import com.evnelia.models.CustomerOrder
import com.evnelia.shownScreen
import com.evnelia.letMessageGo
import com.evnelia.texts
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.orders.confirmation.OrderConfirmationFragment
import com.evnelia.ui.orders.detail.OrderDetailFragment
import com.evnelia.ui.orders.history.OrderHistoryFragment
import com.evnelia.ui.orders.review.CreateReviewFragment
import com.evnelia.ui.support.SupportFragment
import com.evnelia.ui.support.SupportFragmentArgs
import com.evnelia.waitForAnswers
import com.evnelia.waitUntil
import com.google.android.play.core.review.ReviewManager
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OrdersTest : AppTest() {
    /**
     * Set only by signIn; any helper called before it throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * A getter, so each use looks the nav host up again in the activity's current fragment
     * manager.
     */
    private val navHost get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Stores remembered credentials in prefs before starting the activity so it comes up signed
     * in. data picks the server data set: the default holds two orders for this user, and
     * historyWithoutOrdersSaysSo passes "portal" and expects none.
     */
    private fun signIn(data: String = "restaurant") {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        main = startMain(data)
    }

    /**
     * Casts whatever shownScreen finds on main to F, so a wrong screen fails here with a
     * ClassCastException.
     */
    private inline fun <reified F : Fragment> shown(): F = shownScreen(main)

    private fun history(): OrderHistoryFragment {
        main.findViewById<View>(R.id.nav_previous_orders).performClick()
        return shown()
    }

    /** Opens the order in the given row of the history (0 is the newest) and waits for its status. */
    private fun openOrder(row: Int): FragmentHistoryOrderDetailsBinding {
        // The history is opened afresh each time, so openOrder can be called on a just-started
        // activity.
        val list = history().viewBinding.recyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > row }
        // Nothing lays the RecyclerView out under Robolectric, so it is measured and laid out by
        // hand; without this, findViewHolderForAdapterPosition finds no holder and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val binding = shown<OrderConfirmationFragment>().viewBinding
        // The status text stays empty until the order's first load is bound, so callers get a
        // screen with loaded data.
        waitUntil { binding.tvStatus.text.isNotEmpty() }
        return binding
    }

    /** Changes a stored order as the restaurant does. */
    private fun restaurantSets(orderId: Int, json: String) {
        // A blocking PATCH on the test thread, sent without an auth header. Asserting success
        // makes a refused change fail here rather than as a later waitUntil timeout.
        val request = Request.Builder().url("${BuildConfig.BASE_URL}restaurant/customerorders/$orderId")
            .patch(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    private fun serverOrder(orderId: Int): String {
        // Sends the signed-in user's JWT from prefs and returns the raw body, which callers search
        // as a substring.
        val request = Request.Builder().url("${BuildConfig.BASE_URL}api/v2/customerorders/$orderId")
            .header("Authorization", "Bearer ${prefs.jwtToken}").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Calls SwipeRefreshLayout's private listener through reflection, running the fragment's
     * refresh as a finished swipe would but without any touch events. Throws if the fragment set
     * no listener.
     */
    private fun pull(b: FragmentHistoryOrderDetailsBinding) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(b.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** The three progress bars: "#" done, ">" the step in progress, "-" not reached. */
    private fun steps(b: FragmentHistoryOrderDetailsBinding): String {
        // The in-progress bar carries a GradientDrawable, so that check comes first. A finished
        // bar shares bg_confirm_progress's constant state; e.g. ACCEPTED gives "#--" and
        // READYTOPICKUP gives "#>-".
        val done = main.getDrawable(R.drawable.bg_confirm_progress)!!.constantState
        return listOf(b.progress1, b.progress2, b.progress3).joinToString("") {
            when {
                it.background is GradientDrawable -> ">"
                it.background.constantState == done -> "#"
                else -> "-"
            }
        }
    }

    @Test
    fun historyListsTheCustomersOrdersNewestFirstAndOpensOneAsFromTheDrawer() {
        signIn()
        val list = history().viewBinding.recyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // texts gives a row's visible strings in layout order: branch, total, time, status; the
        // newer order comes first.
        assertEquals(listOf("Casa Ana Soho", "£29.00", "2026-12-14 19:05", "SUBMITTED"), texts(list.getChildAt(0)))
        assertEquals(listOf("Casa Ana Camden", "£12.00", "2026-11-02 12:30", "COMPLETED"), texts(list.getChildAt(1)))

        list.getChildAt(0).performClick()
        val confirmation = shown<OrderConfirmationFragment>()
        // Opened from the history, the confirmation gets viaMenuDrawer true and the tapped order
        // itself as its customerOrder argument.
        assertTrue(confirmation.requireArguments().getBoolean("viaMenuDrawer"))
        assertEquals(5001, (confirmation.requireArguments().getSerializable("customerOrder") as CustomerOrder).id)
    }

    @Test
    fun historyWithoutOrdersSaysSo() {
        signIn("portal")
        val binding = history().viewBinding
        waitUntil { binding.tvEmpty.isShown }
        // The empty-history text must appear once the load finishes with no rows.
        assertEquals(main.getString(R.string.order_history_empty), binding.tvEmpty.text.toString())
    }

    @Test
    fun confirmationFollowsEachStatusTheRestaurantSets() {
        signIn()
        val b = openOrder(0)
        assertEquals(listOf("Casa Ana Soho", "Ana Silva", "#5001"), listOf(b.tvName, b.tvTo, b.tvTransId).map { it.text.toString() })
        assertEquals("1 Test Road, Flat 2\nNW1 1AA", b.tvAddress1.text.toString())
        assertEquals("As soon as possible (around 30 minutes)", b.tvHourOrder.text.toString())
        assertTrue(texts(b.recyclerView).contains("Bacalhau a Bras"))
        // A freshly opened SUBMITTED order has no bar done or in progress.
        assertEquals(main.getString(R.string.submitted) to "---", b.tvStatus.text.toString() to steps(b))

        // the order is polled every 20 s
        listOf(
            "PENDING" to (R.string.confirmation_from_store to ">--"),
            "ACCEPTED" to (R.string.confirmation_order_is_accepted_and_prepared to "#--"),
            "READYTOPICKUP" to (R.string.confirmation_order_is_accepted_and_prepared to "#>-"),
            "ONITSWAY" to (R.string.confirmation_on_it_way to "##>"),
            "COMPLETED" to (R.string.confirmation_received_order to "###"),
        ).forEach { (status, expected) ->
            // polls of the last status still under way land first
            waitForAnswers()
            restaurantSets(5001, """{"orderConfirmationStatus": "$status"}""")
            val wanted = main.getString(expected.first) to expected.second
            // One 20 s advance may not be enough, because answers land on other threads, so the
            // looper is advanced on every try. On timeout, runCatching hands the failure to
            // assertEquals, which reports the status being checked and what the screen showed.
            runCatching {
                waitUntil {
                    ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
                    b.tvStatus.text.toString() to steps(b) == wanted
                }
            }
                .onFailure { assertEquals(status, wanted, b.tvStatus.text.toString() to steps(b)) }
        }

        // a completed order is no longer polled; pull-to-refresh still asks for it
        waitForAnswers()
        // Set after COMPLETED: a 20 s advance, a short real sleep and another idle give any poll
        // time to land. The unchanged text then shows no poll was made.
        restaurantSets(5001, """{"orderConfirmationStatus": "AUTOCONFIRMED"}""")
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(main.getString(R.string.confirmation_received_order), b.tvStatus.text.toString())
        pull(b)
        // The pull fetches AUTOCONFIRMED, shown as you_order_processed, with the progress bars
        // hidden.
        waitUntil { b.tvStatus.text.toString() == main.getString(R.string.you_order_processed) }
        assertFalse(b.confirmProgress.isShown)

        restaurantSets(5001, """{"orderConfirmationStatus": "REJECTED", "orderConfirmationStatusMessage": "Out of stock"}""")
        pull(b)
        waitUntil { b.tvCanceled.isShown }
        // A rejected order shows the rejected text, a space and the server's status message in
        // tvCanceled, and the status line is hidden.
        assertEquals("${main.getString(R.string.confirmation_rejected)} Out of stock", b.tvCanceled.text.toString())
        assertFalse(b.tvStatus.isShown)
    }

    @Test
    fun confirmationShowsTheDriverOnTheMapAndCallsThem() {
        signIn()
        // Set before opening, so the first load already carries the delivery job with the driver
        // and their location.
        restaurantSets(5001, """{"orderConfirmationStatus": "ONITSWAY", "deliveryJob": {"deliveryStatus": "IN_TRANSIT",
            "vehicleType": "CAR", "eta": {"dropoff": "19:40", "dropoffMinutes": "5"},
            "driver": {"name": "Sam Lee", "phone": "07700900999", "location": {"latitude": 51.515, "longitude": -0.135}}}}""")
        val b = openOrder(0)
        waitUntil { b.lnDriverInfo.isShown }

        // Only the first word of the driver's name is shown, and the hour field holds the dropoff
        // ETA instead of the ordered time.
        assertEquals("Sam", b.tvDriverName.text.toString())
        assertEquals("19:40", b.tvHourOrder.text.toString())
        assertTrue(b.viewMap.isShown)
        assertFalse(b.viewWeb.isShown)
        b.btnDriverCall.performClick()
        // The call button starts ACTION_DIAL with a tel: URI of the driver's phone, which
        // Robolectric records as the next started activity.
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:07700900999", call.action to call.dataString)

        restaurantSets(5001, """{"deliveryJob": {"deliveryStatus": "FAILED"}}""")
        pull(b)
        waitUntil { b.tvCanceled.isShown }
        // A FAILED delivery job replaces the status with driver_fail in tvCanceled and hides the
        // progress bars.
        assertEquals(main.getString(R.string.driver_fail), b.tvCanceled.text.toString())
        assertFalse(b.confirmProgress.isShown)
    }

    @Test
    fun orderDetailShowsEveryLineAndFollowsTheStatus() {
        signIn()
        openOrder(0).confirmOrderDetails.performClick()
        val detail = shown<OrderDetailFragment>()
        // The detail loads on its own, so its texts are read only once the status has arrived.
        waitUntil { texts(detail.viewBinding.root).contains("SUBMITTED") }

        val shown = texts(detail.viewBinding.root)
        // The list is passed as the message, so a miss prints every text on screen. Each amount,
        // fee and total is its own view.
        assertTrue(shown.toString(), shown.containsAll(listOf("Casa Ana Soho", "# 5001", "2026-12-14 19:05", "SUBMITTED",
            "DELIVERY", "1 Test Road, Flat 2\nNW1 1AA", "Ring twice", "2x", "Bacalhau a Bras", "£25.00", "Card",
            "£2.50", "£1.00", "VAT (20%)", "£4.17", "Service fee", "£0.50", "£29.00")))
        // This order has no tip or discount, so both rows stay hidden.
        assertFalse(detail.viewBinding.relativeTip.isShown)
        assertFalse(detail.viewBinding.tvOrderDiscount.isShown)

        restaurantSets(5001, """{"orderConfirmationStatus": "ACCEPTED"}""")
        // the next refresh is due 20 s after the last answer, whenever that landed
        waitUntil {
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
            // ACCEPTED appears on the detail screen as in_progress in upper case.
            detail.viewBinding.tvStatus.text.toString() == main.getString(R.string.in_progress).uppercase()
        }
    }

    @Test
    fun reviewNeedsAScoreThenIsSentAndGoesBack() {
        signIn()
        openOrder(0).btnReview.performClick()
        val review = shown<CreateReviewFragment>()
        assertEquals("Casa Ana Soho", review.viewBinding.tvName.text.toString())

        review.viewBinding.btnSubmit.performClick()
        // The score message is looked for anywhere in the window, not only in the review
        // fragment's views.
        waitUntil { texts(main.window.decorView).contains(main.getString(R.string.review_score_required)) }

        review.viewBinding.ratingBar.rating = 4f
        review.viewBinding.edtComment.setText("Lovely")
        letMessageGo()
        review.viewBinding.btnSubmit.performClick()
        // A sent review goes back to the confirmation and shows review_thanks.
        shown<OrderConfirmationFragment>()
        waitUntil { texts(main.window.decorView).contains(main.getString(R.string.review_thanks)) }
        // The stored order must now embed the review with its score, comment and order id; the
        // body is the assertion message.
        assertTrue(serverOrder(5001), serverOrder(5001).contains(""""review":{"score":4,"comment":"Lovely","customerOrderId":5001"""))
    }

    @Test
    fun backAfterANewOrderClearsTheCartAndGoesToTheHistory() {
        signIn()
        // Cleared so the wait below counts only flows launched by this confirmation.
        ReviewManager.launchedFlows.clear()
        val order = CustomerOrder(id = 5002, branchId = 1001, orderType = "COLLECTION", orderItems = ArrayList())
        main.navigate(MainNavigationDirections.actionToConfirmationFragment(false, prefs.branch, order, prefs.customer, true))
        val confirmation = shown<OrderConfirmationFragment>()
        // Opening the confirmation for a new order launches exactly one review flow.
        waitUntil { ReviewManager.launchedFlows.size == 1 }
        // The cart has been cleared, which leaves its branchId at -1.
        assertEquals(-1, confirmation.mainViewModel.shoppingCart.branchId)

        confirmation.viewBinding.confirmCardPhone.performClick()
        shown<SupportFragment>()
        // The phone card opens support with the branch whose id is 1001 in its arguments.
        assertEquals(1001, navHost.navController.currentBackStackEntry?.arguments?.let { SupportFragmentArgs.fromBundle(it).branch?.id })
        navHost.navController.popBackStack()

        // Back from a new order's confirmation lands on the order history, not on the screen it
        // came from.
        confirmation.viewBinding.icBack.performClick()
        shown<OrderHistoryFragment>()
        assertEquals(R.id.orderHistoryFragment, navHost.navController.currentDestination?.id)
    }
}
