/*
 * Gives the home tests their starting point and lookups. startHome edits a stub data file and
 * starts MainActivity on a temporary copy of it. The MainActivity extensions find the home
 * variant, the nav controller, the texts on screen and the fragment of a destination, each waiting
 * until the fragment has a view. clickRow lays out a RecyclerView by hand so that its row holders
 * exist before the click.
 */
package com.evnelia.ui.home

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.texts
import com.evnelia.ui.main.MainActivity
import com.evnelia.waitUntil
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import restserver.Json
import restserver.Record

/**
 * Starts the app on a data file whose company gets the given delivery-zone type, company type and
 * workflow settings (one home variant each) and, with [activeBranches], only that many active branches.
 */
abstract class HomeTest : AppTest() {

    /**
     * The parsed JSON gives untyped lists, which are cast to record lists below.
     */
    @Suppress("UNCHECKED_CAST")
    fun startHome(
        data: String,
        settings: Map<String, String>? = null,
        zoneType: String? = null,
        companyType: String? = null,
        activeBranches: Int? = null,
    ): MainActivity {
        // The source file is read afresh on every call, and the edits go only into a temporary
        // copy, so the shared stub data is never changed between tests.
        val root = Json.parse(File("stubs/server/data/$data.json").readText()) as Record
        val company = (root["companies"] as List<Record>)[0]
        settings?.let {
            // Any existing workflow settings are replaced by one ANDROID entry; for example,
            // mapOf("default_view" to "menu") becomes a single param with key default_view and
            // value menu.
            company["workFlowSettings"] = listOf(mapOf("channel" to "ANDROID",
                "workFlowSettingParams" to it.map { (k, v) -> mapOf("key" to k, "value" to v) }))
        }
        zoneType?.let { company["deliveryZoneType"] = it }
        companyType?.let { company["companyType"] = it }
        // drop(n) leaves the first n branches as they were and marks every later one inactive;
        // with n = 1 only the first branch can stay active.
        activeBranches?.let { n -> (root["branches"] as List<Record>).drop(n).forEach { it["active"] = false } }
        // The prefix and suffix only name the temporary file, which deleteOnExit removes when the
        // JVM ends.
        val file = File.createTempFile("home-$data", ".json").apply { deleteOnExit(); writeText(Json.write(root)) }
        return startMain(file = file)
    }
}

/** The home variant HomeFragment put in its container, once it is there. */
fun MainActivity.homeChild(): Fragment {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    var child: Fragment? = null
    // HomeFragment picks its child 100 ms after its view is built
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    // The child sits in the primary navigation fragment's child manager under fragment_container;
    // assigning inside the lambda keeps the last fragment found for the return below.
    waitUntil { child = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.fragment_container); child?.view != null }
    return child!!
}

val MainActivity.navController get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The texts on screen (the activity's content, with snackbars). */
fun MainActivity.shown(): List<String> = texts(findViewById(android.R.id.content))

/** The destination's fragment, once the nav host shows it. */
fun MainActivity.current(destination: Int): Fragment {
    // Both waits are needed because the controller switches destination before the new fragment's
    // view exists.
    waitUntil { navController.currentDestination?.id == destination }
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    waitUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** Lays the list out and clicks the row at [position]. */
fun RecyclerView.clickRow(position: Int) {
    // Nothing is drawn under Robolectric, so a measure and a fixed 1000 by 2000 layout create the
    // row holders; without them findViewHolderForAdapterPosition returns null and the !! throws.
    measure(0, 0)
    layout(0, 0, 1000, 2000)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
