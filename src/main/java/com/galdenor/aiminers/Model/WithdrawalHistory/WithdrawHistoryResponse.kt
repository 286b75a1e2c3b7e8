/*
 * Gson target for a withdrawal-history reply; each field stays null when its JSON key is absent.
 */
package com.galdenor.aiminers.Model.WithdrawalHistory

import com.google.gson.annotations.SerializedName

data class WithdrawHistoryResponse(
    @SerializedName("data")
    val `data`: WithdrawHistoryData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
