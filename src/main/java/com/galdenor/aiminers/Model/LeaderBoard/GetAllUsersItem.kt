/*
 * Holds one user record that Gson fills from JSON, binding each key to a property through
 * @SerializedName.
 */
package com.galdenor.aiminers.Model.LeaderBoard

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key stays null; "mining" is kept
 * as a String while "subscription" is an Int.
 */
data class GetAllUsersItem(
    @SerializedName("id")
    val id: Int? = null,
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
    @SerializedName("mining")
    val mining: String? = null,
    @SerializedName("subscription")
    val subscription: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("referral_by")
    val referralBy: String? = null,
    @SerializedName("email")
    val email: String? = null
)
