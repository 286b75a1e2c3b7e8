/*
 * Gson model for one user query thread: its status, category, title and the messages exchanged
 * within it.
 */
package com.galdenor.aiminers.Model.User.UserQueryMessage

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The JSON keys keep the server's mixed casing, so "Status" and "Title" stay capitalised while
 * "category_id" stays snake case.
 */
data class QueryMessageData(
	@SerializedName("Status")
	val status: Int? = null,

	@SerializedName("category_id")
	val categoryId: Int? = null,

	@SerializedName("Title")
	val title: String? = null,

	@SerializedName("category")
	val category: String? = null,

	@SerializedName("message")
	val message: ArrayList<QueryMessageItem>? = null,
)
