/*
 * Checks where the launcher leads by sign-in state and server reachability, and that the splash
 * leaves no connectivity receiver behind. The @After step signs out and clears the server
 * property, which only the server-down test sets, so neither carries into the next test.
 */
package com.galdenor.aiminers.Activity

import android.net.ConnectivityManager
import android.widget.TextView
import com.galdenor.aiminers.AppTest
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        System.clearProperty("aiminers.server")
    }

    @Test
    fun withNoSignedInUserTheLauncherOpensLogin() {
        // AppTest.launch returns the intent the launcher starts; with nobody signed in it must
        // name the login activity.
        val next = AppTest.launch()
        assertEquals(ETH_LoginUserActivity::class.java.name, next!!.component!!.className)
        val login = AppTest.open<ETH_LoginUserActivity>(next)
        // Only prints the login screen's texts to the test output; nothing is asserted on them.
        println("START reached ${login.javaClass.simpleName}: ${AppTest.texts(login)}")
    }

    @Test
    fun withASignedInUserTheLauncherOpensHome() {
        // A nanoTime-based e-mail gives each run a distinct account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("splash-${System.nanoTime()}@example.com", "secret1")
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(ETH_MainHomeScreenActivity::class.java.name, AppTest.launch()!!.component!!.className)
    }

    @Test
    fun withTheServerDownTheSplashShowsItsErrorDialog() {
        // The app reads its server from the native library when the Application starts.
        System.setProperty("aiminers.server", "http://127.0.0.1:9/")
        // onCreate runs again after the property is set so the Application takes up this address,
        // and the splash's server call then fails.
        RuntimeEnvironment.getApplication().onCreate()
        AppTest.install()
        val splash = Robolectric.buildActivity(ETH_SplashActivity::class.java).setup().get()
        // The bound of 60 leaves room for the failing request before the dialog shows.
        AppTest.waitUntil(60) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message)
        assertEquals("Something went to wrong please try again letter.", message.text.toString())
        // After the error the splash starts no other activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aClosedSplashNoLongerListensForTheNetwork() {
        AppTest.install()
        fun listening() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .count { it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) }
        // Counting before the splash exists keeps receivers held elsewhere in the app out of the
        // comparison.
        val before = listening()

        Robolectric.buildActivity(ETH_SplashActivity::class.java).setup().pause().stop().destroy()
        // An equal count after destroy means the splash unregistered whatever receiver it added.
        assertEquals(before, listening())
    }
}
