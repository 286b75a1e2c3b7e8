/*
 * Reads facts about the device and the app from Android system services and the Build class, and
 * returns each one as a string. Each DeviceUtils wraps one Context, and no getter caches its
 * value, so every read queries the system again. allInfo calls nearly every getter in a fixed
 * order and joins the answers into one numbered, multi-line report. The two version getters throw
 * a RuntimeException when the package lookup fails, so applicationVersion and allInfo can fail the
 * same way. The companion holds two helpers that need no instance: a formatted current time and a
 * check for whether a service class is running.
 */
package com.galdenor.aiminers.Session

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Collects information about the device and the app.
 */
class DeviceUtils(private val context: Context) {

    /**
     * Device Model Name
     * @return Device Model Name
     */
    fun getDeviceModelName(): String {
        return Build.MODEL
    }

    /**
     * Device Vendor Name
     * @return Device Vendor Name
     */
    private fun getDeviceVendorName(): String {
        return Build.MANUFACTURER
    }

    /**
     * OS Version
     * @return OS Version
     */
    fun getOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    val UDID: String
        /**
         * Device UDID
         * @return device's UDID
         */
        get() {
            // ANDROID_ID is read through the content resolver each time and can come back null, so
            // the next line turns null into an empty string and callers always get a non-null
            // String.
            val udid = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            return udid ?: ""
        }

    // Sign-up reads the UDID in the Java getter form.
    @JvmName("udidValue") fun getUDID() = UDID

    private val resolution: String
        /**
         * Device's resolution
         * @return device's resolution
         */
        get() {
            // Width and height come from the default display's metrics, in pixels and joined with
            // "x", so a 1080 by 2340 screen gives "1080x2340".
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            return metrics.widthPixels.toString() + "x" + metrics.heightPixels
        }

    private val carrier: String
        /**
         * Device's Carrier
         * @return device's Carrier
         */
        get() {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return manager.networkOperatorName
        }

    private val country: String
        /**
         * Device's Country
         * @return device's Country
         */
        get() {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = manager.networkCountryIso
            // The network's ISO country is tried first. A code that is only spaces or control
            // characters (every char at or below ' ') counts as blank and falls through to the
            // locale's country, then to "Other". For example, no network code and an en_US locale
            // give "US".
            if (countryCode != null && !countryCode.trim { it <= ' ' }.isEmpty()) {
                return countryCode
            } else {
                val country = context.resources.configuration.locale.country
                return if (country != null && !country.trim { it <= ' ' }.isEmpty()) {
                    country
                } else "Other"
            }
        }

    private val language: String
        /**
         * Device's Language
         * @return device's Language
         */
        get() = Locale.getDefault().language

    private val localeCode: String
        /**
         * Device's Locale Code
         * @return device's Locale Code
         */
        get() = "NA"

    private val timeZone: String
        /**
         * Device's Timezone
         * @return device's Timezone
         */
        get() = TimeZone.getDefault().id

    /**
     * App's Version Code
     * @return App's Version Code
     */
    fun appVersionCode(): Int {
        // The starting value of 1 is replaced on success. If the package lookup fails, the method
        // throws instead of returning it.
        var appBuild = 1
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(
                context.packageName, 0
            )
            appBuild = info.versionCode
            Log.i(TAG, "AppVersionCode: $appBuild")
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
        return appBuild
    }

    /**
     * App's Version Name
     * @return App's Version Name
     */
    fun appVersionName(): String {
        var appVersionName = ""
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(
                context.packageName, 0
            )
            // As with the version code, a NameNotFoundException is rethrown as a RuntimeException,
            // so callers never get a silent default.
            appVersionName = info.versionName
            Log.i(TAG, "AppVersionName: $appVersionName")
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
        return appVersionName
    }

    private val deviceType: String
        /**
         * Device's Type
         * @return "phone" or "tablet"
         */
        get() {
            var type = "phone"
            if (isTablet) {
                type = "tablet"
            }
            return type
        }
    private val deviceDateTime: String
        get() {

            // The pattern gives local time with a 'T' separator and a numeric zone offset such as
            // "+0530".
            @SuppressLint("SimpleDateFormat") val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.getDefault())
            val calendar = Calendar.getInstance()
            return dateFormat.format(calendar.time)
        }
    private val latitude: String
        get() = ""
    private val longitude: String
        get() = ""
    /**
     * The screen-size bits are masked out of screenLayout and compared against LARGE, so both
     * large and xlarge screens count as tablets.
     */
    private val isTablet: Boolean
        get() {
            // Large screens and above count as tablets
            return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }
    val applicationPackageName: String
        get() {
            return context.applicationContext.packageName
        }
    val applicationVersion: String
        get() {
            // The version name and code are joined with a dot, so name "2.1" with code 14 gives
            // "2.1.14". Both lookups can throw.
            return appVersionName() + "." + appVersionCode()
        }

    fun other(): String {
        return Locale.getDefault().country
    }

    val allInfo: String
        get() {
            // Each entry starts with a newline, so the report opens with an empty line and has one
            // "label:value" pair per line.
            var mAllInfo = ""
            mAllInfo += "\n1) Platform:" + devicePlatform
            mAllInfo += "\n2) getDeviceModelName:" + getDeviceModelName()
            mAllInfo += "\n3) getDeviceVendorName:" + getDeviceVendorName()
            mAllInfo += "\n4) getOSVersion:" + getOSVersion()
            mAllInfo += "\n5) getUDID:" + UDID
            mAllInfo += "\n6) getResolution:" + resolution
            mAllInfo += "\n7) getCarrier:" + carrier
            mAllInfo += "\n8) getCountry:" + country
            mAllInfo += "\n9) getLanguage:" + language
            mAllInfo += "\n10) getLocaleCode:" + localeCode
            mAllInfo += "\n11) getTimeZone:" + timeZone
            // trimIndent drops the blank first and last lines and the shared indent. That leaves a
            // newline, then "12) setDeviceLibraryVersion:" and the version code, the same shape as
            // the entries built by concatenation.
            mAllInfo += """
        
        12) setDeviceLibraryVersion:${appVersionCode()}
        """.trimIndent()
            mAllInfo += "\n12) setDeviceAppVersion:" + applicationVersion
            mAllInfo += "\n13) getDeviceType:" + deviceType
            mAllInfo += "\n14) getDeviceDateTime:" + deviceDateTime
            mAllInfo += "\n15) getLatitude:" + latitude
            mAllInfo += "\n16) getLongitude:" + longitude
            return mAllInfo
        }

    private val devicePlatform: String
        /**
         * Device's Platform
         * @return device's Platform
         */
        get() = "Android"

    companion object {
        private const val TAG = "DeviceUtils"

        /**
         * Device Date Time
         * @return Device's Date time
         */
        fun getDateTime(): String {
            // Unlike deviceDateTime, this format has no 'T' separator and no zone offset, giving
            // values such as "2000-01-31 13:05:09".
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = Date()
            return df.format(date)
        }

        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Running services are matched on their fully qualified class name, and the first
            // match returns true at once.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    Log.i(TAG, serviceClass.name + " VehicleService is running")
                    return true
                }
            }
            Log.i(TAG, serviceClass.name + " VehicleService is not running")
            return false
        }
    }
}
