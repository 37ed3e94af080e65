/*
 * Tests order placement from OrderSummaryFragment against the stub server. openSummary logs a
 * customer in with remembered credentials and starts the restaurant data. It then builds the
 * branch from the server's record plus any changes, puts one item in both the cart and the basket,
 * and navigates straight to the summary with a prepared CustomerOrder. Each test taps submit and
 * checks both the screen reached and the server's collections, where orders are found by their
 * fixed transaction id. Card payments go through the card book screens; Stripe payments fail
 * unless a test turns them on, and the After hook turns them off so a success never carries into
 * the next test.
 */
package com.evnelia.ui.order_summary

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.core.network.Json
import com.evnelia.models.Branch
import com.evnelia.models.CustomerOrder
import com.evnelia.models.CustomerOrderTax
import com.evnelia.models.OrderItem
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.Product
import com.evnelia.shownScreen
import com.evnelia.texts
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.main.MainViewModel
import com.evnelia.ui.orders.confirmation.OrderConfirmationFragment
import com.evnelia.ui.orders.history.OrderHistoryFragment
import com.evnelia.ui.payment_methods.checkout.CardBookCheckOutFragment
import com.evnelia.ui.payment_methods.stripe.AddCardStripeFragment
import com.evnelia.ui.payment_methods.stripe.CardBookStripeAdapter
import com.evnelia.ui.payment_methods.stripe.CardBookStripeFragment
import com.evnelia.waitUntil
import com.stripe.android.Stripe
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The order summary opened as checkout opens it: Ana logged in, a paella in the cart, an order for
 * collection at Casa Ana Camden paid with one of the branch's payment methods (1 cash, 2 Stripe card).
 */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryFragmentTest : AppTest() {
    /**
     * Set by openSummary, so nav, current, snackbar and the card helpers are only usable after it
     * has run.
     */
    private lateinit var main: MainActivity

    private val nav get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Null until the nav host has a primary fragment; tests wait on this fragment's type, because
     * the destination id can change before the fragment is in place.
     */
    private val current: Fragment?
        get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** The message the screen shows in its Snackbar (the app's "toast"), if any. */
    private fun snackbar(): String? =
        main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The orders placed with this test's transaction id. */
    private val orders get() = server!!.data.collection("customerOrders").filter { it["transId"] == "T-1001-7" }

    /**
     * Runs after every test, including those that never enabled payments, so each test starts with
     * Stripe payments failing.
     */
    @After
    fun unpaid() = Stripe.setPaymentsSucceedForTests(false)

    /**
     * The payment method id must exist in the branch data, because first throws when no method
     * matches; orderChanges runs last on the order, so it can override any field set here.
     */
    private fun openSummary(
        paymentMethodId: Int,
        slot: PreOrderTimeSlot? = null,
        branchChanges: Map<String, Any?> = emptyMap(),
        paymentElement: Boolean = false,
        orderChanges: CustomerOrder.() -> Unit = {}
    ): OrderSummaryFragment {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        main = startMain("restaurant")
        // Map plus lets branchChanges override the server's keys; the result is written and parsed
        // again through the app's Moshi, so the Branch is read the same way as a server answer,
        // for example with replaced serviceFees.
        val branchJson = restserver.Json.write(server!!.data.branch(1001)!! + branchChanges)
        val branch = Json.moshi.adapter(Branch::class.java).fromJson(branchJson)!!
        val paella = OrderItem("1", Product(300104, "Paella", price = BigDecimal("14.95")), 1, BigDecimal("14.95"))
        val mainViewModel = ViewModelProvider(main)[MainViewModel::class.java]
        // The same item goes into both the shopping cart and the basket held by the activity's
        // MainViewModel, matching the state that checkout leaves behind.
        mainViewModel.shoppingCart.items.add(paella)
        mainViewModel.basket.items.add(paella)
        val paymentMethod = branch.paymentMethods!!.first { it.id == paymentMethodId }
        mainViewModel.basket.paymentMethod = paymentMethod
        val order = CustomerOrder(
            transId = "T-1001-7", customerId = 101, branchId = 1001, orderType = "COLLECTION",
            paymentType = paymentMethod.paymentType, orderTime = "ASAP", amount = BigDecimal("14.95"),
            subTotal = BigDecimal("14.95"), preOrdered = slot != null
        ).apply(orderChanges)
        // Navigating straight to the summary skips checkout; the arguments carry the logged-in
        // customer, the order, the branch, the optional slot and the payment element flag.
        nav.navigate(R.id.orderSummaryFragment, OrderSummaryFragmentArgs(prefs.customer!!, order, branch, slot, isPaymentElement = paymentElement).toBundle())
        waitUntil { current is OrderSummaryFragment }
        return current as OrderSummaryFragment
    }

    @Test
    fun cashOrderIsPlacedAndItsConfirmationOpens() {
        val summary = openSummary(paymentMethodId = 3)
        assertEquals("Cash", summary.viewBinding.tvPaymentType.text.toString())

        summary.viewBinding.btnSubmitOrder.performClick()
        waitUntil { nav.currentDestination?.id == R.id.confirmationFragment }

        val stored = orders.single()
        assertEquals("T-1001-7", stored["transId"])
        // A cash order is stored as processed and auto-confirmed at once, with no payment step.
        assertEquals("PROCESSED", stored["orderStatus"])
        assertEquals("AUTOCONFIRMED", stored["orderConfirmationStatus"])
        val shown = nav.currentBackStackEntry!!.arguments!!.getSerializable("customerOrder") as CustomerOrder
        // The server stores ids as numbers, so the id is read as a Long and narrowed to compare
        // with the Int id of the order passed to the confirmation.
        assertEquals(restserver.asLong(stored["id"])!!.toInt(), shown.id)
        // The confirmation lists the order's line and its branch, after the cart was cleared.
        val confirmation = shownScreen<OrderConfirmationFragment>(main).viewBinding
        waitUntil { confirmation.tvName.text.isNotEmpty() }
        assertEquals(1, confirmation.recyclerView.adapter!!.itemCount)
        assertEquals("Casa Ana Camden", confirmation.tvName.text.toString())
        // The new order, the newest, heads the history with its branch.
        main.findViewById<View>(R.id.nav_previous_orders).performClick()
        val list = shownScreen<OrderHistoryFragment>(main).viewBinding.recyclerView
        // The history lists three orders once loaded; after a manual layout, the first row's first
        // text shows the new order's branch, so the newest order comes first.
        waitUntil { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("Casa Ana Camden", texts(list.getChildAt(0)).first())
    }

    @Test
    fun takenPreOrderSlotShowsItsDialogAndPlacesNoOrder() {
        val summary = openSummary(1, PreOrderTimeSlot("19:00", "2026-12-16 19:00"))

        summary.viewBinding.btnSubmitOrder.performClick()
        // Only AlertDialogs are counted, so the single() below fails if the slot refusal shows
        // more than one.
        waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog } }

        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        val message = dialog.findViewById<TextView>(android.R.id.message)!!
        assertEquals(main.getString(R.string.time_slot_not_available_order), message.text.toString())
        // The slot is refused before any order is stored.
        assertTrue(orders.isEmpty())
    }

    @Test
    fun branchClosedSinceCheckoutShowsItsMessageAndPlacesNoOrder() {
        val summary = openSummary(paymentMethodId = 3)
        // The branch's services are switched off on the server only after the summary opened, so
        // the closed state is found at submit time and no order is placed.
        @Suppress("UNCHECKED_CAST")
        (server!!.data.branch(1001)!!["services"] as List<MutableMap<String, Any?>>).forEach { it["servingNow"] = false }

        summary.viewBinding.btnSubmitOrder.performClick()
        // snackbar reads the Material snackbar text view and is null while none is attached, so
        // this waits for the first message.
        waitUntil { snackbar() != null }

        assertEquals(main.getString(R.string.location_is_closed), snackbar())
        assertTrue(orders.isEmpty())
    }

    @Test
    fun canceledPaymentSheetShowsItsToast() {
        // With the payment element, the submit button first reads continue-with-payment;
        // submitting creates one payment intent on the server, and the cancelled payment sheet
        // then shows the toast checked below.
        val summary = openSummary(paymentMethodId = 6, paymentElement = true)
        waitUntil { summary.viewBinding.tvSubmitBtn.text.isNotEmpty() }
        assertEquals(main.getString(R.string.continue_with_payment), summary.viewBinding.tvSubmitBtn.text.toString())

        summary.viewBinding.btnSubmitOrder.performClick()
        waitUntil { snackbar() != null }

        assertEquals("Payment is canceled!", snackbar())
        assertEquals(1, server!!.data.collection("stripePaymentIntents").size)
    }

    @Test
    fun totalCountsEachChargeDiscountTaxAndFeeOnce() {
        // Only the COLLECTION entries apply to this collection order: chargeMode 1 adds its rate
        // as a fixed 0.50, while chargeMode 2 takes 5% of the subtotal and clamps it between the
        // minimum and maximum fee.
        val fees = listOf(
            mapOf("orderType" to "COLLECTION", "chargeMode" to 1, "rate" to 0.5),
            mapOf("orderType" to "COLLECTION", "chargeMode" to 2, "rate" to 0.05, "minimumFee" to 0.1, "maximumFee" to 0.6),
            mapOf("orderType" to "DELIVERY", "chargeMode" to 1, "rate" to 9)
        )
        val summary = openSummary(2, branchChanges = mapOf("serviceFees" to fees)) {
            deliveryCharge = BigDecimal("2.50")
            surCharge = BigDecimal("0.30")
            driverTip = BigDecimal("1.00")
            tip = BigDecimal("1.50")
            promoCodeDiscount = BigDecimal("-2.00")
            orderDiscount = BigDecimal("-1.00")
            vipDiscount = BigDecimal("0.50")
            customerOrderTaxes = listOf(
                CustomerOrderTax("COLLECTION", taxLabel = "VAT", rate = BigDecimal("0.2"), taxAmount = BigDecimal("1.00"), chargeMode = 2),
                CustomerOrderTax("DELIVERY", taxLabel = "VAT", taxAmount = BigDecimal("7.00"))
            )
        }
        // The total is filled in after the screen appears, so it is read only once set.
        waitUntil { summary.viewBinding.tvTotalPrice.text.isNotEmpty() }

        // 14.95 + 2.50 + 0.30 + 1.00 + 1.50 - 2.00 - 1.00 - 0.50 = 16.75; + tax 1.00; + fees 0.50 and
        // 0.60 (5% of 14.95 is 0.75, capped at 0.60) = 18.85. The DELIVERY tax and fee are not counted.
        assertEquals("£18.85", summary.viewBinding.tvTotalPrice.text.toString())
        // The DELIVERY tax and fee are left out of the listed rows as well as the total: one tax
        // row and two fee rows.
        assertEquals(1, summary.viewBinding.lnTaxes.childCount)
        assertEquals(2, summary.viewBinding.lnServiceFees.childCount)
    }

    /**
     * Method 6 is a Stripe card; submit opens the Stripe card book and pay now is tapped with the
     * customer's saved card, and the book is returned for its error panel.
     */
    private fun payWithSavedCard(): CardBookStripeFragment {
        val summary = openSummary(paymentMethodId = 6)
        summary.viewBinding.btnSubmitOrder.performClick()
        waitUntil { current is CardBookStripeFragment }
        val book = current as CardBookStripeFragment
        book.viewBinding.btnPayNow.performClick()
        return book
    }

    @Test
    fun declinedCardShowsTheFailurePanel() {
        val book = payWithSavedCard()
        waitUntil { book.viewBinding.lnErrorMessage.isShown }

        assertEquals("Your card was declined.", book.viewBinding.tvErrorMessage.text.toString())
        assertEquals(main.getString(R.string.back_to_checkout), book.viewBinding.tvTryAgain.text.toString())
        // The declined payment leaves the stored order pending rather than processed.
        assertEquals("PENDING", orders.single()["orderStatus"])
        val intent = server!!.data.collection("stripePaymentIntents").single()
        // The payment intent amount is in minor units, so 14.95 becomes 1495, and it is charged to
        // the saved card's method id.
        assertEquals("1495", intent["amount"])
        assertEquals("pm_ana_visa", intent["stripePaymentMethod"])
    }

    @Test
    fun paidCardOpensTheConfirmation() {
        // Turning payments on before paying makes the saved card succeed; the After hook turns it
        // off again.
        Stripe.setPaymentsSucceedForTests(true)
        payWithSavedCard()
        waitUntil { nav.currentDestination?.id == R.id.confirmationFragment }

        val shown = nav.currentBackStackEntry!!.arguments!!.getSerializable("customerOrder") as CustomerOrder
        assertEquals("T-1001-7", shown.transId)
    }

    @Test
    fun earlierPaymentOfTheCustomerShowsTheAlreadyPaidPanel() {
        val summary = openSummary(paymentMethodId = 6)
        // An idempotency key already stored for this customer makes submit report an earlier
        // payment instead of paying, and the panel shows the key's creation time.
        server!!.data.collection("idempotencyKeys")
            .add(linkedMapOf("customerId" to 101L, "customerDateCreated" to "2026-12-15 12:00:00"))

        summary.viewBinding.btnSubmitOrder.performClick()
        waitUntil { summary.viewBinding.lnDuplicateIdempotencykey.isShown }
        assertEquals(
            main.getString(R.string.you_have_already_made_successful) + " 2026-12-15 12:00:00",
            summary.viewBinding.tvTitleDuplicate.text.toString()
        )
        // No payment intent is created when the earlier payment is found.
        assertTrue(server!!.data.collection("stripePaymentIntents").isEmpty())

        summary.viewBinding.tvViewLastOrder.performClick()
        waitUntil { nav.currentDestination?.id == R.id.orderHistoryFragment }
        // Opening the last order also empties the shopping cart.
        assertTrue(ViewModelProvider(main)[MainViewModel::class.java].shoppingCart.items.isEmpty())
    }

    @Test
    fun addedStripeCardIsCheckedSavedAndListedFirstInTheCardBook() {
        val summary = openSummary(paymentMethodId = 6)
        summary.viewBinding.btnSubmitOrder.performClick()
        waitUntil { current is CardBookStripeFragment }
        (current as CardBookStripeFragment).viewBinding.btnAddCard.performClick()
        waitUntil { current is AddCardStripeFragment }
        val add = (current as AddCardStripeFragment).viewBinding

        add.edtCardNumber.setText("4242 4242 4242 4241")
        add.edtExpiry.setText("12/99")
        add.edtCvc.setText("123")
        add.btnSave.performClick()
        // The first number is refused by the form's card check, and the field shows the
        // invalid-number error without leaving the screen.
        assertEquals(main.getString(R.string.card_number_invalid), add.edtCardNumber.error)

        add.edtCardNumber.setText("4242 4242 4242 4242")
        // Only the card number changes; the expiry and CVC typed above are kept.
        add.btnSave.performClick()
        waitUntil { current is CardBookStripeFragment }

        // The new card is the last method in the server collection, tied to the customer's Stripe
        // customer, and it was saved through one setup intent.
        val saved = server!!.data.collection("stripePaymentMethods").last()
        assertEquals("cus_ana", saved["stripeCustomerId"])
        assertEquals(1, server!!.data.collection("stripeSetupIntents").size)
        val cards = (current as CardBookStripeFragment).viewBinding.recyclerView.adapter as CardBookStripeAdapter
        // The card book lists the new card before the card saved earlier.
        assertEquals(listOf(saved["id"], "pm_ana_visa"), cards.items.map { it.id })
    }

    @Test
    fun checkOutCardIsDeclinedUntilApprovedThenTheConfirmationOpens() {
        // Method 7 opens the check-out card book, where card payments are declined until the
        // server data approves them.
        val summary = openSummary(paymentMethodId = 7)
        summary.viewBinding.btnSubmitOrder.performClick()
        waitUntil { current is CardBookCheckOutFragment }
        val book = (current as CardBookCheckOutFragment).viewBinding

        book.btnPayNow.performClick()
        waitUntil { book.lnErrorMessage.isShown }
        assertEquals(main.getString(R.string.card_declined), book.tvErrorMessage.text.toString())
        assertEquals(main.getString(R.string.back_to_checkout), book.tvTryAgain.text.toString())

        // After approval, the same pay button is tapped again without leaving the card book.
        server!!.data.approveCardPayments()
        book.btnPayNow.performClick()
        waitUntil { nav.currentDestination?.id == R.id.confirmationFragment }
        // Both attempts are recorded in order, and they share a single idempotency key.
        assertEquals(listOf("Declined", "Authorized"), server!!.data.collection("checkOutPayments").map { it["status"] })
        assertEquals(1, server!!.data.collection("idempotencyKeys").size)
    }
}
