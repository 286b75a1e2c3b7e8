/*
 * Describes one referred user as Gson parses it from a referral list. Gson sets the private fields
 * by reflection, so Kotlin code outside the class cannot read them. @Expose matters only when the
 * Gson instance drops fields that lack it.
 */
package com.galdenor.aiminers.Model.ReferUsers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists, and absent numeric keys such as
 * id, app_id or plan stay 0.
 */
data class GetReferralUserListItem(
    @Expose
    @SerializedName("UID")
    private var uID: String? = null,
    @Expose
    @SerializedName("country")
    private val country: String? = null,
    @Expose
    @SerializedName("referral_code")
    private val referralCode: String? = null,
    @Expose
    @SerializedName("last_name")
    private val lastName: String? = null,
    @Expose
    @SerializedName("user_key")
    private val userKey: String? = null,
    @Expose
    @SerializedName("id")
    private val id: Int = 0,
    @Expose
    @SerializedName("mining")
    private val mining: String? = null,
    @Expose
    @SerializedName("first_name")
    private val firstName: String? = null,
    @Expose
    @SerializedName("app_id")
    private val appId: Int = 0,
    @Expose
    @SerializedName("referral_by")
    private val referralBy: String? = null,
    @Expose
    @SerializedName("plan")
    private val plan: Int = 0,
    @Expose
    @SerializedName("email")
    private val email: String? = null
)
