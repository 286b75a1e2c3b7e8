/*
 * Static helpers for reminders, links, feedback mail, assets, connectivity and error reports.
 * setReminder schedules an alarm whose broadcast RecieverNotification turns into a notification,
 * so both sides must agree on the "msg" extra key. openChromeCustomTabUrl reads its URL from
 * SessionManager settings, which must already be loaded. Many helpers catch their own failures and
 * fall back to printing the stack trace, showing a toast or returning a default value. The
 * throwFatalWithParams overloads only build and log text.
 */
package com.galdenor.aiminers.Session

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Reminder.RecieverNotification
import java.io.InputStream
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

object AppUtils {
    private val TAG = "AppUtils"

    @JvmStatic
    fun setReminder(context: Context, timeInMillis: Long, noti_id: Int, msg: String?) {
        try {
            Log.e("Reminder", "Daily Reminder")
            val intent = Intent(context, RecieverNotification::class.java)
            intent.putExtra("msg", msg)
            intent.putExtra("time", timeInMillis)
            var pendingIntent: PendingIntent? = null
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(context, noti_id, intent, PendingIntent.FLAG_MUTABLE) else PendingIntent.getBroadcast(context, noti_id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // On Android 6.0 and later, setAndAllowWhileIdle lets the alarm fire during Doze,
            // though the system may defer it. Older versions use plain set, written here as an
            // indexed assignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent) else alarmManager[AlarmManager.RTC_WAKEUP, timeInMillis] = pendingIntent
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the settings web URL in a custom tab. The tab is pinned to the browser package when
     * appInstalledOrNot finds it; otherwise any handler may open it. A null context, or missing
     * settings or URL, throws inside the try and is only printed, so nothing opens.
     */
    fun openChromeCustomTabUrl(context: Activity?) {

        try {

            if (appInstalledOrNot("com.android.chrome", context!!)) {

                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor("#102733"))
                val customTabsIntent = builder.build()
                customTabsIntent.intent.setPackage("com.android.chrome")
                // setFlags replaces any flags already on the intent, leaving only NEW_TASK.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)



                customTabsIntent.launchUrl(context, Uri.parse(SessionManager.instance!!.getAppSettingApi()!!.getJson()!!.getWebUrl()))


            } else {

                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor("#102733"))
                val customTabsIntent = builder.build()
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)



                customTabsIntent.launchUrl(context, Uri.parse(SessionManager.instance!!.getAppSettingApi()!!.getJson()!!.getWebUrl()))

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when no package has that name, which maps to
     * false; any other exception propagates to the caller.
     */
    private fun appInstalledOrNot(uri: String, context: Context): Boolean {
        val pm = context.packageManager
        var app_installed = false
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    /**
     * Returns cal's time if it is still ahead; otherwise it adds 24 hours and modifies cal in
     * place. Example: at 21:00, a cal set to 20:00 today moves to 20:00 tomorrow. Only one step is
     * added, so a cal more than a day old stays in the past.
     */
    fun getDailyReminderTime(cal: Calendar): Long {
        val currentDate = Calendar.getInstance()
        currentDate.setTimeInMillis(System.currentTimeMillis())
        if (cal.getTimeInMillis() < System.currentTimeMillis()) {
            cal.add(Calendar.HOUR, 24)
        }
        return cal.timeInMillis
    }

    @JvmStatic
    fun openBrowser(activity: Activity, link: String?) {
        // A null link throws here, before the try, because only the start call is guarded.
        val webpage: Uri = Uri.parse(validateUrl(link!!))
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show()
        }
    }

    fun validateUrl(url: String): String {
        var url = url
        if (!(url.startsWith("https://") || url.startsWith("http://"))) {
            url = "http://$url"
        }
        return url
    }

    @JvmStatic
    fun isValidContext(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            return if (context.isDestroyed || context.isFinishing) {
                false
            } else {
                true
            }
        }
        return true
    }

    @JvmStatic
    fun openFeedMailer(activity: Activity, email: String, subject: String?, email_body: String, name: String, userEmail: String) {
        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.type = "message/rfc822"
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mailIntent.setPackage("com.google.android.gm") // Limit activities to Gmail
        mailIntent.putExtra(Intent.EXTRA_TEXT, email_body + attachFooter(activity, name, userEmail))
        if (mailIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mailIntent)
        } else {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds a diagnostic footer from the app name, the DeviceUtils package and version, the
     * network country ISO in upper case, and the caller's name and email. A null ISO leaves a
     * blank between the brackets. The interpolated line breaks separate the footer from the body.
     */
    fun attachFooter(context: Context, name: String, email: String): String {
        val deviceUtils = DeviceUtils(context)
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return """
               ${"\n\n"}App Name: ${context.getString(R.string.app_name)}
               App Package Name: ${deviceUtils.applicationPackageName}
               App Version: ${deviceUtils.applicationVersion}
               Country: [ ${telephonyManager.networkCountryIso?.uppercase(Locale.getDefault()) ?: " "} ]
               Name : $name
               Email : $email
               """.trimIndent()
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it with the platform
     * default charset. Any failure, including a null path, returns an empty string rather than
     * null.
     */
    fun loadJSONFromAsset(context: Context, jsonFilePath: String?): String? {
        var json: String? = null
        try {
            val inputStream: InputStream = context.assets.open(jsonFilePath!!)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return ""
        }
        return json
    }

    @JvmStatic
    fun isInternetConnected(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Either network type may be absent on a device, so a missing one counts as not connected
            if (cm.getNetworkInfo(0)?.state != NetworkInfo.State.CONNECTED && cm.getNetworkInfo(1)?.state != NetworkInfo.State.CONNECTED) {
                return false
            } else return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun throwFatalWithParams(title: String, function: String, error: String, error_code: Int, app_name: String, message: String): String {
        val exception_message = "Title : $title\nFunction : $function\nError : $error\nError_code : $error_code\nApp_name : $app_name\nMessage : $message"
        Log.i(TAG, "throwFatalExceptionWithParams: exception_message :- $exception_message")
        return exception_message
    }

    @JvmStatic
    fun throwFatalWithParams(title: String, function: String, callback: String, error: String, error_code: Int, app_name: String, message: String): String {
        val exception_message = """
               Title : $title
               Function : $function
               Callback : $callback
               Error : $error
               Error_code : $error_code
               App_name : $app_name
               Message : $message
               """.trimIndent()
        Log.i(TAG, "throwFatalExceptionWithParams: exception_message :- $exception_message")
        return exception_message
    }

    fun throwFatalWithParams(title: String, api_name: String, api_request: String,
                             IS_PREFIX_TAG_FOUND: String, IS_PREFIX_URL_EMPTY: String, error: String,
                             api_response: String): String {
        val exception_message = """
               TITLE : $title
               API_NAME : $api_name
               API_REQUEST : $api_request
               IS_PREFIX_TAG_FOUND : $IS_PREFIX_TAG_FOUND
               IS_PREFIX_URL_EMPTY : $IS_PREFIX_URL_EMPTY
               ERROR : $error
               API_RESPONSE : $api_response
               """.trimIndent()
        Log.i(TAG, "throwFatalExceptionWithParams: exception_message :- $exception_message")
        return exception_message
    }

    fun throwFatalWithParams(title: String, function: String, error_code: Int, app_name: String, message: String): String {
        val exception_message = """
               Title : $title
               Function : $function
               Error_code : $error_code
               App_name : $app_name
               Message : $message
               """.trimIndent()
        Log.i(TAG, "throwFatalExceptionWithParams: exception_message :- $exception_message")
        return exception_message
    }

    fun throwFatalWithParams(title: String, function: String, error: String, app_name: String): String {
        val exception_message = """
               Title : $title
               Function : $function
               error : $error
               App_name : $app_name
               """.trimIndent()
        Log.i(TAG, "throwFatalExceptionWithParams: exception_message :- $exception_message")
        return exception_message
    }

    /**
     * The last argument is printed under the Json_ID label.
     */
    fun throwFatalWithParams(title: String, function: String, error: String, jsonID: Int): String {
        val exception_message = """
               Title : $title
               Function : $function
               error : $error
               Json_ID : $jsonID
               """.trimIndent()
        Log.i(TAG, "throwFatalExceptionWithParams: exception_message :- $exception_message")
        return exception_message
    }

}
