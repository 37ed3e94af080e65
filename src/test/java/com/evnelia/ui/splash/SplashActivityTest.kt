package com.evnelia.ui.splash

import com.evnelia.AppTest
import com.evnelia.nextStarted
import com.evnelia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {

    @Test
    fun guestStartSavesCompanyAndBranchThenOpensMain() {
        startServer("restaurant")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val next = nextStarted(splash)

        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(692, prefs.company?.id)
        assertEquals(1001, prefs.branch?.id)
        assertFalse(prefs.isSingleBranch)
        assertEquals(true, splash.isFinishing)
    }
}
