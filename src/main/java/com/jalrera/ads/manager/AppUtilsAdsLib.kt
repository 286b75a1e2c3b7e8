/*
 * Tells whether a context can still host UI: null fails, an activity passes only while it is
 * neither finishing nor destroyed, and any other context passes.
 */
package com.jalrera.ads.manager

import android.app.Activity
import android.content.Context

object AppUtilsAdsLib {

    @JvmStatic
    fun isValidContext(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            return !(context.isDestroyed || context.isFinishing)
        }
        return true
    }
}
