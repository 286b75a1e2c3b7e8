/*
 * Drives the mining-history screen end to end under Robolectric against a local Node server
 * process that OwnServer starts for each test, with mining sessions shortened so dozens run in
 * seconds. Each test starts a fresh server in startServer, and stopServer signs out of Firebase
 * before killing the process and clearing the server property. OwnServer.mine creates sessions
 * over the app's socket events and counts them through the history API. The screen is then checked
 * through row, which scrolls a RecyclerView and reads the bound row's texts, while setNetwork
 * swaps Robolectric's active network to exercise the screen's connectivity handling.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import io.socket.client.IO
import java.io.Closeable
import java.net.ServerSocket
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * A stand-in server of the test's own, whose mining sessions last [sessionMs] (a day on the real
 * one), with the app pointed at it as the Application reads its server.
 */
internal class OwnServer(private val sessionMs: Long = 100) : Closeable {
    /**
     * Binds port 0 to get a free local port, closes that socket at once and hands the number to
     * the server through its environment.
     */
    private val port = ServerSocket(0).use { it.localPort }
    val base = "http://127.0.0.1:$port/"
    /**
     * Stdout and stderr are merged, so the readLine in init returns on whichever the server writes
     * first.
     */
    private val process = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true).apply {
        environment()["AIMINERS_PORT"] = "$port"
        environment()["AIMINERS_MINING_SESSION_MS"] = "$sessionMs"
    }.start()

    init {
        // Blocks until the server writes its first line, so no request goes out before it is up;
        // onCreate must run after the property is set for the app to take up this server.
        process.inputStream.bufferedReader().readLine()
        System.setProperty("aiminers.server", base)
        RuntimeEnvironment.getApplication().onCreate()
    }

    /** Runs [sessions] mining sessions for the user as Home's start button does, one after another. */
    fun mine(userKey: String, sessions: Int) {
        // forceNew gives this loop its own connection rather than one a screen in the app may
        // hold; only the websocket transport is offered.
        val socket = IO.socket(URI.create(base), IO.Options().apply { transports = arrayOf("websocket"); forceNew = true })
        socket.connect()
        // The loop is driven by the server's own count, so a start that got no answer within the
        // timeout is simply tried again; with sessions 61 it ends once the API lists 61 entries.
        while (history(userKey) < sessions) {
            val answered = CountDownLatch(1)
            // The one-shot listener is registered before the emit so the reply can't arrive
            // unheard.
            socket.once("mining_start") { answered.countDown() }
            socket.emit("user_connect", userKey).emit("mining_start", userKey)
            answered.await(10, TimeUnit.SECONDS)
            // Waits out the session length so this session has ended before the next mining_start.
            Thread.sleep(sessionMs)
        }
        // Once more, so every screen of the user's hears the final total.
        val heard = CountDownLatch(1)
        socket.once("mine") { heard.countDown() }
        socket.emit("user_connect", userKey)
        // The latch result is not checked; the caller's own wait on the screen decides.
        heard.await(10, TimeUnit.SECONDS)
        socket.disconnect()
    }

    /**
     * One page of up to 1000 items covers every session these tests create; any missing part of
     * the response throws through the !! chain.
     */
    private fun history(userKey: String) = UserRetrofitUtils.MiningHistoryApi().getMiningHistory(
        hashMapOf("user_key" to userKey, "pageNumber" to "1", "item_count" to "1000")
    ).execute().body()!!.data!!.dailyMiningHistory!!.size

    override fun close() {
        process.destroy()
        // Clearing the property keeps a later test's Application from reading this server's
        // address.
        System.clearProperty("aiminers.server")
    }
}

/** The row a list shows at a position, scrolled to. */
internal fun row(list: RecyclerView, position: Int): List<String> {
    // Idling the main looper after the scroll lets RecyclerView lay out and bind the row before
    // its holder is looked up.
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return AppTest.texts(list.findViewHolderForAdapterPosition(position)?.itemView)
}

@RunWith(RobolectricTestRunner::class)
class MiningHistoryTest {

    /**
     * Each test gets its own OwnServer and so starts with no sessions on record.
     */
    private lateinit var server: OwnServer

    @Before
    fun startServer() {
        server = OwnServer()
    }

    @After
    fun stopServer() {
        // Signing out before the server stops keeps this test's user from reaching the next test's
        // launch flow.
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    private fun login() = SessionManager.getInstance()!!.loginApi!!

    @Test
    fun historyListsEachMiningSessionNewestFirstAndLoadsTheSecondPageOnScroll() {
        val home = AppTest.home()
        // 61 sessions is one more than the first page holds (60 rows, as the wait below shows), so
        // a second page exists.
        server.mine(login().userKey!!, 61)
        // Home hears the mined total over its socket.
        assertTrue(AppTest.waitUntil { home.findViewById<TextView>(R.id.txtCounter).text == "0.00000122" })
        val history = AppTest.open<ETH_MiningHistoryActivity>(AppTest.tapThrough(home, R.id.btnHistory))
        val list = history.findViewById<RecyclerView>(R.id.recyclerViewMiningHistory)
        // Waits for the 60 rows of page 1 without asserting; the row checks below fail if they
        // never arrive.
        AppTest.waitUntil { list.adapter!!.itemCount == 60 }
        assertEquals("0.00000122", history.findViewById<TextView>(R.id.totalDogePoints).text.toString())
        val today = SimpleDateFormat("dd MMM yyyy").format(Date())
        // Row 0 is the newest session, dated today in dd MMM yyyy form.
        assertEquals(listOf("Mined", today), row(list, 0).take(2))
        // Row 59, the oldest on page 1, ends with the per-session amount after a space and a plus
        // sign.
        assertEquals(" + 0.00000002", row(list, 59).last())

        // Scrolling to row 60 reaches the end of page 1, which loads page 2 holding the 61st
        // session.
        AppTest.waitUntil { row(list, 60).isNotEmpty() && list.adapter!!.itemCount == 61 }
        assertEquals("Mined", row(list, 60).first())
        assertEquals(61, list.adapter!!.itemCount)
    }

    @Test
    fun historyWaitsForTheNetworkAndShowsItsEmptyViewWithNoSessions() {
        val home = AppTest.home()
        // Home is left while still online; only the history screen starts offline.
        val next = AppTest.tapThrough(home, R.id.btnHistory)
        setNetwork(false)
        val history = AppTest.open<ETH_MiningHistoryActivity>(next)
        AppTest.waitUntil { AppTest.snackbar(history) != null }
        assertEquals("Please Turn On Your Internet Connection", AppTest.snackbar(history))
        // Offline the empty view stays hidden and the snackbar is shown instead.
        assertEquals(View.GONE, history.findViewById<View>(R.id.notFoundMessageLayout).visibility)

        setNetwork(true)
        // The broadcast is sent by hand after the network is turned back on.
        history.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The new user has no sessions, so the reload ends in the empty view with the list layout
        // hidden.
        AppTest.waitUntil { history.findViewById<View>(R.id.notFoundMessageLayout).visibility == View.VISIBLE }
        assertEquals("No Mining History Found", history.findViewById<TextView>(R.id.notFoundMessage).text.toString())
        assertEquals(View.GONE, history.findViewById<View>(R.id.layoutRelative).visibility)
    }

    @Test
    fun aUserTheServerNoLongerKnowsIsLoggedOut() {
        val home = AppTest.home()
        // Deleting the user on the server by id leaves the app holding a login the server no
        // longer knows.
        UserRetrofitUtils.callUserDelete().deleteRetrofitUser(login().id!!).execute()
        val history = AppTest.open<ETH_MiningHistoryActivity>(AppTest.tapThrough(home, R.id.btnHistory))
        // Polls until the history screen starts an activity, asserting that it is the login
        // screen.
        AppTest.waitUntil { shadowOf(history).nextStartedActivity?.also { next ->
            assertEquals(ETH_LoginUserActivity::class.java.name, next.component!!.className) } != null }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(history.isFinishing)
    }

    private fun setNetwork(connected: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A Wi-Fi network info with subtype 0 and available true, its detailed and plain states
        // both connected or both disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true,
            if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
    }

    @Test
    fun aClosedHistoryNoLongerReloadsWhenTheNetworkReturns() {
        // Signs in and launches, then builds the history screen directly rather than through Home.
        AppTest.signIn()
        AppTest.launch()
        val screen = Robolectric.buildActivity(ETH_MiningHistoryActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerViewMiningHistory)
        val adapter = list.adapter
        // The screen goes through its full teardown before any network change.
        screen.pause().stop().destroy()

        // Down then up, each sent as an app-wide broadcast and followed by a looper idle, so any
        // receiver still registered would run.
        for (connected in listOf(false, true)) {
            setNetwork(connected)
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The list holding the same adapter instance is the test's sign that no reload ran after
        // destroy.
        assertSame(adapter, list.adapter)
    }
}
