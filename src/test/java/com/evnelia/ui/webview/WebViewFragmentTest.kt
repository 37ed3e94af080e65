/*
 * Opens the web view screen through the generated navigation action with a URL. It checks that the
 * page is loaded into the WebView, that the progress bar follows the client's start and finish
 * callbacks, and that back leaves to the home screen.
 */
package com.evnelia.ui.webview

import android.view.View
import androidx.navigation.Navigation
import com.evnelia.AppTest
import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.shownScreen
import com.evnelia.ui.home.HomeFragment
import com.evnelia.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest : AppTest() {

    @Test
    fun loadsTheGivenPageWithProgressAndBackLeaves() {
        val main = startMain()
        Navigation.findNavController(main, R.id.nav_host_fragment)
            .navigate(MainNavigationDirections.actionToWebViewFragment("https://webshop.example/"))
        val views = shownScreen<WebViewFragment>(main).viewBinding

        val web = shadowOf(views.webview)
        assertEquals("https://webshop.example/", web.lastLoadedUrl)
        // Robolectric's WebView does not load pages, so start and finish are fired by hand on the
        // client the screen installed.
        web.webViewClient.onPageStarted(views.webview, web.lastLoadedUrl, null)
        assertEquals(View.VISIBLE, views.adLinearProgress.visibility)
        web.webViewClient.onPageFinished(views.webview, web.lastLoadedUrl)
        // This is waited for rather than asserted at once, because hiding may happen after the
        // callback returns.
        waitUntil { views.adLinearProgress.visibility != View.VISIBLE }

        // Back pops the web view screen, so home is shown again.
        main.onBackPressedDispatcher.onBackPressed()
        shownScreen<HomeFragment>(main)
    }
}
