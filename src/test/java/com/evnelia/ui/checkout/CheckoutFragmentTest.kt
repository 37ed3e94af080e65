package com.evnelia.ui.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.texts
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.main.MainViewModel
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /** Ana logged in, a basket of [value] from branch 1001, on the checkout screen. */
    private fun openCheckout(value: String = "25.00", branchId: Int = 1001): CheckoutFragment {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        main = startMain("restaurant")
        val mainViewModel = ViewModelProvider(main)[MainViewModel::class.java]
        waitUntil { prefs.customer != null && mainViewModel.company != null }
        val branch = mainViewModel.getBranch(branchId).also { it.observeForever {} }
        waitUntil { branch.value?.data != null }
        mainViewModel.basket.branch = branch.value!!.data
        val line = OrderItem(quantity = 1, purchaseSubTotal = BigDecimal(value))
        mainViewModel.basket.items.add(line)
        mainViewModel.shoppingCart.items.add(line)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        // The order summary (another issue) stands here as an empty screen when it is not in the graph.
        if (nav.graph.findNode(R.id.orderSummaryFragment) == null) {
            nav.graph.addDestination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
                .createDestination().apply { id = R.id.orderSummaryFragment; setClassName(Fragment::class.java.name) })
        }
        nav.navigate(R.id.checkoutFragment)
        waitUntil { host.childFragmentManager.primaryNavigationFragment is CheckoutFragment }
        val checkout = host.childFragmentManager.primaryNavigationFragment as CheckoutFragment
        waitUntil { checkout.viewBinding.lnPaymentMethod.childCount > 0 }
        return checkout
    }

    private fun shows(text: String) = waitUntil { texts(main.window.decorView).any { it.contains(text) } }

    @Test
    fun deliveryPaidInCashReachesTheOrderSummaryWithItsTotals() {
        val checkout = openCheckout()
        waitUntil { checkout.viewBinding.tvAddress.text.contains("3 Parkway") }

        checkout.viewBinding.btnContinue.performClick()
        waitUntil { nav.currentDestination?.id == R.id.orderSummaryFragment }

        val args = nav.currentBackStackEntry!!.arguments!!
        val order = args.getSerializable("customerOrder") as CustomerOrder
        assertEquals("DELIVERY", order.orderType)
        assertEquals("CASH", order.paymentType)
        assertEquals("25.00 3.00 2.50 25.50", listOf(order.amount, order.deliveryCharge, order.orderDiscount, order.subTotal)
            .joinToString(" ") { it!!.setScale(2).toPlainString() })
        assertEquals("NW1 8AB", order.customerOrderAddress?.customerOrderAddressFields?.first()?.fieldValue)
    }
}
