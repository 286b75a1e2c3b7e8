/*
 * Receives the Retrofit response for app settings. A body with non-null data is stored through
 * SessionManager, and a failure is only logged.
 */
package com.galdenor.aiminers.Activity

import android.util.Log

import com.galdenor.aiminers.Model.appSetting.AppSettingResponse
import com.galdenor.aiminers.Session.SessionManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AppSettingCallback : Callback<AppSettingResponse?> {
    override fun onResponse(
        call: Call<AppSettingResponse?>,
        response: Response<AppSettingResponse?>
    ) {
        // A missing body or null data leaves the stored settings unchanged.
        response.body()?.let {
            if (it.data != null) {
                SessionManager.instance!!.setAppSettingApi(it)
            }
        }
    }

    override fun onFailure(call: Call<AppSettingResponse?>, t: Throwable) {
        Log.i("TAG", "onFailure : AppSettingResponse " + t.message)
    }
}
