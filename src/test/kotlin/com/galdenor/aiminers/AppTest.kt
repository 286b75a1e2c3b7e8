package com.galdenor.aiminers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galdenor.aiminers.Activity.ETH_MainHomeScreenActivity
import com.galdenor.aiminers.Activity.ETH_SplashActivity
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app under Robolectric against the stand-in server, the way a user does. */
object AppTest {

    /** The Homes tests opened; each keeps its socket, whose balances would reach later tests. */
    private val homes = mutableListOf<ETH_MainHomeScreenActivity>()

    /** What installing the app grants: its normal permissions. */
    fun install() {
        // The sockets are disconnected before the list is cleared, so no earlier Home keeps
        // getting updates.
        homes.onEach { it.mSocket?.disconnect() }.clear()
        // Each test starts as a new process would: a snackbar an earlier test left showing would hold
        // Material's shared snackbar queue forever, its time-out gone with that test's looper.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // Without this permission, the app's connectivity checks would fail under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
    }

    /**
     * Lets time pass for the app: its calls to the server answer on other threads and post back to
     * the main looper, whose clock moves a second a step. True once done() holds.
     */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        // Each step sleeps 100 ms of real time for background answers, then moves the looper 250
        // ms, so 4 steps make one second. For example, waitUntil(5) takes 20 steps.
        repeat(seconds * 4) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        // One last check after the time runs out, so an answer posted on the final step still
        // counts.
        return done()
    }

    /** Starts the launcher, closes the app-open ad if one shows, and returns the screen it opens. */
    fun launch(): Intent? {
        install()
        val splash = Robolectric.buildActivity(ETH_SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // The splash may wait on the server and an ad, so it gets 60 seconds.
        waitUntil(60) {
            closeAd(splash)
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        return next
    }

    /** Taps a view and returns the screen it opens, closing the house interstitial when one shows first. */
    fun tapThrough(activity: FragmentActivity, id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        var next: Intent? = null
        waitUntil {
            closeAd(activity)
            next = shadowOf(activity).nextStartedActivity
            next != null
        }
        return next!!
    }

    /**
     * The dialog is dismissed only when the ad fragment is there under its class-name tag.
     */
    private fun closeAd(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentByTag(QurekaAppOpenAdsDialogAdsLib::class.java.name)
            as? QurekaAppOpenAdsDialogAdsLib)?.dismiss()

    /** The message of the snackbar a screen shows, if any. */
    fun snackbar(activity: Activity): String? = activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * A user signed in as after a Google log-in: an Auth account, and the server's login answer
     * stored in the session. Returns the e-mail.
     */
    fun signIn(firstName: String = "Tester"): String {
        val email = "user-${System.nanoTime()}@example.com"
        // Creating the account also signs it in with Firebase.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        val map = hashMapOf("login_with" to "2", "email" to email, "app_id" to "5",
            "first_name" to firstName, "device_token" to "test-token")
        // The session gets the server's answer, so screens see a logged-in user without passing
        // Login.
        SessionManager.getInstance()!!.setLoginApi(UserRetrofitUtils.ApiCalling().getLogin(map).execute().body()!!)
        return email
    }

    /** Home, reached from the launcher by a signed-in user. */
    fun home(): ETH_MainHomeScreenActivity {
        signIn()
        return open(launch()!!)
    }

    /** Opens the screen an intent names, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        // Each Home is tracked so the next install() can disconnect its socket.
        return Robolectric.buildActivity(type, intent).setup().get().also { if (it is ETH_MainHomeScreenActivity) homes += it }
    }

    /** The texts a user sees on a screen, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts a user sees in a view, in layout order. */
    fun texts(view: View?): List<String> = when {
        // A hidden view hides its whole subtree.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, so empty labels do not show up in the list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
