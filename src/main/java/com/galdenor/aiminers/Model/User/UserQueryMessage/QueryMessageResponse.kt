/*
 * Top-level envelope: the thread sits under "data", beside a server "message" string that is
 * separate from the thread's message list.
 */
package com.galdenor.aiminers.Model.User.UserQueryMessage

import com.google.gson.annotations.SerializedName

data class QueryMessageResponse(
	@SerializedName("data")
	val data: QueryMessageData? = null,

	@SerializedName("message")
	val message: String? = null,
)
