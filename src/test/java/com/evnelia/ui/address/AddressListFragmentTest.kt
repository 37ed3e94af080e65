/*
 * Drives a signed-in customer's delivery-address list, opened from the drawer, and the add form
 * reached from it. openList must run first because it sets main and host. openForm and fill then
 * work on the same navigation host. Tests check listing, deletion, a saved new address becoming
 * the selected one, and the form's field errors.
 */
package com.evnelia.ui.address

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.ui.address.add.AddressAddFragment
import com.evnelia.ui.address.list.AddressListFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.main.MainViewModel
import com.evnelia.waitUntil
import com.google.android.material.textfield.TextInputLayout
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressListFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment

    /** Ana logged in, her addresses opened from the drawer's Delivery addresses row. */
    private fun openList(): AddressListFragment {
        // With these remembered, the app signs in by itself at start, and the wait for a stored
        // customer below depends on that.
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        main = startMain("restaurant")
        waitUntil { prefs.customer != null }
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The drawer row is clicked directly, without opening the drawer first.
        main.findViewById<View>(R.id.nav_delivery_addresses).performClick()
        waitUntil { host.childFragmentManager.primaryNavigationFragment is AddressListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as AddressListFragment
        // The restaurant data gives this customer two addresses. Waiting for both rows means the
        // list has finished loading.
        waitUntil { list.viewBinding.lnAddresses.childCount == 2 }
        return list
    }

    /**
     * The row's tv_address text is the line the assertions compare.
     */
    private fun rowText(list: AddressListFragment, i: Int) =
        list.viewBinding.lnAddresses.getChildAt(i).findViewById<TextView>(R.id.tv_address).text.toString()

    private fun openForm(list: AddressListFragment): AddressAddFragment {
        list.viewBinding.btnAdd.performClick()
        waitUntil { host.childFragmentManager.primaryNavigationFragment is AddressAddFragment }
        return host.childFragmentManager.primaryNavigationFragment as AddressAddFragment
    }

    private fun fill(form: AddressAddFragment, postCode: String, line1: String) {
        form.view!!.findViewById<EditText>(R.id.edt_post_code).setText(postCode)
        form.view!!.findViewById<EditText>(R.id.edt_address_line1).setText(line1)
        // Submitting is the same for valid and invalid input. Each test then waits for either
        // navigation or an error.
        form.view!!.findViewById<View>(R.id.btn_submit).performClick()
    }

    /**
     * Null while the field shows no error.
     */
    private fun error(form: AddressAddFragment, id: Int) = form.view!!.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun drawerListsTheAddressesAndDeleteRemovesOne() {
        val list = openList()
        assertEquals("NW1 8AB, 3 Parkway", rowText(list, 0))

        // Deletes the second row, leaving only the first.
        list.viewBinding.lnAddresses.getChildAt(1).findViewById<View>(R.id.iv_delete).performClick()
        waitUntil { list.viewBinding.lnAddresses.childCount == 1 }
        // The deletion must reach the stored customer as well: only the first address's id
        // remains.
        waitUntil { prefs.customer!!.addresses!!.map { it.id } == listOf(501) }
    }

    @Test
    fun savedAddressIsAddedAndSelected() {
        val form = openForm(openList())
        // The post code is typed in lower case with a space.
        fill(form, "nw1 7aa", "1 New Road")

        // A successful save leaves the form and returns to the list.
        waitUntil { host.childFragmentManager.primaryNavigationFragment is AddressListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as AddressListFragment
        waitUntil { list.viewBinding.lnAddresses.childCount == 3 }
        // The new address is the third row, and its post code is stored upper-cased with the space
        // removed.
        assertEquals("1 New Road, NW17AA", rowText(list, 2))
        // Saving also makes the new address the selected one.
        assertEquals("NW17AA", prefs.selectedAddress!!.getAddressFieldValue("postCode"))
    }

    @Test
    fun emptyLineAndBadPostCodeShowTheirErrors() {
        val list = openList()
        // the company checks post codes with the server when its map service is zipcode2_no_geo
        ViewModelProvider(main)[MainViewModel::class.java].addAddressMapService = "zipcode2_no_geo"
        val form = openForm(list)

        fill(form, "NW1 7AA", "")
        // This error is asserted without waiting, so the empty first line is caught on the form
        // before any request.
        assertEquals(main.getString(R.string.address_line1_empty), error(form, R.id.text_input_address_line1))

        fill(form, "NW1 7", "1 New Road")
        // A short post code is refused only after the server check, so this one has to be waited
        // for.
        waitUntil { error(form, R.id.text_input_post_code) == main.getString(R.string.postcode_invalid_length) }
        // After an error, the form stays on screen instead of returning to the list.
        assertEquals(AddressAddFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }
}
