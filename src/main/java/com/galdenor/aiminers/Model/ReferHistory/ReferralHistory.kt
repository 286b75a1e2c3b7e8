package com.galdenor.aiminers.Model.ReferHistory

import com.google.gson.annotations.SerializedName

/**
 * id comes first so that ReferralHistory(-11) builds the "load more" marker row. point is the
 * reward in units of 1e-8.
 */
data class ReferralHistory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("point")
    val point: Long? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
