/*
 * Robolectric tests of the basket screen. Lines are put in directly through
 * mainViewModel.addToBasket before the branch is opened. The tests then check quantity changes,
 * editing, deletion and the running total. A second test follows checkout through sign-in for a
 * signed-out customer.
 */
package com.evnelia.ui.shop

import android.view.View
import android.widget.TextView
import com.evnelia.R
import com.evnelia.models.Option
import com.evnelia.models.OptionGroup
import com.evnelia.models.OrderItem
import com.evnelia.models.OrderItemOption
import com.evnelia.models.Product
import com.evnelia.texts
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BasketTest : ShopTest() {

    /**
     * Finds the row by a text in it, then the view with this id inside that row.
     */
    private fun row(name: String, id: Int): View = find(name).findViewById(id)

    @Test
    fun linesChangeQuantityAreEditedAndDeletedAndTheTotalFollows() {
        openPortal()
        val large = Option(5012, "Large", price = BigDecimal("3"))
        // Line "a" is a Margherita with Large and a Stuffed crust nested under it, at 14.00. Line
        // "b" is two garlic breads at 7.90 with an instruction. Together they make 14.00 + 7.90 =
        // 21.90, and the button counts 3 by quantity.
        mainViewModel.addToBasket(OrderItem("a", Product(400101, "Margherita", price = BigDecimal("9.5")), 1,
            BigDecimal("14.00"), null, listOf(
                OrderItemOption(large, null, OptionGroup(501, "Size")),
                OrderItemOption(Option(5032, "Stuffed", price = BigDecimal("1.5")), large, OptionGroup(503, "Crust")))))
        mainViewModel.addToBasket(OrderItem("b", Product(400104, "Garlic bread", price = BigDecimal("3.95")), 2,
            BigDecimal("7.90"), "Extra crispy"))
        tap("Pizza Roma")
        tap("View basket (3): £21.90")
        assertEquals(R.id.basketFragment, nav.currentDestination?.id)

        // Nested options are listed as "- Large" for the parent and "+ Stuffed" for the child.
        assertTrue(texts(find("Margherita")).containsAll(listOf("- Large", "+ Stuffed", "£14.00", "1")))
        assertTrue(texts(find("Garlic bread")).containsAll(listOf("Extra crispy", "£7.90", "2")))
        waitFor("Total: £21.90")

        row("Margherita", R.id.img_plus).performClick()
        row("Garlic bread", R.id.img_minus).performClick()
        // Line a goes to 2 × 14.00 = 28.00 and line b to 1 × 3.95, so 28.00 + 3.95 = 31.95.
        waitFor("Total: £31.95")
        assertTrue(texts(find("Margherita")).containsAll(listOf("£28.00", "2")))
        // Minus is disabled at quantity 1.
        assertFalse(row("Garlic bread", R.id.img_minus).isEnabled)

        // a tapped line is edited in add item and comes back in its place
        tap("Margherita")
        assertEquals(R.id.addItemFragment, nav.currentDestination?.id)
        waitFor("Olives (+£0.80)")
        // Editing keeps the line's quantity of 2.
        assertEquals("2", main.findViewById<TextView>(R.id.tv_quantity).text.toString())
        tap("Olives (+£0.80)")
        tapId(R.id.btn_add)
        assertEquals(R.id.basketFragment, nav.currentDestination?.id)
        // Adding Olives gives (14.00 + 0.80) × 2 = 29.60, plus 3.95 = 33.55.
        waitFor("Total: £33.55")
        // The edited line keeps its id and its place ahead of line b.
        assertEquals(listOf("a", "b"), mainViewModel.basket.items.map { it.orderItemId })

        tapId(R.id.tv_delete)
        row("Garlic bread", R.id.delete).performClick()
        // tv_delete is tapped before the rows' delete buttons; removing line b leaves 29.60.
        waitFor("Total: £29.60")
        row("Margherita", R.id.delete).performClick()
        waitFor(main.getString(R.string.basket_empty))
        assertFalse(main.findViewById<View>(R.id.btn_checkout).isShown)
        // Deleting the last line shows basket_empty, hides checkout and empties both cart and
        // basket.
        assertTrue(mainViewModel.shoppingCart.items.isEmpty() && mainViewModel.basket.items.isEmpty())
    }

    @Test
    fun checkoutAsksASignedOutCustomerToSignInFirst() {
        openPortal()
        mainViewModel.addToBasket(OrderItem("a", Product(400101, "Margherita", price = BigDecimal("9.5")), 1, BigDecimal("9.50")))
        tap("Pizza Roma")
        tap("View basket (1): £9.50")
        tapId(R.id.btn_checkout)
        waitUntil { nav.currentDestination?.id == R.id.authFragment }
        // A signed-out checkout opens sign-in with isCheckout set.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("isCheckout"))

        main.findViewById<TextView>(R.id.si_edt_email).text = "ana@example.com"
        main.findViewById<TextView>(R.id.si_edt_password).text = "secret1"
        tapId(R.id.btn_sign_in)
        waitUntil { nav.currentDestination?.id == R.id.checkoutFragment }
        // After signing in the user goes on to checkout, with the basket left beneath it on the
        // back stack.
        assertEquals(R.id.basketFragment, nav.previousBackStackEntry?.destination?.id)

        // signed in now, the basket's checkout goes straight on
        nav.navigateUp()
        waitFor("Total: £9.50")
        tapId(R.id.btn_checkout)
        // Now signed in, checkout navigates at once, without any wait.
        assertEquals(R.id.checkoutFragment, nav.currentDestination?.id)
    }
}
