package com.galdenor.aiminers.Model.User.UserQueryData

import com.google.gson.annotations.SerializedName

/**
 * The user's tickets and the ticket categories; message carries "User not found." for an unknown
 * user key.
 */
data class UserQueryResponse(
    @SerializedName("data")
    val data: UserQueryData? = null,
    @SerializedName("message")
    val message: String? = null
)
