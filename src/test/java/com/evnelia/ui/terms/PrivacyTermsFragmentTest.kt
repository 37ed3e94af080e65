/*
 * Walks the privacy and terms list opened from the drawer. Each row must open the detail screen
 * with its own title and company page URL, show progress once loading starts, and go back to the
 * list. A second test checks that the guest drawer row opens the same list.
 */
package com.evnelia.ui.terms

import android.graphics.Bitmap
import android.view.View
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.shownScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyTermsFragmentTest : AppTest() {

    @Test
    fun eachRowOpensItsCompanyPageWithTitleAndProgress() {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        val main = startMain()
        // With the remembered credentials the drawer is the logged-in one, whose row id differs
        // from the guest row used in the second test.
        main.findViewById<View>(R.id.nav_privacy_terms).performClick()
        val list = shownScreen<PrivacyTermsFragment>(main)

        for ((row, title, page) in listOf(
            Triple(R.id.tv_terms_conditions, "Terms and conditions", "termsandconditions"),
            Triple(R.id.tv_privacy_policy, "Privacy policy", "privacypolicy"),
            Triple(R.id.tv_cookies_policy, "Cookies policy", "cookiepolicy"),
        )) {
            list.requireView().findViewById<View>(row).performClick()
            val views = shownScreen<PrivacyTermsDetailFragment>(main).viewBinding
            assertEquals(title, views.tvTitle.text.toString())
            val web = shadowOf(views.webview)
            // The URL joins the row's page name with the company id as a query parameter; for the
            // cookies row that gives cookiepolicy?companyId=692.
            assertEquals("https://www.casa-ana.example/$page?companyId=692", web.lastLoadedUrl)
            // Robolectric's WebView never loads pages, so the client's page-started callback is
            // called by hand.
            web.webViewClient.onPageStarted(views.webview, web.lastLoadedUrl, null as Bitmap?)
            assertEquals(View.VISIBLE, views.adLinearProgress.visibility)
            views.icBack.performClick()
            // The list must be shown again before the next row is tapped, so each loop step starts
            // from the list.
            shownScreen<PrivacyTermsFragment>(main)
        }
    }

    @Test
    fun theGuestDrawerRowOpensTheList() {
        val main = startMain()
        main.findViewById<View>(R.id.nav_privacy_terms_log).performClick()
        shownScreen<PrivacyTermsFragment>(main)
    }
}
