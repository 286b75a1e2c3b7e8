/*
 * Tests that a push message given to the app's Firebase messaging service becomes a notification
 * carrying its title and text, and that tapping the notification starts the home screen. push
 * finds the service class the manifest registers for the messaging event action, creates it with
 * Robolectric and reads back the one notification the shadow NotificationManager holds. opens
 * fires that notification's content intent and reads which activity the application started.
 */
package com.galdenor.aiminers.FCM

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.galdenor.aiminers.Activity.ETH_MainHomeScreenActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingNotificationTest {

    /** Delivers a push to the service the manifest registers for Firebase messaging events; returns what it posts. */
    private fun push(title: String?, body: String): Notification {
        val app = RuntimeEnvironment.getApplication()
        // single() fails the test unless exactly one service in the app's package declares the
        // messaging event action.
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        // The unchecked cast is needed because Class.forName returns Class<*>; it assumes the
        // registered service is a FirebaseMessagingNotification.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<FirebaseMessagingNotification>).create().get()
            .onMessageReceived(RemoteMessage(mapOf("kind" to "news"), title, body))
        // single() requires exactly one posted notification. Robolectric gives each test a fresh
        // application, so notifications from the other test do not count here.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    private fun opens(notification: Notification): String {
        // send() fires the PendingIntent; Robolectric records the started activity on the
        // application's shadow, where the next line reads it.
        notification.contentIntent.send()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
    }

    @Test
    fun aPushMessageBecomesANotificationThatOpensHome() {
        val notification = push("Mining boost", "Double speed today")
        assertEquals("Mining boost", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Double speed today", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(ETH_MainHomeScreenActivity::class.java.name, opens(notification))
    }

    @Test
    fun aPushMessageWithoutATitleStillShowsItsText() {
        // A null title is the case under test: the text must still reach EXTRA_TEXT, and the tap
        // must still open Home.
        val notification = push(null, "Your plan ends tomorrow")
        assertEquals("Your plan ends tomorrow", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(ETH_MainHomeScreenActivity::class.java.name, opens(notification))
    }
}
