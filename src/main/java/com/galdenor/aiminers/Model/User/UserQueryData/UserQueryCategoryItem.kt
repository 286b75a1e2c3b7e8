/*
 * A ticket category from the query reply; a null name shows as the text "null" in the spinner.
 */
package com.galdenor.aiminers.Model.User.UserQueryData

import com.google.gson.annotations.SerializedName

data class UserQueryCategoryItem(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
) {
    // The category spinner's ArrayAdapter shows toString().
    override fun toString(): String = name.toString()
}
