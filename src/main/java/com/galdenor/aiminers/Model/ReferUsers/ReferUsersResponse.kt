/*
 * Wraps the referral summary in a reply with a Boolean success flag and a message, and every field
 * may be null.
 */
package com.galdenor.aiminers.Model.ReferUsers

import com.google.gson.annotations.SerializedName

data class ReferUsersResponse(
    @SerializedName("data")
    val data: ReferUsersData? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
