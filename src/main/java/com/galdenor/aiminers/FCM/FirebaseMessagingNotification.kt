/*
 * Receives Firebase Cloud Messaging pushes and turns each message that carries a notification body
 * into one system notification that opens ETH_MainHomeScreenActivity. onMessageReceived decodes
 * the large icon into the shared icon field, then passes the title and body to showNotification.
 * showNotification builds the pending intent, asks createNotificationChannel for a channel id, and
 * posts the notification. Token refreshes are only logged.
 */
package com.galdenor.aiminers.FCM

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.galdenor.aiminers.Activity.ETH_MainHomeScreenActivity
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingNotification : FirebaseMessagingService() {

    companion object {
        private const val TAG = "FirebaseMessagingNotification"
    }

    /**
     * Reassigned on every received message before showNotification reads it; decodeResource
     * returns null for a drawable it cannot turn into a bitmap, and then no large icon is set.
     */
    private var icon: Bitmap? = null

    /**
     * The new token is neither stored nor sent anywhere; only its arrival is logged.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Log.i(TAG, "onNewToken: refreshedToken received")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i(TAG, "onMessageReceived: ")
        icon = BitmapFactory.decodeResource(resources, R.drawable.logo_splash_screen)
        // Check if message contains a data payload.
        Log.d(TAG, "MessageData -> ${remoteMessage.data}")
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null && remoteMessage.notification!!.body != null) {
            // A missing title becomes an empty string, while a missing body skips the notification
            // entirely because of the check above.
            val title: String = remoteMessage.notification?.title ?: ""
            val body: String = remoteMessage.notification?.body!!
            Log.d(TAG, "Notification Message Title $title")
            Log.d(TAG, "Notification Message Body: $body")
            showNotification(title, body)
        }
    }

    private fun showNotification(title: String, messageBody: String) {
        Log.e(TAG, "sendNotification()")
        try {
            val intent = Intent(this, ETH_MainHomeScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // From Android 12 (API 31) a pending intent must state its mutability, so FLAG_MUTABLE
            // is used there and FLAG_UPDATE_CURRENT below. Request code 0 on every call reuses the
            // same pending intent slot.
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                ) else PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            // Below API 26, or with an invalid context, no channel is created and the default
            // channel id is passed instead; below API 26 it is ignored.
            val notificationBuilder = NotificationCompat.Builder(
                this,
                createNotificationChannel(this) ?: getString(R.string.default_notification_channel_id)
            )
            // Priority, vibration and sound set here take effect only below API 26; from API 26
            // the channel's importance and settings govern instead.
            notificationBuilder.setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setSmallIcon(R.drawable.logo_splash_screen)
                .setColor(ContextCompat.getColor(this, R.color.app_color_light))
                .setAutoCancel(true)
                .setVibrate(longArrayOf(1000, 1000))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
            if (icon != null) {
                notificationBuilder.setLargeIcon(icon)
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 0 means each new message replaces the notification still on screen
            // instead of stacking.
            notificationManager.notify(0, notificationBuilder.build())
        } catch (e: Exception) {
            // A failure while building or posting is printed and sent to Crashlytics, so a bad
            // message is dropped rather than crashing the service.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns the channel id only on API 26+ with a context that AppUtils.isValidContext accepts;
     * otherwise it returns null and the caller falls back to the same default id. Creating an
     * existing channel again does not duplicate it.
     */
    private fun createNotificationChannel(context: Context): String? {
        var channelId: String? = null
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppUtils.isValidContext(context)) {
            channelId = context.getString(R.string.default_notification_channel_id)
            val channelName: CharSequence = "Application_name"
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Application_name Alert"
            channel.enableVibration(true)
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Log.i(TAG, "createNotificationChannel: $channelId")
        }
        return channelId
    }
}
