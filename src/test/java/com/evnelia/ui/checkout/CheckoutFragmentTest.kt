/*
 * Puts a signed-in customer's one-line basket from a chosen branch directly onto the checkout
 * screen, then checks what Continue does: it either reaches the order summary with the
 * CustomerOrder it built, or shows a refusal message. Other tests open the customer card, the
 * table and time-slot pickers, the promo dialog, the tips and the address list from checkout, then
 * return to it. openCheckout must run first because it sets main and nav.
 */
package com.evnelia.ui.checkout

import android.view.View
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.shownScreen
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.letMessageGo
import com.evnelia.texts
import com.evnelia.ui.address.list.AddressListFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.main.MainViewModel
import com.evnelia.ui.order_summary.OrderSummaryFragment
import com.evnelia.ui.user.UserProfileFragment
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.math.RoundingMode

@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /** Ana logged in, a basket of [value] from branch 1001, on the checkout screen. */
    private fun openCheckout(value: String = "25.00", branchId: Int = 1001, open: Boolean = true): CheckoutFragment {
        // With remembered credentials, the app signs in at start.
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        main = startMain("restaurant")
        val mainViewModel = ViewModelProvider(main)[MainViewModel::class.java]
        // Both the customer and the company must be loaded before a branch can be asked for.
        waitUntil { prefs.customer != null && mainViewModel.company != null }
        // The LiveData is given an empty observer that stays registered, so it loads even though
        // no screen observes it.
        val branch = mainViewModel.getBranch(branchId).also { it.observeForever {} }
        waitUntil { branch.value?.data != null }
        // The basket takes the loaded branch, and the checkout screen reads the branch from there.
        mainViewModel.basket.branch = branch.value!!.data
        // One line of quantity 1 whose subtotal is the whole basket value. The same object goes
        // into both basket and shoppingCart, so they agree.
        val line = OrderItem(quantity = 1, purchaseSubTotal = BigDecimal(value))
        mainViewModel.basket.items.add(line)
        mainViewModel.shoppingCart.items.add(line)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        // Navigates straight to checkout, without passing through the menu or basket screens.
        nav.navigate(R.id.checkoutFragment)
        waitUntil { host.childFragmentManager.primaryNavigationFragment is CheckoutFragment }
        val checkout = host.childFragmentManager.primaryNavigationFragment as CheckoutFragment
        // Skipped when open is false, as for the closed branch, so setup does not wait for payment
        // methods there.
        if (open) waitUntil { checkout.viewBinding.lnPaymentMethod.childCount > 0 }
        // A non-empty address line is taken as the sign that checkout has finished filling in the
        // customer's details.
        waitUntil { checkout.viewBinding.tvAddress.text.isNotEmpty() }
        return checkout
    }

    private fun continueShows(checkout: CheckoutFragment, message: Int) {
        // An earlier message on screen must be gone first, or the new one could wait behind it.
        letMessageGo()
        checkout.viewBinding.btnContinue.performClick()
        val text = main.getString(message)
        // Searches the whole window, snackbars and dialogs included. contains, not equality, lets
        // a message match even when other text, such as an amount, is built around it.
        waitUntil { texts(main.window.decorView).any { it.contains(text) } }
    }

    /** Services of branch 1001 in order: DELIVERY, COLLECTION, EAT-IN, CATERING (later only). */
    private fun chooseOrderType(checkout: CheckoutFragment, index: Int) {
        // The click goes to the radio inside the row, not to the row itself.
        checkout.viewBinding.lnOrderType.getChildAt(index).findViewById<View>(R.id.radio).performClick()
        // Changing the order type reloads the payment methods, so the wait is for them to return.
        waitUntil { checkout.viewBinding.lnPaymentMethod.childCount > 0 }
    }

    @Test
    fun deliveryPaidInCashReachesTheOrderSummaryWithItsTotals() {
        val checkout = openCheckout()
        // Delivery is the default, and the address shown is the customer's first one.
        assertTrue(checkout.viewBinding.tvAddress.text.contains("3 Parkway"))

        checkout.viewBinding.btnContinue.performClick()
        waitUntil { nav.currentDestination?.id == R.id.orderSummaryFragment }

        val args = nav.currentBackStackEntry!!.arguments!!
        val order = args.getSerializable("customerOrder") as CustomerOrder
        assertEquals("DELIVERY", order.orderType)
        assertEquals("CASH", order.paymentType)
        // The amounts are consistent: a basket of 25.00 plus a 3.00 delivery charge, minus a 2.50
        // discount, gives the 25.50 subtotal.
        assertEquals("25.00 3.00 2.50 25.50", listOf(order.amount, order.deliveryCharge, order.orderDiscount, order.subTotal)
            .joinToString(" ") { it!!.setScale(2).toPlainString() })
        // The order's address carries the post code of the first address as its first field.
        assertEquals("NW1 8AB", order.customerOrderAddress?.customerOrderAddressFields?.first()?.fieldValue)
        val summary = shownScreen<OrderSummaryFragment>(main)
        waitUntil { summary.viewBinding.tvTotalPrice.text.isNotEmpty() }
        // The summary shows the same 25.50 subtotal as its total, with the pound sign.
        assertEquals("£25.50", summary.viewBinding.tvTotalPrice.text.toString())
    }

    @Test
    fun customerCardOpensTheProfileAndSavingItReturnsToCheckout() {
        val checkout = openCheckout()
        checkout.viewBinding.acCardCustomer.performClick()
        val profile = shownScreen<UserProfileFragment>(main)
        // The profile is told it was opened from checkout, and saving then returns there instead
        // of staying on the profile.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("isCheckout"))

        profile.viewBinding.edtFirstName.setText("Anna")
        profile.viewBinding.edtPhone.setText("7400123456")
        profile.viewBinding.btnSave.performClick()
        waitUntil { nav.currentDestination?.id == R.id.checkoutFragment }
        // Only the first name was changed, so the surname stays; the check waits because the name
        // updates after the save answer.
        waitUntil { checkout.viewBinding.tvCustomerName.text.toString() == "Anna Silva" }
    }

    @Test
    fun closedBranchIsRefused() {
        // Branch 1003 is set up with open false, and Continue refuses it as closed.
        continueShows(openCheckout(branchId = 1003, open = false), R.string.location_is_closed)
    }

    @Test
    fun basketBelowTheZoneMinimumIsRefused() {
        // A 10.00 basket is below the delivery zone's minimum, while the default 25.00 passes, as
        // the first test shows.
        continueShows(openCheckout(value = "10.00"), R.string.value_minimum_is)
    }

    /** Picks row [position] of the latest picker dialog and presses its select button. */
    private fun pick(position: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ListView>(R.id.list_view)
        // Builds the row through the adapter and clicks it directly, without the ListView laying
        // it out, so the picking relies on the row's own click listener.
        list.adapter.getView(position, null, list).performClick()
        // Choosing a row alone does not apply it; the select button does.
        dialog.findViewById<View>(R.id.btn_select).performClick()
    }

    private fun summaryOrder(checkout: CheckoutFragment): CustomerOrder {
        checkout.viewBinding.btnContinue.performClick()
        waitUntil { nav.currentDestination?.id == R.id.orderSummaryFragment }
        return nav.currentBackStackEntry!!.arguments!!.getSerializable("customerOrder") as CustomerOrder
    }

    @Test
    fun eatInNeedsATableThenTakesThePickedOne() {
        val checkout = openCheckout()
        // Index 2 is eat-in. Continuing without a table is refused first.
        chooseOrderType(checkout, 2)
        continueShows(checkout, R.string.please_select_table)

        checkout.viewBinding.tvSelectTableNumber.performClick()
        // The table picker opens as a dialog, and the wait is for its list to exist.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.list_view) != null }
        pick(1)
        assertEquals("Table 2", checkout.viewBinding.tvSelectTableNumber.text.toString())
        // Row 1 is the second table: it shows as Table 2 and goes into the order as the number 2.
        assertEquals("2", summaryOrder(checkout).tableNumber)
    }

    @Test
    fun laterNeedsATimeSlotThenBooksOne() {
        val checkout = openCheckout()
        chooseOrderType(checkout, 3)
        // Choosing catering turns on the later-order option by itself.
        assertTrue(checkout.viewBinding.rdOrderLate.isChecked)
        continueShows(checkout, R.string.alert_select_date_time)

        checkout.viewBinding.tvSelectDateTime.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.list_view) != null }
        // The day dialog is kept so the next wait can tell the time-slot dialog apart from it.
        val days = ShadowDialog.getLatestDialog()
        pick(0)
        // The time-slot picker is a second dialog, which counts only once it differs from the day
        // dialog and has its list.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== days && it?.findViewById<View>(R.id.list_view) != null } }
        pick(0)
        // The chosen slot is written into the later-order text before Continue.
        waitUntil { checkout.viewBinding.tvOrderLate.text.contains("2030-01-07 12:00") }
        val order = summaryOrder(checkout)
        // A booked slot makes the order pre-ordered, with its type and the slot's time going into
        // it.
        assertTrue(order.preOrdered)
        assertEquals("CATERING 2030-01-07 12:00", "${order.orderType} ${order.orderTime}")
    }

    @Test
    fun promoCodeInvalidThenValid() {
        val checkout = openCheckout()
        checkout.viewBinding.lnPromotionalCode.performClick()
        // The promotional-code row opens a PromoCodeAlertDialog, and the cast throws if it opens
        // another kind.
        val dialog = ShadowDialog.getLatestDialog() as PromoCodeAlertDialog
        dialog.binding.edtPromoCode.setText("NOPE")
        dialog.binding.positiveBtn.performClick()
        // An invalid code keeps the dialog open and shows the error on its field.
        waitUntil { dialog.binding.textInputPromoCode.error == main.getString(R.string.promo_code_invalid) }

        dialog.binding.edtPromoCode.setText("SAVE5")
        dialog.binding.positiveBtn.performClick()
        // A valid code closes the dialog, then a success message appears while checkout stays the
        // current destination.
        waitUntil { !dialog.isShowing }
        val text = main.getString(R.string.promo_code_successfully)
        waitUntil { texts(main.window.decorView).any { it.contains(text) } }
        assertEquals(R.id.checkoutFragment, nav.currentDestination?.id)
    }

    @Test
    fun chosenTipGoesIntoTheOrder() {
        val checkout = openCheckout()
        chooseOrderType(checkout, 1)
        // Each tip is a share of the 25.00 basket: 10% is 2.50, 15% is 3.75, 20% is 5.00 and 25%
        // is 6.25.
        assertEquals("£2.50 £3.75 £5.00 £6.25", listOf(checkout.viewBinding.tvTip10Amount, checkout.viewBinding.tvTip15Amount,
            checkout.viewBinding.tvTip20Amount, checkout.viewBinding.tvTip25Amount).joinToString(" ") { it.text })
        checkout.viewBinding.lnTip15.performClick()

        checkout.viewBinding.btnContinue.performClick()
        waitUntil { nav.currentDestination?.id == R.id.orderSummaryFragment }
        val order = nav.currentBackStackEntry!!.arguments!!.getSerializable("customerOrder") as CustomerOrder
        assertEquals("COLLECTION", order.orderType)
        // The stored tip is rounded to two places half-up before comparing, so 15% of 25.00 reads
        // as 3.75 whatever scale it was kept at.
        assertEquals("3.75", order.tip.setScale(2, RoundingMode.HALF_UP).toPlainString())
    }

    @Test
    fun addressPickedFromTheListIsUsedAndOutsideTheZonesRefused() {
        val checkout = openCheckout()
        checkout.viewBinding.lnDeliveryAddress.performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is AddressListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as AddressListFragment
        // The customer's two addresses must be listed before one is picked.
        waitUntil { list.viewBinding.lnAddresses.childCount == 2 }

        // Tapping a row, not its delete icon, picks that address and returns to checkout.
        list.viewBinding.lnAddresses.getChildAt(1).performClick()
        waitUntil { nav.currentDestination?.id == R.id.checkoutFragment }
        waitUntil { checkout.viewBinding.tvAddress.text.contains("9 Brick Lane") }
        // The picked address becomes the selected one in the stored preferences as well as on the
        // screen.
        assertEquals(502, prefs.selectedAddress?.id)
        // The picked address lies outside the branch's delivery zones, so Continue refuses it.
        continueShows(checkout, R.string.dont_deliver_to_area)
    }
}
