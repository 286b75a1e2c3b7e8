/*
 * Turns a scheduled broadcast into a visible notification. onReceive reads the "msg" extra and
 * passes it to setNotification. That method registers the reminder channel on Android 8.0 and
 * later, builds a high-priority notification whose tap reopens ETH_MainHomeScreenActivity through
 * a task stack, and posts it. The channel ID passed to the builder has to match the one used to
 * create the channel. Any exception while building or posting is printed and swallowed, so a
 * failure leaves no notification and no crash.
 */
package com.galdenor.aiminers.Reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galdenor.aiminers.Activity.ETH_MainHomeScreenActivity
import com.galdenor.aiminers.R

class RecieverNotification : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing "msg" extra arrives here as null and becomes a null ticker and content text.
        setNotification(context, intent.getStringExtra("msg"))
    }

    private fun setNotification(context: Context, msg: String?) {
        try {
            val intent = Intent(context, ETH_MainHomeScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val mNotificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Truncating the clock to Int keeps its low 32 bits, so reminders fired in different
            // milliseconds get different IDs and do not replace each other; the ID can be
            // negative.
            val notifNum = System.currentTimeMillis().toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel("com.galdenor.aiminers_reminder", "Reminder", importance)
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                // Creating a channel that already exists does not reset the importance the user
                // chose, so this can run on every broadcast.
                mNotificationManager.createNotificationChannel(channel)
            }
            val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            val mBuilder = NotificationCompat.Builder(context, "com.galdenor.aiminers_reminder")
                    .setTicker(msg)
                    .setContentTitle("Your ETH Mining Session Ended 🤑")
                    .setContentText(msg).setLargeIcon(icon).setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVibrate(longArrayOf(1000, 1000))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            // getNotificationIcon also sets the accent colour on the builder as a side effect,
            // then returns the same launcher icon already set above.
            mBuilder.setSmallIcon(getNotificationIcon(context, mBuilder))
            mBuilder.setAutoCancel(true)
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(intent)
            var resultPendingIntent: PendingIntent? = null
            // Every notification uses request code 0 and the same target intent, so all of them
            // share one PendingIntent that opens the home activity.
            resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE) else stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            mBuilder.setContentIntent(resultPendingIntent)
            mNotificationManager.notify(notifNum, mBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getNotificationIcon(context: Context, mBuilder: NotificationCompat.Builder): Int {
        mBuilder.setColor(context.resources.getColor(R.color.app_color_blue_light))
        return R.mipmap.ic_launcher
    }
}
