/*
 * One page of withdrawal rows; isNextPage says whether a further page exists.
 */
package com.galdenor.aiminers.Model.WithdrawalHistory

import com.google.gson.annotations.SerializedName

data class WithdrawHistoryData(
    @SerializedName("is_next_page")
    val isNextPage: Boolean? = null,
    @SerializedName("withdraw_history")
    val withdrawHistory: List<WithdrawHistory>? = null
)
