package com.galdenor.aiminers.Model.appSetting

import com.google.gson.annotations.SerializedName

/**
 * Success is reported as a Boolean here, not a numeric status; null means the key was absent.
 */
data class AppSettingResponse(
    @SerializedName("data")
    val data: AppSettingData? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
) {
    // Splash reads data in the Java getter form too.
    @JvmName("dataValue") fun getData() = data
}
