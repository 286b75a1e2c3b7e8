/*
 * Gson fills this from an add-referral reply; the JSON "status" key maps to success, and data
 * stays untyped.
 */
package com.galdenor.aiminers.Model.ReferUserAdd

import com.google.gson.annotations.SerializedName

data class AddReferUserResponse(
    @SerializedName("data")
    val data: Any? = null,
    @SerializedName("status")
    val success: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
