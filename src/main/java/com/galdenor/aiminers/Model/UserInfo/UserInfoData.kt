/*
 * Holds one user's profile record as parsed by Gson, each property bound by @SerializedName to its
 * snake_case JSON key, so a renamed property keeps reading the same key.
 */
package com.galdenor.aiminers.Model.UserInfo

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves null;
 * amounts and points stay Strings, while id, app_id, plan_id and has_rate_speed are Ints.
 */
data class UserInfoData(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("user_key")
    val userKey: String? = null,
    @SerializedName("total_withdrawl")
    val totalWithdrawl: String? = null,
    @SerializedName("plan_name")
    val planName: String? = null,
    @SerializedName("mining_point")
    val miningPoint: String? = null,
    @SerializedName("UID")
    val uID: String? = null,
    @SerializedName("total_earning")
    val totalEarning: String? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("referral_by")
    val referralBy: String? = null,
    @SerializedName("has_rate_speed")
    val hasRateSpeed: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("plan_id")
    val planId: Int? = null
)
