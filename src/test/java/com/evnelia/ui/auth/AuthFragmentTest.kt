/*
 * Sign-in, sign-up and forgot-password tests, each reached from a drawer row of the main screen,
 * against the restaurant data. The top-level helpers are shared by other screens' tests: screen
 * waits until the current destination has a view, dialogMessage reads the latest alert, and shows
 * searches the content view's visible texts.
 */
package com.evnelia.ui.auth

import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.texts
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.terms.PrivacyTermsDetailFragment
import com.evnelia.waitForAnswers
import com.evnelia.waitUntil
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/** The screen the main navigation shows. */
fun MainActivity.screen(): Fragment {
    // The cast throws if the activity's layout has no NavHostFragment under nav_host_fragment.
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // Only waits for a view, not for a class. Callers cast the result, and a cast right after a
    // navigation click can still see the previous screen.
    waitUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** The message of the latest (appcompat) alert dialog. */
fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Whether a message (e.g. a snackbar's) shows on the screen. */
fun MainActivity.shows(message: String): Boolean = texts(findViewById(android.R.id.content)).contains(message)

@RunWith(RobolectricTestRunner::class)
class AuthFragmentTest : AppTest() {

    @Test
    fun signInStoresTheCustomerAndTheDrawerShowsThem() {
        val main = startMain()
        main.findViewById<View>(R.id.nav_log_in).performClick()
        val auth = main.screen() as AuthFragment
        auth.viewBinding.siEdtEmail.setText("ana@example.com")
        auth.viewBinding.siEdtPassword.setText("secret1")
        auth.viewBinding.btnSignIn.performClick()

        // The signed-in section of the drawer becoming visible marks that the sign-in answer has
        // been handled.
        waitUntil { main.findViewById<View>(R.id.main_logged_in).visibility == View.VISIBLE }
        assertEquals("Ana Silva", main.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        assertEquals(101, prefs.customer?.id)
        // A successful sign-in also navigates back to the home destination.
        assertEquals(R.id.homeFragment, auth.navController?.currentDestination?.id)
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndAWrongPasswordTheServersMessage() {
        val main = startMain()
        main.findViewById<View>(R.id.nav_log_in).performClick()
        val auth = main.screen() as AuthFragment
        // Pressing sign-in with both fields empty sets both errors at once, with no wait, so the
        // check is made before any request.
        auth.viewBinding.btnSignIn.performClick()
        assertEquals(main.getString(R.string.email2_required), auth.viewBinding.siTextInputEmail.error)
        assertEquals(main.getString(R.string.password_required), auth.viewBinding.siTextInputPassword.error)

        auth.viewBinding.siEdtEmail.setText("ana@example.com")
        auth.viewBinding.siEdtPassword.setText("wrong")
        auth.viewBinding.btnSignIn.performClick()
        // The server's error message is shown as it arrives; shows finds it wherever it is on
        // screen, for example in a snackbar.
        waitUntil { main.shows("Invalid user name or password") }
        // A refused sign-in stores no customer.
        assertEquals(null, prefs.customer)
    }

    @Test
    fun forgotPasswordAsksForAResetLink() {
        val main = startMain()
        main.findViewById<View>(R.id.nav_log_in).performClick()
        (main.screen() as AuthFragment).viewBinding.tvForgotPassword.performClick()
        waitUntil { main.screen() is com.evnelia.ui.user.ForgotPasswordFragment }
        val forgot = main.screen() as com.evnelia.ui.user.ForgotPasswordFragment
        forgot.viewBinding.edtEmail.setText("ana@example.com")
        forgot.viewBinding.btnSubmit.performClick()

        // The confirmation comes as an alert dialog, not a snackbar, so it is read through
        // dialogMessage.
        waitUntil { dialogMessage() == main.getString(R.string.forgot_password_sent) }
    }

    private fun openSignUp(main: MainActivity): SignUpFragment {
        main.findViewById<View>(R.id.nav_create_account).performClick()
        val auth = main.screen() as AuthFragment
        // The sign-up form is a child fragment inside AuthFragment, so the wait is for that
        // child's view, not for the outer screen.
        waitUntil { auth.childFragmentManager.fragments.firstOrNull()?.view != null }
        assertEquals(View.VISIBLE, auth.viewBinding.signUpContainer.visibility)
        return auth.childFragmentManager.fragments.first() as SignUpFragment
    }

    private fun SignUpFragment.fill(email: String, phone: String) {
        viewBinding.edtEmail.setText(email)
        viewBinding.edtPassword.setText("pass123")
        viewBinding.edtFirstName.setText("Bea")
        viewBinding.edtLastName.setText("Lopes")
        viewBinding.edtPhone.setText(phone)
        // Checking the yes radio is what later shows up as promotionEmail being true on the stored
        // customer.
        viewBinding.rdYes.isChecked = true
    }

    @Test
    fun signUpCreatesTheCustomerAndLogsThemIn() {
        val main = startMain()
        val signUp = openSignUp(main)
        signUp.fill("bea@example.com", "7400123456")
        signUp.viewBinding.btnSubmit.performClick()

        waitUntil { main.findViewById<View>(R.id.main_logged_in).visibility == View.VISIBLE }
        assertEquals("Bea Lopes", main.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        // The digits typed are stored with the +44 prefix added in front.
        assertEquals("+447400123456", prefs.customer?.phone)
        assertEquals(true, prefs.customer?.promotionEmail)
        waitUntil { signUp.navController?.currentDestination?.id == R.id.homeFragment }
        // Then the GDPR consent sheet asks in the company's name; Consent closes it.
        waitUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's message begins with the company's name from the data file.
        assertTrue(sheet.findViewById<TextView>(R.id.tv_msg).text.startsWith("Casa Ana Restaurant would like"))
        sheet.findViewById<View>(R.id.btn_consent).performClick()
        waitUntil { !sheet.isShowing }
    }

    @Test
    fun signUpShowsTheErrorOfAnEmptyFieldAndOfAnInvalidPhone() {
        val main = startMain()
        val signUp = openSignUp(main)
        signUp.fill("bea@example.com", "7400123456")
        // Every other field is valid, so the only error expected is on the blank first name.
        signUp.viewBinding.edtFirstName.setText("")
        signUp.viewBinding.btnSubmit.performClick()
        waitUntil { signUp.viewBinding.textInputFirstName.error != null }
        assertEquals(main.getString(R.string.firstname_required), signUp.viewBinding.textInputFirstName.error)

        signUp.viewBinding.edtFirstName.setText("Bea")
        // A two-digit phone number gets phone_invalid on the phone field, and the sign-up stores
        // no customer.
        signUp.viewBinding.edtPhone.setText("12")
        signUp.viewBinding.btnSubmit.performClick()
        waitUntil { signUp.viewBinding.textInputPhone.error == main.getString(R.string.phone_invalid) }
        assertEquals(null, prefs.customer)
    }

    @Test
    fun theTermsLinkOpensTheTermsAndConditions() {
        val main = startMain()
        val terms = openSignUp(main).viewBinding.tvTermsConditions
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)

        waitUntil { main.screen() is PrivacyTermsDetailFragment }
        // The link passes its type as an argument, and the terms screen receives 1.
        assertEquals(1, main.screen().requireArguments().getInt("type"))
    }

    @Test
    fun signUpWithATakenEmailShowsTheServersDetail() {
        val main = startMain()
        val signUp = openSignUp(main)
        // The email differs only in letter case from the customer already in the data, and the
        // server still treats it as taken. Its message repeats the email as typed.
        signUp.fill("Ana@example.com", "7400123456")
        signUp.viewBinding.btnSubmit.performClick()

        waitUntil { main.shows("The e-mail Ana@example.com is already registered") }
        assertEquals(null, prefs.customer)

        // only a tap sends the form: the connection dropping and coming back sends nothing
        signUp.viewBinding.edtEmail.setText("bea@example.com")
        // The connectivity shadow lets the test drop and restore the network the app sees.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // The current network is kept so it can be restored after the loss.
        @Suppress("DEPRECATION") val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        // Every registered callback hears the loss, as on a real disconnect, and the looper runs
        // what they post before the network returns.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        connectivity.setActiveNetworkInfo(online)
        // The network comes back and every callback is told, which is where a resend would be
        // triggered if one happened.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        // Gives any request started by the reconnection time to reach OkHttp's dispatcher before
        // waitForAnswers counts running calls.
        Thread.sleep(500)
        waitForAnswers()
        // Checks the server's own data: no customer was created with the corrected email, so
        // nothing was sent without a tap.
        assertTrue(server!!.data.customers.none { it["email"] == "bea@example.com" })
    }
}
