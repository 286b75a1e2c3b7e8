/*
 * Gson model for the reply to a user-delete request, carrying a data flag, a success flag and an
 * optional server message.
 */
package com.galdenor.aiminers.Model.UserDelete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteUserResponse(

    @Expose
    @SerializedName("data")
    private var data: Boolean = false,
    @Expose
    @SerializedName("success")
    private val success: Boolean = false,
    @Expose
    @SerializedName("message")
    private val message: String? = null,

    )
