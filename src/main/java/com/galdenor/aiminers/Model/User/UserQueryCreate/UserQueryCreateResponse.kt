package com.galdenor.aiminers.Model.User.UserQueryCreate

import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryQueryItem
import com.google.gson.annotations.SerializedName

/**
 * data is the user's whole ticket list after the new ticket was added.
 */
data class UserQueryCreateResponse(
    @SerializedName("data")
    val data: ArrayList<UserQueryQueryItem?>? = null
)
