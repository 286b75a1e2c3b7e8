/*
 * One page of daily mining rows; isNextPage says whether a further page exists.
 */
package com.galdenor.aiminers.Model.MiningHistory

import com.google.gson.annotations.SerializedName

data class MiningHistoryData(
    @SerializedName("is_next_page")
    val isNextPage: Boolean? = null,
    @SerializedName("daily_mining_history")
    val dailyMiningHistory: List<DailyMiningHistory>? = null
)
