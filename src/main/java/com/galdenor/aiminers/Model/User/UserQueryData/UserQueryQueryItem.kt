package com.galdenor.aiminers.Model.User.UserQueryData

import com.google.gson.annotations.SerializedName

/**
 * One support ticket. status 0 is open, 1 resolved, anything else closed; createdAt is
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC.
 */
data class UserQueryQueryItem(
    @SerializedName("query_id")
    val queryId: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
