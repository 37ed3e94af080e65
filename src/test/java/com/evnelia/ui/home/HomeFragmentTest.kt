package com.evnelia.ui.home

import com.evnelia.ui.home.button.HomeButtonFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : HomeTest() {

    @Test
    fun restaurantWithHomeViewShowsTheHomeButton() {
        val main = startHome("restaurant")
        assertTrue(main.homeChild() is HomeButtonFragment)
    }
}
