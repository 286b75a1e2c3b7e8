/*
 * Gson wrapper holding the reply's data object and its message text.
 */
package com.galdenor.aiminers.Model.UserInfoEdit

import com.google.gson.annotations.SerializedName

data class UserInfoEditResponse(
    @SerializedName("data")
    val data: UserInfoEditData? = null,
    @SerializedName("message")
    val message: String? = null
)
