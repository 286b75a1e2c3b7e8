/*
 * Holds a user's referral summary: their code, earned points, the count of users they referred and
 * the list of those users, which may hold null entries; is_refered arrives as a string.
 */
package com.galdenor.aiminers.Model.ReferUsers

import com.google.gson.annotations.SerializedName

data class ReferUsersData(
    @SerializedName("referred_earning_point")
    val referredEarningPoint: Long? = null,
    @SerializedName("is_refered")
    val isRefered: String? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("total_user_referred")
    val totalUserReferred: Int? = null,
    @SerializedName("referral_user_list")
    val referralUserList: List<GetReferralUserListItem?>? = null
)
