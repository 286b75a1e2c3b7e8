/*
 * Gson envelope wrapping one GetAllUserData page with a success flag and message; absent keys stay
 * null.
 */
package com.galdenor.aiminers.Model.LeaderBoard

import com.google.gson.annotations.SerializedName

data class GetAllUserResponse(

	@field:SerializedName("data")
	val data: GetAllUserData? = null,

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null
)
