/*
 * Wraps a login reply: the user in "data", plus a "success" flag and a "message".
 */
package com.galdenor.aiminers.Model.Login

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("data")
    val data: LoginData? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
