/*
 * Holds the user's tickets and the list of ticket categories; either is null when absent.
 */
package com.galdenor.aiminers.Model.User.UserQueryData

import com.google.gson.annotations.SerializedName

data class UserQueryData(
    @SerializedName("query")
    val query: List<UserQueryQueryItem>? = null,
    @SerializedName("category")
    val category: List<UserQueryCategoryItem>? = null
)
