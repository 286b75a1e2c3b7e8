/*
 * One message in a query thread, as Gson reads it; every field defaults to null, so keys missing
 * from the payload leave nulls.
 */
package com.galdenor.aiminers.Model.User.UserQueryMessage

import com.google.gson.annotations.SerializedName

/**
 * isAdmin arrives as a number rather than a Boolean, and createdAt is kept as the raw server
 * string with no date parsing.
 */
data class QueryMessageItem(

	@SerializedName("is_admin")
	val isAdmin: Int? = null,

	@SerializedName("photo")
	val photo: String? = null,

	@SerializedName("created_at")
	val createdAt: String? = null,

	@SerializedName("message_id")
	val messageId: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null,
)
