/*
 * Prints the visible view tree of the main screen once the app has settled on its home
 * destination. Each view with an id or text prints on its own line, indented by its depth among
 * printed views.
 */
package com.evnelia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (see README): starts the REST server stand-in with the data file named by
 * -Ddata (restaurant or portal), launches the app from SplashActivity, lets it reach the home
 * destination and prints what the screen shows. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        // Without -Ddata, the restaurant data file is used.
        val main = startMain(System.getProperty("data") ?: "restaurant")
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { host.navController.currentDestination?.id == R.id.homeFragment }
        // HomeFragment picks its child screen 100 ms after it is shown; let that and its loads finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // This wait ends only by time, about 2 s of real time. Each round advances the looper
        // clock by 10 ms, so roughly the same amount passes on the looper too.
        val settled = System.currentTimeMillis() + 2_000
        waitUntil { System.currentTimeMillis() > settled }

        // The non-null assertion holds because the earlier wait only ended once currentDestination
        // was the home fragment.
        println("== ${main.javaClass.simpleName}, destination ${main.resources.getResourceEntryName(host.navController.currentDestination!!.id)}")
        print(main.window.decorView, 0)
    }

    private fun print(view: View, depth: Int) {
        // A hidden view prints nothing, and neither do its children.
        if (!view.isShown) return
        // getResourceEntryName throws for an id with no resource entry, such as one made with
        // View.generateViewId. runCatching turns that into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        // A view with neither an id nor text is not printed, and its children keep its depth, so
        // wrapper layouts add no indentation.
        val shown = id != null || text != null
        if (shown) {
            println("  ".repeat(depth) + listOfNotNull(view.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" "))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), if (shown) depth + 1 else depth) }
    }
}
