/*
 * Tests MainActivity's session, update check and language change with startMain on stub data.
 * Remembered credentials log a customer in, and log-out clears both the drawer header and the
 * stored session. The version check shows an update dialog only while the installed version is
 * older than the server's. The language dialog stores the chosen language and country, then
 * finishes the activity and starts it again.
 */
package com.evnelia.ui.main

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.ui.change_language.DialogLanguage
import com.evnelia.ui.home.homeChild
import com.evnelia.waitForAnswers
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun rememberedCustomerIsShownAndLogOutClearsTheSession() {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"

        val main = startMain("restaurant")

        // Starting with the restaurant data stores the company's branch in the preferences.
        assertEquals(1001, prefs.branch?.id)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_logged_in).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_logged_out).visibility)
        assertEquals("Ana Silva", main.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())

        // exit_app logs out: the logged-in header hides, the logged-out one shows, and the
        // customer, the remembered user name and the login flag are all cleared.
        main.findViewById<View>(R.id.exit_app).performClick()

        assertEquals(View.GONE, main.findViewById<View>(R.id.main_logged_in).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_logged_out).visibility)
        assertNull(prefs.customer)
        assertNull(prefs.userNameRemember)
        assertTrue(!prefs.isLogin)
    }

    @Test
    fun newerVersionOnTheServerOpensTheUpdateDialog() {
        val main = startMain("restaurant")
        // The update check answers asynchronously, so the dialog is waited for rather than
        // expected at once.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.update_title), shadowOf(dialog).title)
        assertEquals(main.getString(R.string.update), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    @Test
    fun anInstalledVersionAsNewAsTheServersOpensNoUpdateDialog() {
        // The installed version name is raised to match the server's, so the check must find
        // nothing newer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.6"
        startMain("restaurant").homeChild()
        // Waiting for the home child and for outstanding answers gives the version check its
        // chance to finish before absence is asserted.
        waitForAnswers()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun choosingAnotherLanguageStoresItAndRestarts() {
        prefs.language = "en"
        val main = startMain("portal")
        main.findViewById<View>(R.id.nav_change_language_log).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("dialog_language") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("dialog_language") as DialogLanguage

        val rows = dialog.viewBinding.rvLanguage
        rows.measure(0, 0)
        // The dialog's list is laid out by hand so that the holder at position 1 exists to be
        // clicked.
        rows.layout(0, 0, 1000, 1000)
        // Position 1 is the French row, as the stored fr and FR below confirm.
        val french = (rows.findViewHolderForAdapterPosition(1) as RecyclerView.ViewHolder).itemView
        french.findViewById<View>(R.id.ln_container).performClick()
        dialog.viewBinding.tvYes.performClick()

        assertEquals("fr", prefs.language)
        assertEquals("FR", prefs.country)
        // The activity finishes and starts MainActivity again, which is the restart that applies
        // the new language.
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
