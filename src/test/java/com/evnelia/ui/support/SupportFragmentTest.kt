/*
 * Checks the support screen's contact rows. Which rows show, and how they read, depends on the
 * remote config values set before start and on the arguments the screen is opened with. A tap on a
 * call row goes through the CALL_PHONE permission request, which answerPermission answers the way
 * the system dialog would, before the call intent is checked. Email opens a chooser around a
 * mailto intent, and the chat row goes to the Intercom client or to the Zendesk messaging
 * activity.
 */
package com.evnelia.ui.support

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.evnelia.AppTest
import com.evnelia.R
import com.evnelia.shownScreen
import com.evnelia.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.MessagingActivity

/**
 * Extra key that carries the permission names, both in the intent that asks for runtime
 * permissions and in the answer sent back.
 */
private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"

@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest : AppTest() {

    /**
     * Credentials are remembered before startMain, so the app starts with a signed-in customer,
     * whose name and email the Zendesk test expects.
     */
    private fun openFromDrawer(): Pair<MainActivity, SupportFragment> {
        prefs.userNameRemember = "ana@example.com"
        prefs.passwordRemember = "secret1"
        val main = startMain()
        main.findViewById<View>(R.id.nav_support).performClick()
        return main to shownScreen(main)
    }

    private fun open(main: MainActivity, vararg args: Pair<String, Any?>): SupportFragment {
        // The pairs become the fragment's argument bundle, so a test sets viaMenuDrawer and branch
        // directly instead of going through the drawer.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.supportFragment, bundleOf(*args))
        return shownScreen(main)
    }

    /** Answers the call permission request the screen made, the way the user did. */
    private fun answerPermission(main: MainActivity, granted: Boolean) {
        // Under Robolectric a permission request appears as a started activity, so taking it here
        // both checks the request and removes it from the queue before the call intent is read.
        val request = shadowOf(main).nextStartedActivity
        val names = arrayOf(Manifest.permission.CALL_PHONE)
        assertEquals(names.toList(), request.getStringArrayExtra(PERMISSION_NAMES)?.toList())
        // Granting on the shadow application makes later permission checks pass; a denied answer
        // grants nothing.
        if (granted) shadowOf(app).grantPermissions(names[0])
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The answer returns as an activity result with the names and one grant code for each, and
        // Activity routes it to the permission result callback.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    @Test
    fun fromTheDrawerItCallsAndMailsTheConfiguredContacts() {
        // With use_branch_data false, the screen is expected to use the configured phone and email
        // rather than the branch's.
        FirebaseRemoteConfig.testValues["contact_support"] =
            """{"use_branch_data": false, "phone": "08001234567", "email": "help@casa-ana.example"}"""
        val (main, support) = openFromDrawer()
        val views = support.viewBinding

        // No chat service is configured in this test, so the live chat row stays gone.
        assertEquals(View.GONE, views.lnLiveChat.visibility)
        assertEquals("Call support", views.tvCallSupport.text.toString())
        views.lnCallSupport.performClick()
        answerPermission(main, granted = true)
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:08001234567", call.dataString)

        views.lnEmailSupport.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated from API 33 on.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:help@casa-ana.example", mail.dataString)
    }

    @Test
    fun forAnOrderItCallsTheBranchOnlyOnceTheCallIsAllowed() {
        val main = startMain()
        // Opened for a branch rather than from the drawer: the call row names the restaurant and
        // the email row is hidden.
        val views = open(main, "viaMenuDrawer" to false, "branch" to prefs.branch).viewBinding

        assertEquals("Call the restaurant", views.tvCallSupport.text.toString())
        assertEquals(View.GONE, views.lnEmailSupport.visibility)
        views.lnCallSupport.performClick()
        answerPermission(main, granted = false)
        // The safe call allows for a denial that starts nothing at all; either way no call intent
        // may follow.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(main).nextStartedActivity?.action)

        // After a denial, a second tap must ask for the permission again.
        views.lnCallSupport.performClick()
        answerPermission(main, granted = true)
        // The number is the branch's one from prefs, not a configured support number.
        assertEquals("tel:02079460001", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun intercomChatShowsTheUnreadBadgeAndOpeningItReadsThem() {
        FirebaseRemoteConfig.testValues["intercom"] = "{}"
        // The replies arrive before the screen opens, so the badge must pick up the existing count
        // when the screen is created and then follow new replies: 2, then 2 + 1 = 3.
        Intercom.client().receiveReplies(2)
        val main = startMain()
        val views = open(main, "viaMenuDrawer" to true).viewBinding

        assertEquals("Chat with support", views.tvLiveChat.text.toString())
        assertEquals("2", views.tvBadge.text.toString())
        Intercom.client().receiveReplies(1)
        assertEquals("3", views.tvBadge.text.toString())
        views.lnLiveChat.performClick()
        // Opening the chat is expected to clear the unread count, which hides the badge.
        assertEquals(View.GONE, views.tvBadge.visibility)
    }

    @Test
    fun zendeskChatOpensMessagingForTheSignedInCustomer() {
        FirebaseRemoteConfig.testValues["zendesk"] = """{"account_key": "zk-692"}"""
        val (main, support) = openFromDrawer()

        assertEquals(View.VISIBLE, support.viewBinding.lnLiveChat.visibility)
        support.viewBinding.lnLiveChat.performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(MessagingActivity::class.java.name, chat.component?.className)
        assertEquals("zk-692", chat.getStringExtra(MessagingActivity.EXTRA_ACCOUNT_KEY))
        // The visitor name and email come from the signed-in customer; the email matches the
        // remembered user name.
        assertEquals("Ana Silva", chat.getStringExtra(MessagingActivity.EXTRA_VISITOR_NAME))
        assertEquals("ana@example.com", chat.getStringExtra(MessagingActivity.EXTRA_VISITOR_EMAIL))
    }
}
