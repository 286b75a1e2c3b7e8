package com.galdenor.aiminers.Model.Withdrawal

import com.google.gson.annotations.SerializedName

/**
 * status 200 means the withdrawal was accepted.
 */
data class WithdrawalResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
