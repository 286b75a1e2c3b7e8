/*
 * Wraps a sign-up reply: user data, success flag and message.
 */
package com.galdenor.aiminers.Model.Login

import com.google.gson.annotations.SerializedName

data class SignUpResponse(
    @SerializedName("data")
    val `data`: SignUpData? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
) {
    /**
     * Shows only the message, leaving data and success out of the text.
     */
    override fun toString(): String {
        return "SignUpResponse(message=$message)"
    }
}
