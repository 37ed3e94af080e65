/*
 * Base class and top-level helpers for Robolectric tests that run the whole app against a local
 * REST server loaded from a JSON data file. A test calls startServer or startMain, opens
 * activities through open so tearDown can stop and close them, and drives the UI with waitUntil.
 * waitUntil turns the main looper while network answers arrive on other threads. After each test,
 * tearDown drains requests, closes the screens and clears process-wide state.
 */
package com.evnelia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evnelia.data.local.AppPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import java.net.URI
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.splash.SplashActivity
import okhttp3.OkHttpClient
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import restserver.RestServer

/**
 * Runs the app against the REST server stand-in (stubs/server) with one of its data files.
 */
abstract class AppTest {
    /**
     * Null until startServer succeeds, and only subclasses can set it. tearDown stops it only if
     * it was started.
     */
    var server: RestServer? = null
        protected set

    /**
     * Robolectric creates a new application for each test, so this is read on every access rather
     * than cached.
     */
    val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * A new AppPrefs over the app on every access, so two reads never share an instance.
     */
    val prefs: AppPrefs get() = AppPrefs(app)

    /**
     * Every controller made by open, in opening order. recreate looks its activity up here, and
     * tearDown pauses, stops and closes each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Starts the activity with the intent (none: from the launcher); it is closed when the test ends. */
    fun <A : Activity> open(activity: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(activity, intent).also { screens += it }.setup().get()

    /**
     * The port is that of BuildConfig.BASE_URL, the same for every checkout of the project on the
     * machine: while another run's server holds it, this waits for it (up to two minutes).
     */
    fun startServer(data: String = "restaurant", file: File = File("stubs/server/data/$data.json")) {
        // The deadline is 120 000 ms; with a 100 ms pause between tries, that is at most about
        // 1200 attempts.
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                // Only a BindException, meaning the port is taken, is retried. Any other failure
                // to start goes straight to the test.
                server = RestServer(file, URI(BuildConfig.BASE_URL).port).start()
                return
            } catch (e: java.net.BindException) {
                // The deadline is checked only after a failed try, so the final attempt can start
                // slightly after two minutes.
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(100)
            }
        }
    }

    /** Recreates the activity as the system does on a configuration change; returns the new one. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> recreate(activity: A): A =
        (screens.first { it.get() === activity } as ActivityController<A>).recreate().get()

    /**
     * Starts the server and the app from its launcher, and returns the main screen it opens.
     */
    fun startMain(data: String = "restaurant", file: File = File("stubs/server/data/$data.json")): MainActivity {
        // The server must be listening before the splash screen starts, because the app's first
        // requests go to it.
        startServer(data, file)
        // The splash screen is opened only to learn the intent it fires. MainActivity is then
        // built from that intent, so it gets the same extras the app would pass.
        return open(MainActivity::class.java, nextStarted(open(SplashActivity::class.java)))
    }

    @After
    fun tearDown() {
        try {
            // Answers still under way land in this test, not in the next one's main looper. Then
            // the screens stop, as when the app goes to the background: what they observe no longer
            // reaches them, and a liveData block that no one observes for 5 s (the looper's clock)
            // is cancelled, with its request, even one that had not begun. They close, and what
            // was cancelled ends before the server stops.
            waitForAnswers()
            // Every activity opened by this test goes through the same pause, stop and close
            // steps, including ones it already finished.
            screens.forEach { it.pause().stop() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            screens.forEach { it.close() }
            waitForAnswers()
        } finally {
            // The next test starts with no snackbar queued (the queue is process-wide).
            Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
            // Frees the shared port so the next test's startServer can bind it without retrying.
            server?.stop()
            // Empties testValues so remote-config values one test sets are not seen by the next.
            FirebaseRemoteConfig.testValues.clear()
        }
    }
}

/** Runs the main looper until the app's requests under way have been answered. */
fun waitForAnswers() {
    // If Koin has not been started, or holds no OkHttpClient, http is null and the count is taken
    // as 0, so the wait ends after one idle.
    val http = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>()
    // Only calls OkHttp's dispatcher is currently running are counted.
    waitUntil { (http?.dispatcher?.runningCallsCount() ?: 0) == 0 }
}

/**
 * Runs the main looper until the condition holds; network answers arrive on other threads. The
 * looper's clock moves on as the wait goes, so animations (a snackbar making way for the next) end.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs everything already due on the main looper before each check, so work posted by
        // arriving answers is handled first.
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked before the deadline, so it gets at least one chance even with a
        // timeout of 0.
        if (condition()) return
        // Fails with an IllegalStateException carrying the timeout. With the default 10 000 ms,
        // that is at most about 1000 rounds of 10 ms.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
        // Advances the looper's clock by the same 10 ms that just passed in real time, so delayed
        // messages and animations progress together with the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

/**
 * Lets the message on screen go before a step that shows another: a long snackbar shows for 2.75 s
 * (the looper's clock), then slides out. One that waits for an earlier one to leave is held only
 * weakly, so a garbage collection in that wait would lose it.
 */
fun letMessageGo() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
}

/** The next activity the given one started, once it has started one. */
fun nextStarted(activity: Activity): Intent {
    var intent: Intent? = null
    // peekNextStartedActivity leaves the intent in Robolectric's queue, and the also block
    // captures it as soon as it appears.
    waitUntil { shadowOf(activity).peekNextStartedActivity()?.also { intent = it } != null }
    // The non-null assertion cannot fail here, because the wait only ends once intent has been
    // set.
    return intent!!
}

/** The texts of the visible TextViews under the view, depth first. */
fun texts(view: View): List<String> = when {
    // A hidden view drops its whole subtree, so the text of a view inside a gone parent is never
    // listed.
    !view.isShown -> emptyList()
    // Buttons and EditTexts extend TextView, so their labels and typed text are listed too.
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The screen the main navigation shows, once it is of the given class. */
inline fun <reified F : androidx.fragment.app.Fragment> shownScreen(main: MainActivity): F {
    var shown: F? = null
    waitUntil {
        // The cast yields null while the primary navigation fragment is some other class, so the
        // wait goes on through navigation.
        shown = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? F
        // A fragment of the right class that is not resumed yet does not count, so callers get a
        // screen whose view is ready.
        shown?.isResumed == true
    }
    return shown!!
}
