package com.galdenor.aiminers.Model.WithdrawalHistory

import com.google.gson.annotations.SerializedName

/**
 * id comes first so that WithdrawHistory(-11) builds the "load more" marker row.
 */
data class WithdrawHistory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("amount")
    val amount: String? = null
)
