package com.galdenor.aiminers.Model.MiningHistory

import com.google.gson.annotations.SerializedName

/**
 * One page of mining history; message carries "User not found." for an unknown user key.
 */
data class MiningHistoryResponse(
    @SerializedName("data")
    val data: MiningHistoryData? = null,
    @SerializedName("message")
    val message: String? = null
)
