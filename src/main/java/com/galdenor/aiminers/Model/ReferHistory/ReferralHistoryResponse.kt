/*
 * Gson wrapper holding one referral history page and the server's message.
 */
package com.galdenor.aiminers.Model.ReferHistory

import com.google.gson.annotations.SerializedName

data class ReferralHistoryResponse(
    @SerializedName("data")
    val data: ReferralHistoryData? = null,
    @SerializedName("message")
    val message: String? = null
)
