/*
 * Covers the splash screen's two outcomes. With the test server started on its restaurant data, it
 * must save the company and branch to prefs, start MainActivity and finish. With no active
 * network, it must show the no internet text and finish two seconds later without starting
 * anything.
 */
package com.evnelia.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.texts
import java.time.Duration
import com.evnelia.nextStarted
import com.evnelia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {

    @Test
    fun guestStartSavesCompanyAndBranchThenOpensMain() {
        startServer("restaurant")
        val splash = open(SplashActivity::class.java)

        val next = nextStarted(splash)

        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The expected ids and the single-branch flag are those of the restaurant data the server
        // was started with.
        assertEquals(692, prefs.company?.id)
        assertEquals(1001, prefs.branch?.id)
        assertFalse(prefs.isSingleBranch)
        assertEquals(true, splash.isFinishing)
    }

    @Test
    fun withoutConnectivityItSaysSoAndClosesAfterTwoSeconds() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info is how the shadow ConnectivityManager reports that there is
        // no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val splash = open(SplashActivity::class.java)
        // idle runs only what is due now, so the delayed close has not run yet and isFinishing is
        // still false.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(splash.window.decorView).contains(app.getString(R.string.no_internet)))
        assertFalse(splash.isFinishing)
        // Moving the main looper's clock on by two seconds runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }
}
