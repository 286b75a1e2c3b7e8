/*
 * One page of referral rows; isNextPage says whether a further page exists.
 */
package com.galdenor.aiminers.Model.ReferHistory

import com.google.gson.annotations.SerializedName

data class ReferralHistoryData(
    @SerializedName("is_next_page")
    val isNextPage: Boolean? = null,
    @SerializedName("referrals_history")
    val referralsHistory: List<ReferralHistory>? = null
)
