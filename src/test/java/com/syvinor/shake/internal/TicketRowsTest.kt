/*
 * Binds ticket data into a hand-built row through the holders n7 and q7 and reads back the three
 * texts, the screenshot view and the unread dot. Each test binds twice into the same holder, by
 * setting component and calling a(). The second set of assertions therefore also covers rebinding
 * a row that was already filled.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketRowsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A row with the views the binders look up, as a list's adapter would inflate it. */
    private fun row() = LinearLayout(context).apply {
        // Only the ids matter: the views are found by id, so their order and the LinearLayout
        // itself play no part.
        listOf(R.id.shake_sdk_ticket_title, R.id.shake_sdk_ticket_subtitle, R.id.shake_sdk_ticket_time)
            .forEach { addView(TextView(context).apply { id = it }) }
        listOf(R.id.shake_sdk_ticket_screenshot, R.id.shake_sdk_unread_message_indicator)
            .forEach { addView(ImageView(context).apply { id = it }) }
    }

    /**
     * Read in title, subtitle, time order, to match the expected lists below.
     */
    private fun texts(row: View) = listOf(R.id.shake_sdk_ticket_title, R.id.shake_sdk_ticket_subtitle, R.id.shake_sdk_ticket_time)
        .map { row.findViewById<TextView>(it).text.toString() }

    @Test
    fun pendingRowShowsDescriptionPendingUploadAndTime() {
        val holder = n7(row())
        holder.component = l7("Crash on checkout", "5m", null)
        holder.a()
        assertEquals(listOf("Crash on checkout", "Pending upload", "5m"), texts(holder.itemView))

        // An empty first value is expected to show as No description, and Now as now.
        holder.component = l7("", "Now", byteArrayOf(1, 2))
        holder.a()
        // Runs the work posted to the main looper before the screenshot view is inspected; this
        // binding is the one given a byte array.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("No description", "Pending upload", "now"), texts(holder.itemView))
        val screenshot = holder.itemView.findViewById<ImageView>(R.id.shake_sdk_ticket_screenshot)
        assertEquals(ImageView.ScaleType.CENTER, screenshot.scaleType)
        assertNotNull(screenshot.imageTintList)
    }

    @Test
    fun uploadedRowShowsUnreadDotAndHandsItsIdToTheCallback() {
        // Collects what the click callbacks receive, in click order.
        val clicked = mutableListOf<String>()
        val holder = q7(row())
        val dot = holder.itemView.findViewById<View>(R.id.shake_sdk_unread_message_indicator)
        holder.component = o7("Map is blank", "We are on it", "Now", false, null, { clicked += it }, "t1")
        holder.a()
        assertEquals(listOf("Map is blank", "We are on it", "now"), texts(holder.itemView))
        assertEquals(View.VISIBLE, dot.visibility)
        holder.itemView.performClick()

        // With true as the fourth value the unread dot is expected to be invisible, and Now! is
        // expected unchanged, unlike Now in the first binding.
        holder.component = o7("", "Fixed", "Now!", true, "file:///none.png", { clicked += it }, "t2")
        holder.a()
        assertEquals(listOf("No description", "Fixed", "Now!"), texts(holder.itemView))
        assertEquals(View.INVISIBLE, dot.visibility)
        holder.itemView.performClick()
        // Each click hands over the id bound at that moment, so rebinding with t2 replaces t1 for
        // later clicks.
        assertEquals(listOf("t1", "t2"), clicked)
    }
}
