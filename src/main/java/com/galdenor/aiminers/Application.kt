/*
 * Loads a native library, copies its endpoint URLs into static fields on APIRetroFit at startup,
 * then starts Firebase and the session, billing and ads singletons with the application context.
 */
package com.galdenor.aiminers

import androidx.appcompat.app.AppCompatDelegate
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.galdenor.aiminers.INP.PurchaseBillingClient
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.APIRetroFit
import com.google.firebase.FirebaseApp

class Application : android.app.Application() {
    var TAG: String = Application::class.java.simpleName

    init {
        // The library is loaded when the instance is built, so the external functions below can be
        // called from onCreate.
        System.loadLibrary("server_config")
    }

    external fun getBaseUrl(): String?

    external fun getSocketUrl(): String?

    external fun getBaseUrlMining(): String?

    external fun getBaseUrlReferralHistory(): String?

    external fun getBaseUrlPlan(): String?

    external fun getBaseUrlUserDelete(): String?

    override fun onCreate() {
        super.onCreate()
        /* Endpoint URLs come from the native library */
        val baseUrl = getBaseUrl()
        val baseUrlPlan = getBaseUrlPlan()
        val baseUrlUserDelete = getBaseUrlUserDelete()
        val baseUrlUser=getBaseUrlReferralHistory()
        val socketUrl = getSocketUrl()
        val baseUrlMining = getBaseUrlMining()
        // The assertions require every native URL to be non-null; a null throws here, before any
        // manager below starts.
        APIRetroFit.BASE_URL_NEW = baseUrl!!
        APIRetroFit.BASE_URL_PLAN_NEW = baseUrlPlan!!
        APIRetroFit.BASE_URL_USER_NEW = baseUrlUser!!
        APIRetroFit.BASE_URL_MINING = baseUrlMining!!
        APIRetroFit.BASE_URL_USER_DELETE = baseUrlUserDelete!!
        APIRetroFit.WEB_SOCKET = socketUrl!!

        FirebaseApp.initializeApp(applicationContext)

        // The managers are given the application context, not an activity, so they are not tied to
        // one screen.
        val sessionManager: SessionManager = SessionManager.getInstance()!!
        sessionManager.initSessionManager(applicationContext)
        PurchaseBillingClient.getInstance()!!.initBillingManager(applicationContext)
        AdsConfigManagerAdsLib.getInstance()!!.initObAdMobConfigManager(applicationContext)
    }

    companion object {
        init {
            // A companion init block runs once, when the class is initialised and before any
            // instance exists.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
