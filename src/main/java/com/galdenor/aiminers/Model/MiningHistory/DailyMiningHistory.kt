package com.galdenor.aiminers.Model.MiningHistory

import com.google.gson.annotations.SerializedName

/**
 * id comes first so that DailyMiningHistory(-11) builds the "load more" marker row. date is
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC.
 */
data class DailyMiningHistory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("mining")
    val mining: Double? = null
)
