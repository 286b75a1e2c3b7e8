/*
 * Carries the user fields of a login reply, mapped from JSON keys by Gson's @SerializedName.
 */
package com.galdenor.aiminers.Model.Login

import com.google.gson.annotations.SerializedName

/**
 * It lacks the referral, mining and subscription keys; any missing key leaves its property null.
 */
data class LoginData(
    @SerializedName("UID")
    val uID: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("user_key")
    val userKey: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("email")
    val email: String? = null
)
