/*
 * Gson envelope that pairs a user record with a success flag and message; any field may be null.
 */
package com.galdenor.aiminers.Model.UserInfo

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("data")
    val data: UserInfoData? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
