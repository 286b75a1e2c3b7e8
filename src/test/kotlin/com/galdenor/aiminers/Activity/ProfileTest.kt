/*
 * Tests the profile screen reached from home's side menu. Editing first name, last name and
 * country must save to the server and the session, and a blank name must be refused with a
 * snackbar. profile() waits until home has stored the user's info before tapping through. The
 * country comes from a dialog fragment tagged COUNTRY_PICKER. The view with id btnChangePassword
 * acts as the save button here. Firebase is signed out after each test.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun editingTheProfileSavesItOnTheServerAndShowsTheNewValues() {
        val profile = profile()
        assertEquals("Tester", profile.field(R.id.txtFirstName))
        // The second-name field shows the e-mail from the stored login, not the last name.
        assertEquals(SessionManager.getInstance()!!.loginApi!!.email, profile.field(R.id.txtSecondName))

        profile.findViewById<EditText>(R.id.txtFirstName).setText("Ann")
        profile.findViewById<EditText>(R.id.txtLastName).setText("Lee")
        profile.findViewById<View>(R.id.txtCountry).performClick()
        // The picker is added as a dialog fragment, so the test waits until the fragment manager
        // finds its tag.
        AppTest.waitUntil(5) { profile.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") != null }
        val picker = (profile.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as DialogFragment).dialog as AlertDialog
        val rows = picker.listView.adapter
        // Rows end with a space and the country name, so endsWith picks Canada. first throws if no
        // row matches.
        shadowOf(picker).clickOnItem((0 until rows.count).first { "${rows.getItem(it)}".endsWith(" Canada") })
        assertEquals("Canada", profile.field(R.id.txtCountry))

        profile.findViewById<View>(R.id.btnChangePassword).performClick()
        // The success snackbar shows only after the server has answered the save.
        AppTest.waitUntil { AppTest.snackbar(profile) == "Your Information is Updated" }
        assertEquals(listOf("Ann", "Lee", "Canada"), listOf(profile.field(R.id.txtFirstName),
            profile.field(R.id.txtLastName), profile.field(R.id.txtCountry)))
        // Reads the user back from the server by key, so the check covers what was stored and not
        // just what the screen shows.
        val onServer = UserRetrofitUtils.ApiCalling().getUserInfo(hashMapOf("app_id" to "5",
            "user_key" to SessionManager.getInstance()!!.loginApi!!.userKey)).execute().body()!!.data!!
        assertEquals(listOf("Ann", "Lee", "Canada"), listOf(onServer.firstName, onServer.lastName, onServer.country))
        assertEquals("Ann", SessionManager.getInstance()!!.userInfo!!.firstName)
    }

    @Test
    fun anEmptyFirstOrLastNameIsRefusedWithTheCodesMessage() {
        val profile = profile()
        // A name of only spaces is refused as empty.
        profile.findViewById<EditText>(R.id.txtFirstName).setText("  ")
        profile.findViewById<View>(R.id.btnChangePassword).performClick()
        AppTest.waitUntil(5) { AppTest.snackbar(profile) != null }
        assertEquals("Please Enter FirstName", AppTest.snackbar(profile))

        profile.findViewById<EditText>(R.id.txtFirstName).setText("Ann")
        profile.findViewById<EditText>(R.id.txtLastName).setText("")
        profile.findViewById<View>(R.id.btnChangePassword).performClick()
        AppTest.waitUntil(5) { AppTest.snackbar(profile) == "Please Enter LastName" }
        assertEquals("Please Enter LastName", AppTest.snackbar(profile))
        // After a refusal the save button stays visible for another try.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.btnChangePassword).visibility)
    }

    /** Profile, opened from Home's side menu once Home has the user's info. */
    private fun profile(): ETH_ProfileUserActivity {
        val home = AppTest.home()
        // Home loads the user's info asynchronously, so the wait makes sure the session holds it
        // before Profile opens.
        AppTest.waitUntil { SessionManager.getInstance()!!.userInfo?.firstName != null }
        return AppTest.open(AppTest.tapThrough(home, R.id.clickProfile))
    }

    private fun Activity.field(id: Int) = findViewById<TextView>(id).text.toString()
}
