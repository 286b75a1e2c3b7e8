/*
 * Name and country fields of the profile-edit reply; each stays null when its key is missing.
 */
package com.galdenor.aiminers.Model.UserInfoEdit

import com.google.gson.annotations.SerializedName

data class UserInfoEditData(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("country")
    val country: String? = null
)
