/*
 * Tests the Tovuti network monitor. A monitor reports the current connection state as soon as it
 * is registered, then once per actual change; a repeated state is not reported. stop() pauses the
 * monitor and start() resumes it. setNetwork replaces the shadow ConnectivityManager's active
 * network info. changeNetwork also sends the connectivity broadcast and runs the main looper, so
 * registered receivers handle it before the assertions. The second test relies on each
 * Tovuti.from(app) call reaching the monitor registered through an earlier call.
 */
package com.galdenor.aiminers.androidnetworkmanager

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class TovutiTest {

    private val app = RuntimeEnvironment.getApplication()
    private val connectivityManager = app.getSystemService(ConnectivityManager::class.java)

    private fun setNetwork(connected: Boolean) {
        // The same flag drives both the coarse State and the DetailedState, so the two never
        // disagree.
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    private fun changeNetwork(connected: Boolean) {
        setNetwork(connected)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun monitorReportsTheCurrentStateAtOnceThenEachChange() {
        // The permission is granted before monitoring, as installing the app would grant it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        setNetwork(false)
        val reports = ArrayList<Boolean>()

        // Only the middle callback argument, the connected flag, is recorded.
        Tovuti.from(app).monitor { _, isConnected, _ -> reports.add(isConnected) }
        assertEquals(listOf(false), reports)

        changeNetwork(true)
        // Reporting true twice in a row must produce a single report; the expected list has one
        // true between the two falses.
        changeNetwork(true)
        changeNetwork(false)
        assertEquals(listOf(false, true, false), reports)
    }

    @Test
    fun stoppedMonitorsHearNothingAndStartReportsAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        setNetwork(true)
        val reports = ArrayList<Boolean>()
        Tovuti.from(app).monitor { _, isConnected, _ -> reports.add(isConnected) }

        // After stop() the change to disconnected is not reported, so the list still holds only
        // the initial true.
        Tovuti.from(app).stop()
        changeNetwork(false)
        assertEquals(listOf(true), reports)

        // start() reports the current state at once, without waiting for a broadcast; here that is
        // the false set while stopped.
        Tovuti.from(app).start()
        assertEquals(listOf(true, false), reports)
    }
}
