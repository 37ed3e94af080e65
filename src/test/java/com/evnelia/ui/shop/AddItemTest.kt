/*
 * Robolectric test that drives an item's add screen through ShopTest helpers that find, tap and
 * wait for views by their text. It checks required and maximum choice limits, nested options,
 * price and quantity. It then checks that the finished line lands in both cart and basket. The
 * tall h2000dp screen keeps every option laid out so it can be found.
 */
package com.evnelia.ui.shop

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.evnelia.R
import com.evnelia.letMessageGo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AddItemTest : ShopTest() {

    /**
     * The running price is read from the add button's label.
     */
    private fun price() = main.findViewById<TextView>(R.id.btn_add).text.toString()

    /**
     * Throws ClassCastException if the view with this text is not a CheckBox.
     */
    private fun checked(text: String) = (find(text) as CheckBox).isChecked

    @Test
    fun choicesWithinTheirLimitsSetThePriceAndAddTheLine() {
        openMenu("Pizza Roma")
        tap("Margherita")
        waitFor("Size · required · choose up to 1")
        assertEquals("Add to basket: £9.50", price())

        // Size is required
        tapId(R.id.btn_add)
        waitFor("Choose at least 1 in Size")
        // A missing required choice shows its message and leaves the user on the add item screen.
        assertEquals(R.id.addItemFragment, nav.currentDestination?.id)

        // Large opens the crust choice, which is required too; Regular drops both
        tap("Large (+£3.00)")
        tap("Stuffed (+£1.50)")
        // 9.50 base + 3.00 Large + 1.50 Stuffed = 14.00.
        assertEquals("Add to basket: £14.00", price())
        tap("Regular")
        // Regular unticks Large and removes the Crust group that hangs under it.
        assertFalse("Stuffed (+£1.50)" in screen())
        assertFalse(checked("Large (+£3.00)"))
        assertEquals("Add to basket: £9.50", price())
        tap("Large (+£3.00)")
        letMessageGo()
        tapId(R.id.btn_add)
        waitFor("Choose at least 1 in Crust")
        tap("Stuffed (+£1.50)")

        // at most two toppings
        tap("Olives (+£0.80)")
        tap("Mushrooms (+£0.70)")
        tap("Ham (+£1.20)")
        // A third topping is refused: 9.50 + 3.00 + 1.50 + 0.80 + 0.70 = 15.50.
        assertFalse(checked("Ham (+£1.20)"))
        assertEquals("Add to basket: £15.50", price())

        tapId(R.id.img_plus)
        tapId(R.id.img_plus)
        tapId(R.id.img_minus)
        // Quantity goes 1 → 3 → 2, and 2 × 15.50 = 31.00.
        assertEquals("Add to basket: £31.00", price())
        main.findViewById<EditText>(R.id.et_instructions).setText("Well done")
        tapId(R.id.btn_add)

        assertEquals(R.id.branchMenuFragment, nav.currentDestination?.id)
        waitFor("View basket (2): £31.00")
        val line = mainViewModel.shoppingCart.items.single()
        // Cart and basket hold the very same line object.
        assertTrue(line === mainViewModel.basket.items.single())
        assertEquals("Well done", line.instructions)
        assertEquals(listOf("Large", "Stuffed", "Olives", "Mushrooms"), line.orderItemOptions!!.map { it.option!!.name })
        // Options keep the order they were tapped in; Stuffed, at index 1, points back to Large as
        // its parent.
        assertEquals("Large", line.orderItemOptions!![1].parentOption!!.name)
    }
}
