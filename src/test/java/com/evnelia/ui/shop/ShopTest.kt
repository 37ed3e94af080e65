/*
 * Base for the shop screen tests: it starts the main activity for the portal company, keeps it in
 * main, and finds and taps views by their shown text rather than by id. Lookups and taps go
 * through waitUntil, so the app's loads and navigation settle before a test asserts. openMenu
 * chains openPortal, a tap on a branch row and a wait until the menu shows rows or its empty text.
 */
package com.evnelia.ui.shop

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.texts
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.main.MainViewModel
import com.evnelia.waitUntil
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The portal company (its home is the branch list), driven through the screens' views.
 */
abstract class ShopTest : AppTest() {
    lateinit var main: MainActivity

    /**
     * Looked up again on each read, so it follows the nav host of whatever activity main holds at
     * that moment.
     */
    val nav: NavController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * ViewModelProvider on the activity returns the activity-scoped instance, so every call gives
     * the same one while main is unchanged.
     */
    val mainViewModel: MainViewModel get() = ViewModelProvider(main)[MainViewModel::class.java]

    fun openPortal() {
        main = startMain("portal")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // home picks its child after 100 ms
        waitUntil { (main.findViewById<RecyclerView?>(R.id.rv_branches)?.adapter?.itemCount ?: 0) > 0 }
    }

    fun screen(): List<String> = texts(main.window.decorView)

    fun waitFor(text: String) = waitUntil { text in screen() }

    /** The shown view with this text, or the row of the list that shows it. */
    fun find(text: String, root: View = main.window.decorView): View {
        var found: View? = null
        // The search runs again on each poll and found keeps the latest result, so a view that
        // appears only later is still picked up.
        waitUntil { found = search(root, text); found != null }
        // Relies on waitUntil returning only after its condition held, which means found is set.
        return found!!
    }

    private fun search(view: View, text: String): View? {
        // A hidden view ends the search of its whole subtree, so text inside a gone layout never
        // matches.
        if (!view.isShown) return null
        // A direct child of a RecyclerView is returned whole when any of its texts equals the one
        // sought, so a tap reaches the row's click handler rather than an inner TextView. The
        // comparison is exact: "Marg" does not find a row showing "Margherita".
        if (view.parent is RecyclerView && text in texts(view)) return view
        if (view is android.widget.TextView && view.text.toString() == text) return view
        // Depth first in child order, so the first match in layout order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i), text)?.let { return it }
        return null
    }

    fun tap(text: String) {
        find(text).performClick()
        waitUntil { true }
    }

    fun tapId(id: Int) {
        main.findViewById<View>(id).performClick()
        waitUntil { true }
    }

    fun openMenu(branch: String) {
        openPortal()
        tap(branch)
        // The menu has arrived: its rows, or the text that it has none (the progress bar shows only
        // once the request has begun).
        waitUntil {
            // Both parts are needed: the destination can already be the menu before its rows
            // arrive, and either rows or the empty text ends the wait, so a branch without
            // products works too.
            nav.currentDestination?.id == R.id.branchMenuFragment &&
                ((main.findViewById<RecyclerView?>(R.id.rv_menu)?.adapter?.itemCount ?: 0) > 0 || main.findViewById<View>(R.id.tv_empty)?.isShown == true)
        }
    }
}
