/*
 * Robolectric flows through customer support tickets and their conversation. support reaches the
 * screen through Settings and waits for the category spinner. submit fills and sends the ticket
 * form, and pick answers a photo button's gallery request with a framework drawable URI. The tests
 * check new tickets, their newest-first order after a reload, opening a ticket and sending a
 * message with a photo, and the messages for a blank title or description.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomerSupportTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Customer support, reached from Home's side menu through Settings. */
    private fun support(): ETH_CustomerSupportActivity {
        val settings = AppTest.open<ETH_SettingUserActivity>(AppTest.tapThrough(AppTest.home(), R.id.clickSetting))
        val support = AppTest.open<ETH_CustomerSupportActivity>(AppTest.tapThrough(settings, R.id.btnCustomerSupport))
        // The spinner gets its adapter only after the categories load, so the form is used after
        // that.
        AppTest.waitUntil { support.findViewById<Spinner>(R.id.spinnerCategory).adapter != null }
        return support
    }

    private fun tickets(support: Activity) =
        support.findViewById<RecyclerView>(R.id.recyclerViewForTicketList).adapter?.itemCount ?: 0

    private fun submit(support: Activity, category: Int, title: String, description: String) {
        // Passing false sets the selection without animating it.
        support.findViewById<Spinner>(R.id.spinnerCategory).setSelection(category, false)
        // A fixed pause with no exit condition, so the selection's listener runs before the fields
        // are filled.
        AppTest.waitUntil(1) { false }
        support.findViewById<EditText>(R.id.txtTitle).setText(title)
        support.findViewById<EditText>(R.id.txtDescription).setText(description)
        support.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /** Taps a photo button and picks a picture in the gallery. */
    private fun pick(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // The android.resource URI points to a built-in drawable, so the screen can open it with
        // no stream registered.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("android.resource://android/drawable/ic_menu_camera")))
    }

    /** Whether a message row's photo came in from the app's own server. */
    private fun photoShown(row: View, id: Int) = row.findViewById<ImageView>(id).drawable is BitmapDrawable

    @Test
    fun ticketsAreListedNewestFirstAndTheirConversationTakesAMessageWithAPhoto() {
        val support = support()
        assertEquals("Mining", support.findViewById<Spinner>(R.id.spinnerCategory).adapter.getItem(1).toString())
        pick(support, R.id.btnUpload)
        submit(support, 1, "Mining stopped", "The timer shows zero")
        // One ticket in the list shows that the first submit reached the server.
        assertTrue(AppTest.waitUntil { tickets(support) == 1 })
        // The title field is emptied after a successful submit.
        assertEquals("", support.findViewById<EditText>(R.id.txtTitle).text.toString())
        submit(support, 3, "Cannot log in", "It says wrong password")
        assertTrue(AppTest.waitUntil { tickets(support) == 2 })

        // Opened again, the screen loads the list from the server.
        val again = AppTest.open<ETH_CustomerSupportActivity>(Intent(support, ETH_CustomerSupportActivity::class.java))
        assertTrue(AppTest.waitUntil { tickets(again) == 2 })
        AppTest.waitUntil(1) { false }
        val texts = AppTest.texts(again)
        // Requires "Cannot log in" to appear before "Mining stopped"; a missing title gives -1 and
        // falls outside the range, so the check also fails.
        assertTrue(texts.toString(), texts.indexOf("Cannot log in") in 0 until texts.indexOf("Mining stopped"))
        assertTrue(texts.containsAll(listOf("Account", "Mining", "Open")))

        val list = again.findViewById<RecyclerView>(R.id.recyclerViewForTicketList)
        // Position 1 is the older ticket, "Mining stopped", because the list is newest first.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val ticket = AppTest.open<ETH_ViewTicket>(shadowOf(again).nextStartedActivity)
        val messages = ticket.findViewById<RecyclerView>(R.id.recyclerViewForMessage)
        assertTrue(AppTest.waitUntil { messages.adapter?.itemCount == 2 })
        assertTrue(AppTest.texts(ticket).containsAll(listOf("Category : Mining", "Ticket Open", "The timer shows zero")))
        val first = messages.findViewHolderForAdapterPosition(0)!!.itemView
        // The first message is expected to show the photo sent with the ticket.
        assertTrue(AppTest.waitUntil(10) { photoShown(first, R.id.imgMessage_User) })

        ticket.findViewById<View>(R.id.btnSend).performClick()
        // Sending with no text and no photo is refused with this snackbar.
        assertTrue(AppTest.waitUntil(2) { AppTest.snackbar(ticket) == "Please Enter Details" })

        pick(ticket, R.id.uploadPhotos)
        ticket.findViewById<EditText>(R.id.inputMessage).setText("Still zero today")
        ticket.findViewById<View>(R.id.btnSend).performClick()
        // The new message is added as the third row.
        assertTrue(AppTest.waitUntil { messages.adapter?.itemCount == 3 })
        AppTest.waitUntil(1) { false }
        val sent = messages.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Still zero today", sent.findViewById<TextView>(R.id.txtUserText).text.toString())
        assertTrue(AppTest.waitUntil(10) { photoShown(sent, R.id.imgMessage_User) })
    }

    @Test
    fun anEmptyTitleOrDescriptionShowsItsMessage() {
        val support = support()
        // A title of one space counts as empty.
        submit(support, 0, " ", "Something")
        assertTrue(AppTest.waitUntil(2) { AppTest.snackbar(support) == "Please Enter title " })
        submit(support, 0, "A title", "")
        assertTrue(AppTest.waitUntil(2) { AppTest.snackbar(support) == "Please Enter Description " })
        // A pause before checking, so a late server reply would still show up in the count.
        AppTest.waitUntil(2) { false }
        // Neither refused submit created a ticket.
        assertEquals(0, tickets(support))
    }
}
