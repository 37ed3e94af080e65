/*
 * Runs the account screens reached from the logged-in drawer: profile editing, marketing switches,
 * password change and account deletion. Each one works against the test server and is checked
 * through prefs and the drawer views. openFromDrawer remembers the customer's credentials before
 * starting and then taps the given drawer row.
 */
package com.evnelia.ui.user

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.ui.auth.dialogMessage
import com.evnelia.ui.auth.screen
import com.evnelia.ui.auth.shows
import com.evnelia.ui.main.MainActivity
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserAccountTest : AppTest() {

    /** The app started with Ana remembered (logged in), on the screen of a drawer row. */
    private fun openFromDrawer(row: Int): Pair<MainActivity, View> {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        val main = startMain()
        main.findViewById<View>(row).performClick()
        // The second value is the screen's root view; the tests here use only the activity and
        // fetch the fragment again with screen().
        return main to main.screen().requireView()
    }

    @Test
    fun profileSavesTheEditedCustomer() {
        val (main, _) = openFromDrawer(R.id.nav_user_profile)
        val profile = main.screen() as UserProfileFragment
        assertEquals("Ana", profile.viewBinding.edtFirstName.text.toString())
        profile.viewBinding.edtFirstName.setText("Anna")
        // A number typed without a country code is expected to be saved with +44 in front:
        // 7400123456 becomes +447400123456.
        profile.viewBinding.edtPhone.setText("7400123456")
        profile.viewBinding.btnSave.performClick()

        // The save is answered by the test server, so the test waits for the success text before
        // it reads prefs.
        waitUntil { main.shows(main.getString(R.string.myaccount_submit_success)) }
        assertEquals("Anna", prefs.customer?.firstName)
        assertEquals("+447400123456", prefs.customer?.phone)
        // The drawer header shows first and last name and must follow the saved customer.
        assertEquals("Anna Silva", main.findViewById<TextView>(R.id.tv_name).text.toString())

        // an Italian landline keeps its leading zero
        profile.viewBinding.edtPhone.setText("+390612345678")
        profile.viewBinding.btnSave.performClick()
        // A number already written with its country code is expected to be saved unchanged.
        waitUntil { prefs.customer?.phone == "+390612345678" }
    }

    @Test
    fun marketingSwitchUpdatesTheCustomerAndPushOpensTheNotificationSettings() {
        val (main, _) = openFromDrawer(R.id.nav_marketing_preferences)
        val prefsScreen = main.screen() as MarketingPrefsFragment
        // The remembered customer starts with promotion emails on; the tap turns them off.
        assertEquals(true, prefsScreen.viewBinding.swEmail.isChecked)
        prefsScreen.viewBinding.swEmail.performClick()
        waitUntil { prefs.customer?.promotionEmail == false }

        prefsScreen.viewBinding.swPush.performClick()
        // A tap on the push switch does not change prefs. It opens a dialog, and the dialog's
        // positive button leads to the system notification settings.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // This is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS, the per-app notification
        // page.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun changePasswordChecksTheOldOneAndStoresTheNewOne() {
        val (main, _) = openFromDrawer(R.id.nav_update_password)
        val screen = main.screen() as ChangePasswordFragment
        // A wrong current password must be rejected with the server's message.
        screen.viewBinding.edtOldPassword.setText("wrong")
        screen.viewBinding.edtNewPassword.setText("secret2")
        screen.viewBinding.edtRepeatPassword.setText("secret2")
        screen.viewBinding.btnSave.performClick()
        waitUntil { main.shows("The current password is not correct") }

        screen.viewBinding.edtOldPassword.setText("secret1")
        screen.viewBinding.btnSave.performClick()
        // With the right current password, success is shown in a dialog and the new password
        // replaces the remembered one.
        waitUntil { dialogMessage() == main.getString(R.string.password_changed) }
        assertEquals("secret2", prefs.passwordRemember)
    }

    @Test
    fun deleteAccountLogsOutAndTheDrawerShowsTheLoggedOutBlock() {
        val (main, _) = openFromDrawer(R.id.nav_delete_account)
        val screen = main.screen() as DeleteAccountFragment
        screen.viewBinding.edtPassword.setText("secret1")
        screen.viewBinding.btnDelete.performClick()

        // Deletion logs the customer out: the drawer swaps its logged-in block for the logged-out
        // one, and prefs no longer hold a customer.
        waitUntil { main.findViewById<View>(R.id.layout_logged_out).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.main_logged_in).visibility)
        assertNull(prefs.customer)
        // The fragment's own navController is checked, because after deletion the app is expected
        // to return home.
        waitUntil { screen.navController?.currentDestination?.id == R.id.homeFragment }
    }
}
