/*
 * Holds the user fields returned after sign-up, bound from JSON keys by @SerializedName.
 */
package com.galdenor.aiminers.Model.Login

import com.google.gson.annotations.SerializedName

/**
 * Matches the login fields plus "referral_code"; all are nullable, so a reply lacking a key still
 * parses with that property null.
 */
data class SignUpData(
    @SerializedName("UID")
    val uID: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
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
